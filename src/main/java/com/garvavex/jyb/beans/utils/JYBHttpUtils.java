/*
 * Sends a signed form POST and returns the response body as a string. sendPostMessage turns the
 * parameter map into a URL-encoded body, adds a sign field built from the raw keys and values, and
 * writes the body to the connection. On HTTP 200 it reads the reply through changeInputStream.
 * Every failure path (empty map, non-200 status, I/O error) returns an empty string rather than
 * null.
 */
package com.garvavex.jyb.beans.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class JYBHttpUtils {

    /**
     * 将一个字节输入流以指定编码读成字符串
     *
     * @param inputStream 输入流
     * @param encode      编码格式
     * @return 读出的字符串，出错或输入流为空时为null
     */
    private static String changeInputStream(InputStream inputStream, String encode) {
        // Reads the whole stream in 1024-byte chunks before decoding, so a multi-byte character
        // split across chunks is still decoded correctly.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];// 创建一个容器
        int len;// 本次读取的字节数
        String result = null;
        if (inputStream != null) {
            try {
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                result = new String(outputStream.toByteArray(), encode);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 从一个url链接中发送网络请求 返回String类型数据（请求类型为 post）
     *
     * @param url       链接地址
     * @param linkedmap key为参数名，value为参数值；签名时按参数名、参数值依次拼接
     * @param encode    字符输入流的编码格式 一般为utf-8
     * @return 响应内容，失败时为空串
     */
    public static String sendPostMessage(URL url, Map<String, String> linkedmap, String encode) {
        boolean isFrist = true;
        StringBuilder requestParam = new StringBuilder();
        String requsrtstring = "";
        String keycode = ""; //待签名串
        // A null or empty map returns before any connection is opened.
        if (linkedmap == null || linkedmap.isEmpty()) {
            return "";
        }
        // The body and the signing string both follow the map's iteration order, so they stay in
        // step. A LinkedHashMap keeps the caller's order, while a HashMap's order is unspecified.
        for (Map.Entry<String, String> entry : linkedmap.entrySet()) { // 组合请求参数和待签名串
            String key = entry.getKey().toString();
            String value = entry.getValue() == null ? "" : entry.getValue().toString();
            // The signing string uses raw, unencoded values with no separators. For {a=1, b="x y"}
            // it is "a1bx y" while the body is "a=1&b=x+y", since URLEncoder writes a space as
            // "+".
            keycode += (key + value);
            if (isFrist) {
                try {
                    requsrtstring = requsrtstring + key + "=" + URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                isFrist = false;
            } else {
                try {
                    requsrtstring = requsrtstring + "&" + key + "=" + URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

            }

        }
        // The sign is the MD5 of the signing string plus a fixed suffix, appended as the last form
        // field.
        requestParam.append(requsrtstring + "&sign=" + JYBMapToUrlUtils.getMD5Str(keycode + "YOUR_SIGN_SECRET"));
        HttpURLConnection httpurlconn = null;
        try {
            httpurlconn = (HttpURLConnection) url.openConnection();
            // The connect timeout is 3000 ms.
            httpurlconn.setConnectTimeout(3000);
            httpurlconn.setRequestMethod("POST");
            httpurlconn.setDoInput(true);
            httpurlconn.setDoOutput(true);
            // getBytes() uses the platform default charset. Content-Length is taken from these
            // same bytes, so the header matches what is written.
            byte[] entity = requestParam.toString().getBytes();// 生成实体数据
            httpurlconn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpurlconn.setRequestProperty("Content-Length", String.valueOf(entity.length));
            OutputStream outputStream = httpurlconn.getOutputStream();
            outputStream.write(entity, 0, entity.length);// 把数据给服务端
            outputStream.close();
            if (httpurlconn.getResponseCode() == 200) {
                InputStream inputStream = httpurlconn.getInputStream();
                try {
                    String result = JYBHttpUtils.changeInputStream(inputStream, encode);
                    // A null read result (IOException or bad encoding) becomes "", keeping the
                    // method's contract of never returning null.
                    return result == null ? "" : result;
                } finally {
                    inputStream.close();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpurlconn != null) {
                // The connection is released on every path, including the early return of a result
                // inside the try.
                httpurlconn.disconnect();
            }
        }
        return "";

    }

}
