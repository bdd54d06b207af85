/*
 * Holds a fund list response in which code is a String. From data, star_funds leads to a color and
 * a list of fund entries, and each entry may carry a Label. Entries mix event fields (ad_title,
 * material_url and the start and end times) with plain fund fields (fund_name, fund_id,
 * investment_type).
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class DarenAd {
	public  String code;
	public  String msg;
	public DarenAd_Data data;
	@Override
	public String toString() {
		return "DarenAd [code=" + code + ", msg=" + msg + ", data=" + data
				+ "]";
	}
	
	public class DarenAd_Data{
		public DarenAd_DataFunds star_funds;

		@Override
		public String toString() {
			return "DarenAd_Data [star_funds=" + star_funds + "]";
		}
		
	}
	public class DarenAd_DataFunds{
		public String color;
		public List<DarenAd_DataFunds_List> list;
		@Override
		public String toString() {
			return "DarenAd_DataFunds [list=" + list + ", color=" + color
					+ "]";
		}
		
	}
	public class DarenAd_DataFunds_List{
		public String ad_title;//活动文案--达人标签
		public String material_url;//宣传图
		public String redirect_url;//点击跳转地址
		public String is_ad;//是否是活动基金
		public String huodongend_time;//活动结束时间
		public String huodongstart_time;//活动开始时间
		public Label label;
		public String fund_name;
		public String buy_count;
		public String fund_id;
		public String investment_type;//非活动基金的投资类型
		/**
		 * is_jieshu is the only int in the entry; every other field, is_ad included, is a String.
		 */
		public int is_jieshu;
		/**
		 * Prints neither fund_id, is_jieshu nor the event start and end times.
		 */
		@Override
		public String toString() {
			return "DarenAd_DataFunds_List [ad_title=" + ad_title
					+ ", material_url=" + material_url + ", redirect_rul="
					+ redirect_url + ", is_ad=" + is_ad + ", label=" + label
					+ ", fund_name=" + fund_name + ", buy_count=" + buy_count
					+ ", investment_type=" + investment_type + "]";
		}
	}
	public class Label{
		public  String title;
		public String value;
		@Override
		public String toString() {
			return "Label [title=" + title + ", value=" + value + "]";
		}
		
		
	}
	
}
