/*
 * Stand-in for the app's API server (the real `index.php?method=jh.…` service cannot be had).
 * A small HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver. It answers each
 * `jh.…` method with JSON in the shape of the bean the app's caller parses (the bean class is read
 * by reflection, so field names are exactly the bean's), keeps what the app writes in memory
 * (JYBApiRoutes) and serves fund and market data from funds.json next to this class.
 * Tests start it in-process with start(0); alone it runs with
 *   java -cp <classes + gson> com.garvavex.jyb.apistub.JYBApiServer [port]
 * and the app is pointed at it with the system property jyb.api=http://127.0.0.1:<port>/index.php.
 */
package com.garvavex.jyb.apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class JYBApiServer {

    /** Packages the bean names of the route table are looked up in, in this order. */
    private static final String[] BEAN_PACKAGES = {
            "com.garvavex.jyb.beans.", "com.garvavex.jyb.beans.utils.", "com.elsavik.garvavex.", "" };

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final JYBApiRoutes routes;

    private JYBApiServer(int port) throws IOException {
        routes = new JYBApiRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "jyb-api-stub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        routes.home = "http://127.0.0.1:" + port() + "/";
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static JYBApiServer start(int port) throws IOException {
        return new JYBApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's `jyb.api` setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/index.php";
    }

    /** The in-memory state, for tests that need to look behind the API (e.g. the last SMS code). */
    public JYBApiRoutes state() {
        return routes;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        JYBApiServer server = start(port);
        System.out.println("JYB API stand-in listening; run the app with -Djyb.api=" + server.baseUrl());
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.endsWith("index.php")) {
                String file = routes.file(path.substring(1));
                if (file != null) {
                    send(ex, 200, file, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/vnd.android.package-archive");
                    return;
                }
                send(ex, 404, "{\"code\":404,\"msg\":\"not served by the API stand-in\"}");
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean form = body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"));
            if (form) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String answer = answer(params, form);
            if (answer.startsWith("<")) {
                send(ex, 200, answer, "text/html; charset=utf-8");
            } else {
                send(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "{\"code\":500,\"msg\":" + GSON.toJson(String.valueOf(e)) + "}");
        }
    }

    /** Answers one request: runs the method's handler and shapes the result like its bean. */
    String answer(Map<String, String> params, boolean form) {
        if (!signed(params)) {
            return GSON.toJson(JYBApiRoutes.err(JYBApiRoutes.FAILED, "签名错误"));
        }
        String method = params.get("method");
        JYBApiRoutes.Route route = method == null ? null : routes.route(method);
        if (route == null) {
            return GSON.toJson(JYBApiRoutes.err(404, "未知接口 " + method));
        }
        Object result = routes.call(route, params, form);
        if (result instanceof Map && ((Map<?, ?>) result).containsKey(JYBApiRoutes.HTML)) {
            return String.valueOf(((Map<?, ?>) result).get(JYBApiRoutes.HTML)); // a page a screen opens in a WebView
        }
        String beanName = route.bean;
        if (result instanceof Map && ((Map<?, ?>) result).containsKey(JYBApiRoutes.BEAN)) {
            beanName = String.valueOf(((Map<?, ?>) result).remove(JYBApiRoutes.BEAN)); // a caller-specific shape
        }
        Class<?> bean = beanClass(beanName);
        // a refusal is just code and msg (callers test data != null for success)
        boolean success = result instanceof Map && "0".equals(String.valueOf(((Map<?, ?>) result).get("code")));
        return GSON.toJson(bean == null || !success ? result : conform(result, bean, 0));
    }

    /**
     * The app signs every request the same way (JYBMapToUrlUtils.getUrl, JYBHttpUtils.sendPostMessage):
     * sign = MD5 hex of each parameter name followed by its value, in the order they are sent, then
     * the secret. The parameters arrive in that order, so the sign is checked as sent.
     */
    static boolean signed(Map<String, String> params) {
        String sign = params.get("sign");
        if (sign == null) return false;
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("sign")) text.append(e.getKey()).append(e.getValue());
        }
        return sign.equalsIgnoreCase(md5(text + SIGN_SECRET));
    }

    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, json, "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int status, String json, String type) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------ bean shapes

    private static final Map<String, Class<?>> BEANS = new HashMap<>();

    static synchronized Class<?> beanClass(String name) {
        if (name == null) return null;
        if (BEANS.containsKey(name)) return BEANS.get(name);
        Class<?> found = null;
        for (String pkg : BEAN_PACKAGES) {
            try {
                found = Class.forName(pkg + name, false, JYBApiServer.class.getClassLoader());
                break;
            } catch (ClassNotFoundException | LinkageError e) {
                // next package
            }
        }
        BEANS.put(name, found);
        return found;
    }

    /**
     * Shapes a handler's value like the given type: the fields the bean declares, each filled from
     * the value's entry of the same name (converted to the field's type) or with an empty default
     * ("" for text, 0, false, [] for lists, a nested empty object). Entries the bean does not declare
     * are dropped, so Gson on the app side always parses the answer.
     */
    static Object conform(Object value, Type type, int depth) {
        return conform(value, type, depth, "");
    }

    /**
     * Text fields the screens parse as numbers (Integer.valueOf, Float.valueOf, …): when there is no
     * value they get "0" instead of "", as the API sends numbers as text.
     */
    private static final java.util.Set<String> NUMERIC_TEXT = new java.util.HashSet<>(java.util.Arrays.asList(
            "Amount", "ApplyAmount", "CfmAmount", "CfmVol", "Charge", "CityValue", "FloatProfitLoss", "FundType",
            "HoldTotalIncome", "TodayHoldIncomeRate", "TodayIncome", "TotalIncome", "accruedincome", "addday", "amount",
            "anticipated_income", "applysum", "available_balance", "balance", "buymoney", "cat_foucs", "cat_id",
            "costMoney", "datatime", "dayrate", "detailshouyi", "floatProfit", "freeze_investment_horizon",
            "fundTypeCode", "fund_type", "fundshouyi", "fundtotalmoney", "fundyetshouyi", "huodongend_time",
            "huodongstart_time", "income", "income_per_ten_thousand", "interest", "investment_type", "is_on_sale",
            "is_show", "manbiaojindu", "manbiaojine", "money", "netmoney", "netvalue", "newcat_id", "oldregularshouyi",
            "paidinterest", "percent", "percent_seven_days", "plus_income", "poundage", "profit", "purchase_limit_min",
            "rate", "regularinvestment_horizon", "shouyi", "sold_momey", "soldmoney", "startmbuymoney",
            "startmpaidinterest", "succeed", "total_income", "total_inrate", "totalnum", "transAmount",
            "transStatusCode", "userrankyb", "yield_1m", "yield_all", "yield_yes", "datalasttime", "add_time"));

    private static Object conform(Object value, Type type, int depth, String name) {
        Class<?> raw = rawClass(type);
        if (raw == String.class) {
            if (value == null || value instanceof Map || value instanceof Collection) return NUMERIC_TEXT.contains(name) ? "0" : "";
            if (value instanceof Double && ((Double) value) == Math.rint((Double) value)
                    && Math.abs((Double) value) < 1e15) {
                return String.valueOf(((Double) value).longValue());
            }
            return String.valueOf(value);
        }
        if (raw == int.class || raw == Integer.class || raw == long.class || raw == Long.class
                || raw == short.class || raw == Short.class || raw == byte.class || raw == Byte.class) {
            Double d = number(value);
            return d == null ? (raw.isPrimitive() ? 0 : null) : (Object) d.longValue();
        }
        if (raw == double.class || raw == Double.class || raw == float.class || raw == Float.class) {
            Double d = number(value);
            return d == null ? (raw.isPrimitive() ? 0 : null) : d;
        }
        if (raw == boolean.class || raw == Boolean.class) {
            if (value instanceof Boolean) return value;
            Double d = number(value);
            return d != null ? d != 0 : "true".equals(value);
        }
        if (raw == char.class || raw == Character.class) {
            String s = value == null ? "" : String.valueOf(value);
            return s.isEmpty() ? " " : s.substring(0, 1);
        }
        if (raw.isArray() || Collection.class.isAssignableFrom(raw)) {
            Type elem = elementType(type);
            List<Object> out = new ArrayList<>();
            if (value instanceof Collection && depth < 12) {
                for (Object v : (Collection<?>) value) out.add(conform(v, elem, depth + 1, name));
            }
            return out;
        }
        if (Map.class.isAssignableFrom(raw)) {
            return value instanceof Map ? value : new LinkedHashMap<>();
        }
        if (raw == Object.class || raw.isInterface() || raw.isEnum() || raw.getName().startsWith("java.")
                || raw.getName().startsWith("android.")) {
            return value;
        }
        // a bean: build its fields
        if (depth > 8) return null;
        Map<?, ?> in = value instanceof Map ? (Map<?, ?>) value : null;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                // final fields are back-references to an outer object in these beans, not data
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || Modifier.isFinal(mod) || f.isSynthetic()) continue;
                SerializedName sn = f.getAnnotation(SerializedName.class);
                String key = sn != null ? sn.value() : f.getName();
                if (out.containsKey(key)) continue;
                Class<?> ft = f.getType();
                if (ft.getName().startsWith("android.") || f.getName().startsWith("this$")) continue;
                Object v = in == null ? null : in.get(key);
                if (v == null && in != null && in.containsKey(key) && !ft.isPrimitive()) {
                    out.put(key, null); // the handler asked for null on purpose
                    continue;
                }
                out.put(key, conform(v, f.getGenericType(), depth + 1, key));
            }
        }
        return out;
    }

    private static Double number(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof Boolean) return (Boolean) v ? 1.0 : 0.0;
        if (v instanceof String) {
            try {
                return Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static Class<?> rawClass(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return rawClass(((ParameterizedType) t).getRawType());
        if (t instanceof GenericArrayType) return Object[].class;
        if (t instanceof WildcardType) return rawClass(((WildcardType) t).getUpperBounds()[0]);
        return Object.class;
    }

    private static Type elementType(Type t) {
        if (t instanceof Class && ((Class<?>) t).isArray()) return ((Class<?>) t).getComponentType();
        if (t instanceof GenericArrayType) return ((GenericArrayType) t).getGenericComponentType();
        if (t instanceof ParameterizedType) return ((ParameterizedType) t).getActualTypeArguments()[0];
        return Object.class;
    }
}
