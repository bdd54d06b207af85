/*
 * Holds static lookup tables for product labels. typeCodes and typeNames are parallel, 9 entries
 * each, so index i pairs them, for example "24" with "指". Four lists of column headers and
 * categories are filled once in the static initializer. All fields are public, static and mutable,
 * so any change is seen app-wide.
 */
package com.garvavex.jyb.lookup;

import java.util.ArrayList;

public class LabelTables {

	/**
	 * 代码列表
	 */
	public static String[] typeCodes = new String[] { "1", "3", "4", "6", "9",
			"24", "25", "100", "101" };

	/**
	 * 
	 * 名字列表
	 */
	public static String[] typeNames = new String[] { "股", "混", "货", "债", "保",
			"指", "Q", "票", "P2P" };
	
	/**
	 * Each of the first three lists ends with "操作", while productCategories holds category names
	 * rather than columns.
	 */
	public static ArrayList<String> fundColumns = new ArrayList<String>();
	public static ArrayList<String> moneyFundColumns = new ArrayList<String>();
	public static ArrayList<String> navColumns = new ArrayList<String>();
	public static ArrayList<String> productCategories = new ArrayList<String>();
	
	static {
		/**
		 * 净值列
		 */
		navColumns.add("单位净值");
		navColumns.add("昨日涨幅");
		navColumns.add("近一月");
		navColumns.add("近三月");
		navColumns.add("近半年");
		navColumns.add("近一年");
		navColumns.add("今年以来");
		navColumns.add("操作");
		
		/**
		 * 货币型基金列
		 */
		moneyFundColumns.add("七日年化");
		moneyFundColumns.add("万份收益");
		moneyFundColumns.add("操作");
		
		/**
		 * 定期宝、P2P基金
		 */
		fundColumns.add("预期年化利率");
		fundColumns.add("起售日期");
		fundColumns.add("投资期限");
		fundColumns.add("操作");
		
		productCategories.add("定期宝");
		productCategories.add("货币");
		productCategories.add("股票");
		productCategories.add("债券");
		productCategories.add("混合");
		productCategories.add("保本");
		productCategories.add("QDII");
		productCategories.add("短期");
	}

}
