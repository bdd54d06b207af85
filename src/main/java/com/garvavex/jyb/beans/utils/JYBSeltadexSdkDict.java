/*
 * Maps short code strings to label strings. Each public get method builds its lookup table by
 * calling the matching make method and returns the label for the given code, or null when the code
 * is absent. No state is kept between calls. The make methods are public, so a caller can take a
 * whole table instead of looking up one code.
 */
package com.garvavex.jyb.beans.utils;

import java.util.HashMap;
import java.util.Map;

public class JYBSeltadexSdkDict
{
    // 封装字典
    public static String getShareType(String type)
    {
        Map<String, String> shareTypeMap = null;
        if (shareTypeMap == null)
        {
            shareTypeMap = makeShareTypeMaps();
        }
        return shareTypeMap.get(type);
    }
    /**
     * Rebuilds the fund state table on each call. Codes "0" through "9" are keys, so any other
     * code, such as "10", returns null.
     */
    public static String getFundState(String type)
    {
        Map<String, String> fundStateMap = null;
        if (fundStateMap == null)
        {
            fundStateMap = makeFundStateMaps();
        }
        return fundStateMap.get(type);
    }
    /**
     * The local reuses the shareTypeMap name, but the lookup is in the makeFundTypeMaps table. Its
     * only keys are "0", "1", "2", "5", "8" and "9", so "3" returns null.
     */
    public static String getFundType(String type)
    {
        Map<String, String> shareTypeMap = null;
        if (shareTypeMap == null)
        {
            shareTypeMap = makeFundTypeMaps();
        }
        return shareTypeMap.get(type);
    }
    /**
     * The risk level table has only the keys "0", "1" and "2", so a code like "3" yields null
     * rather than a label.
     */
    public static String getFundRiskLevel(String type)
    {
        Map<String, String> fundRiskLevelMap = null;
        if (fundRiskLevelMap == null)
        {
            fundRiskLevelMap = makeFundRiskLevelMaps();
        }
        return fundRiskLevelMap.get(type);
    }
    /**
     * The pay result table is built fresh on each call with keys "200", "101", "0" and "1".
     * Lookups are exact string matches, so "00" or " 1" return null.
     */
    public static String getPayResult(String type)
    {
        Map<String, String> payResultMap = null;
        if (payResultMap == null)
        {
            payResultMap = makePayResultMaps();
        }
        return payResultMap.get(type);
    }
    /**
     * The confirm state table holds "0" to "5" and "9". A gap such as "6" returns null.
     */
    public static String getConfirmState(String type)
    {
        Map<String, String> confirmStateMap = null;
        if (confirmStateMap == null)
        {
            confirmStateMap = makeConfirmStateMaps();
        }
        return confirmStateMap.get(type);
    }
    /**
     * The bonus type table knows only "0" and "1".
     */
    public static String getBonusType(String type)
    {
        Map<String, String> bonusTypeMap = null;
        if (bonusTypeMap == null)
        {
            bonusTypeMap = makeBonusTypeMaps();
        }
        return bonusTypeMap.get(type);
    }
    /**
     * This builds the largest table, with more than a hundred puts, on every call. Frequent
     * callers pay the whole construction cost each time.
     */
    public static String getBusinFlag(String type)
    {
        Map<String, String> businFlagMap = null;
        if (businFlagMap == null)
        {
            businFlagMap = makeBusinFlagMaps();
        }
        return businFlagMap.get(type);
    }
    // 返回字典的子函数
    public static Map<String, String> makeShareTypeMaps()
    {
        Map<String, String> shareTypeMap = new HashMap<String, String>();
        // All three puts here use the same key, and HashMap.put replaces the earlier value, so the
        // finished map holds a single entry.
        shareTypeMap.put("", "");
        shareTypeMap.put("", "");
        shareTypeMap.put("", "");
        return shareTypeMap;
    }
    public static Map<String, String> makeFundStateMaps()
    {
        Map<String, String> fundStateMap = new HashMap<String, String>();
        // Keys are the single digits "0" to "9" as strings, plus one more key added last.
        fundStateMap.put("0", "");
        fundStateMap.put("1", "");
        fundStateMap.put("2", "");
        fundStateMap.put("3", "");
        fundStateMap.put("4", "");
        fundStateMap.put("5", "");
        fundStateMap.put("6", "");
        fundStateMap.put("7", "");
        fundStateMap.put("8", "");
        fundStateMap.put("9", "");
        fundStateMap.put("", "");
        return fundStateMap;
    }
    public static Map<String, String> makeFundTypeMaps()
    {
        Map<String, String> shareTypeMap = new HashMap<String, String>();
        shareTypeMap.put("0", "");
        shareTypeMap.put("1", "");
        shareTypeMap.put("2", "");
        shareTypeMap.put("5", "");
        shareTypeMap.put("8", "");
        shareTypeMap.put("9", "");
        return shareTypeMap;
    }
    public static Map<String, String> makeFundRiskLevelMaps()
    {
        Map<String, String> fundRiskMaps = new HashMap<String, String>();
        fundRiskMaps.put("0", "");
        fundRiskMaps.put("1", "");
        fundRiskMaps.put("2", "");
        return fundRiskMaps;
    }
    public static Map<String, String> makePayResultMaps()
    {
        Map<String, String> payResultMap = new HashMap<String, String>();
        payResultMap.put("200", "");
        payResultMap.put("101", "");
        payResultMap.put("0", "");
        payResultMap.put("1", "已发扣款指令");
        return payResultMap;
    }
    public static Map<String, String> makeConfirmStateMaps()
    {
        Map<String, String> confirmStateMap = new HashMap<String, String>();
        confirmStateMap.put("0", "");
        confirmStateMap.put("1", "");
        confirmStateMap.put("2", "");
        confirmStateMap.put("3", "");
        confirmStateMap.put("4", "");
        confirmStateMap.put("5", "");
        confirmStateMap.put("9", "");
        return confirmStateMap;
    }
    public static Map<String, String> makeBonusTypeMaps()
    {
        Map<String, String> bonusTypeMap = new HashMap<String, String>();
        bonusTypeMap.put("0", "");
        bonusTypeMap.put("1", "");
        return bonusTypeMap;
    }
    public static Map<String, String> makeBusinFlagMaps()
    {
        // Codes are kept as three-character strings with leading zeros, so "058" and "58" are
        // different keys. Several puts below repeat a key, and because put replaces the value,
        // only the last put for that key survives. The map therefore holds fewer entries than
        // there are put calls.
        Map<String, String> businFlagMap = new HashMap<String, String>();
        businFlagMap.put("806", "");
        businFlagMap.put("058", "修改主交易账号");
        businFlagMap.put("807", "");
        businFlagMap.put("804", "");
        businFlagMap.put("805", "");
        businFlagMap.put("802", "");
        businFlagMap.put("803", "");
        businFlagMap.put("800", "");
        businFlagMap.put("801", "");
        businFlagMap.put("159", "");
        businFlagMap.put("158", "修改主交易账号");
        businFlagMap.put("153", "");
        businFlagMap.put("150", "");
        businFlagMap.put("151", "");
        businFlagMap.put("053", "");
        // This key recurs many times further down, so the label stored here is overwritten by each
        // later put with the same key.
        businFlagMap.put("", "");
        businFlagMap.put("161", "");
        businFlagMap.put("039", "");
        businFlagMap.put("036", "");
        businFlagMap.put("033", "");
        businFlagMap.put("", "");
        businFlagMap.put("924", "赎回行为确认");
        businFlagMap.put("922", "申购行为确认");
        businFlagMap.put("", "盘后业务密码修改");
        businFlagMap.put("", "盘后业务密码清密");
        businFlagMap.put("", "");
        businFlagMap.put("109", "");
        businFlagMap.put("108", "");
        businFlagMap.put("", "");
        businFlagMap.put("031", "");
        businFlagMap.put("", "电子合同签署");
        businFlagMap.put("032", "");
        businFlagMap.put("105", "");
        businFlagMap.put("104", "");
        businFlagMap.put("103", "");
        businFlagMap.put("", "盘后业务签约");
        businFlagMap.put("102", "");
        businFlagMap.put("", "电子合同补正");
        businFlagMap.put("101", "");
        businFlagMap.put("", "");
        businFlagMap.put("", "");
        businFlagMap.put("", "");
        businFlagMap.put("996", "");
        businFlagMap.put("997", "");
        businFlagMap.put("180", "");
        businFlagMap.put("994", "");
        businFlagMap.put("995", "");
        businFlagMap.put("992", "发交易账号卡");
        businFlagMap.put("993", "银行信息修改");
        businFlagMap.put("990", "发基金账号卡");
        businFlagMap.put("991", "");
        businFlagMap.put("809", "资金支出失败");
        businFlagMap.put("808", "");
        businFlagMap.put("998", "");
        businFlagMap.put("999", "");
        businFlagMap.put("092", "");
        businFlagMap.put("091", "");
        businFlagMap.put("989", "");
        businFlagMap.put("988", "");
        businFlagMap.put("094", "");
        businFlagMap.put("093", "");
        businFlagMap.put("987", "");
        businFlagMap.put("096", "");
        businFlagMap.put("095", "");
        businFlagMap.put("098", "");
        businFlagMap.put("110", "增开TA基金帐户");
        businFlagMap.put("097", "");
        businFlagMap.put("195", "");
        businFlagMap.put("982", "");
        businFlagMap.put("194", "");
        businFlagMap.put("196", "");
        businFlagMap.put("986", "");
        businFlagMap.put("191", "");
        businFlagMap.put("985", "");
        businFlagMap.put("090", "");
        businFlagMap.put("984", "");
        businFlagMap.put("193", "");
        businFlagMap.put("983", "");
        businFlagMap.put("192", "");
        businFlagMap.put("010", "");
        businFlagMap.put("198", "");
        businFlagMap.put("199", "内部转托管出");
        businFlagMap.put("099", "");
        businFlagMap.put("127", "");
        businFlagMap.put("128", "");
        businFlagMap.put("122", "");
        businFlagMap.put("124", "");
        businFlagMap.put("022", "");
        businFlagMap.put("", "");
        businFlagMap.put("023", "");
        businFlagMap.put("024", "");
        businFlagMap.put("", "");
        businFlagMap.put("025", "");
        businFlagMap.put("", "");
        businFlagMap.put("026", "");
        businFlagMap.put("129", "设置分红方式");
        businFlagMap.put("027", "");
        businFlagMap.put("028", "");
        businFlagMap.put("", "");
        businFlagMap.put("029", "设置分红方式");
        businFlagMap.put("021", "");
        businFlagMap.put("020", "");
        businFlagMap.put("120", "认购行为确认");
        businFlagMap.put("234", "");
        businFlagMap.put("235", "");
        businFlagMap.put("134", "非交易过户入");
        businFlagMap.put("135", "非交易过户出");
        businFlagMap.put("132", "");
        businFlagMap.put("138", "");
        businFlagMap.put("139", "");
        businFlagMap.put("137", "");
        businFlagMap.put("", "基金联动协议修改");
        businFlagMap.put("", "基金联动协议终止");
        businFlagMap.put("", "基金联动协议");
        businFlagMap.put("131", "");
        businFlagMap.put("130", "");
        businFlagMap.put("143", "");
        businFlagMap.put("", "");
        businFlagMap.put("086", "");
        // This is the last put for the repeated key, so its label is the one getBusinFlag returns
        // for that key.
        businFlagMap.put("", "");
        businFlagMap.put("144", "");
        businFlagMap.put("085", "");
        businFlagMap.put("850", "");
        businFlagMap.put("145", "");
        businFlagMap.put("084", "");
        businFlagMap.put("852", "");
        businFlagMap.put("008", "");
        businFlagMap.put("082", "");
        businFlagMap.put("851", "");
        businFlagMap.put("009", "");
        businFlagMap.put("149", "");
        businFlagMap.put("080", "");
        businFlagMap.put("004", "");
        businFlagMap.put("005", "");
        businFlagMap.put("001", "");
        businFlagMap.put("002", "");
        businFlagMap.put("003", "");
        businFlagMap.put("142", "");
        businFlagMap.put("089", "");
        return businFlagMap;
    }
}
