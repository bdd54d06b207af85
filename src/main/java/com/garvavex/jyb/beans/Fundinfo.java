/*
 * Models a fund-info response whose data holds one Fundinfo_Data_Info record, reached through
 * Fundinfo_Data. Unlike FundDetailBean1, code is a string and the three nested types are siblings
 * directly inside Fundinfo, so each needs only a Fundinfo instance to be created. Calling toString
 * on the outer object cascades through data and info down to the other list.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class Fundinfo {

	public String code;
	public String msg;
	public Fundinfo_Data data;

	@Override
	public String toString() {
		return "Fundinfo [code=" + code + ", msg=" + msg + ", data=" + data
				+ "]";
	}

	public class Fundinfo_Data {

		public Fundinfo_Data_Info info;

		@Override
		public String toString() {
			return "Fundinfo_Data [info=" + info + "]";
		}

	}

	public class Fundinfo_Data_Info {

		public String fund_id;
		public String is_group;
		public String fund_code;
		public String fund_name;
		public String zan_count;
		public String buy_count;
		public String cai_count;
		public String total_income;
		public String risk_level;
		public String reason;
		public String has_zan;
		public String has_cai;
		public String has_shoucang;
		public String purchase_limit_min;
		public String img;

		public String fund_type;
		public String share_type;
		public String buy_info;
		public String is_currency;
		public String is_on_sale;

		/**
		 * Every field here, including investment_type and the counts, is a String, so numeric use
		 * needs parsing.
		 */
		public String investment_type;
		public String anticipated_income;
		public String sold_momey;
		public String investment_horizon;
		public String assurance;
		public String sold_time;
		public String dateofvalue;
		public String img_url;
		public List<Fundinfo_Other> other;
		/**
		 * A List rather than an array, so toString can concatenate it directly; standard list
		 * implementations print their elements.
		 */
		public List<String> labels;

		@Override
		public String toString() {
			return "Fundinfo_Data_Info [fund_id=" + fund_id + ", is_group="
					+ is_group + ", fund_code=" + fund_code + ", fund_name="
					+ fund_name + ", zan_count=" + zan_count + ", buy_count="
					+ buy_count + ", cai_count=" + cai_count + ", total_income="
					+ total_income + ", risk_level=" + risk_level + ", reason="
					+ reason + ", has_zan=" + has_zan + ", has_cai=" + has_cai
					+ ", has_shoucang=" + has_shoucang + ", purchase_limit_min="
					+ purchase_limit_min + ", img=" + img + ", fund_type="
					+ fund_type + ", share_type=" + share_type + ", buy_info="
					+ buy_info + ", is_currency=" + is_currency + ", is_on_sale="
					+ is_on_sale + ", investment_type=" + investment_type
					+ ", anticipated_income=" + anticipated_income
					+ ", sold_momey=" + sold_momey + ", investment_horizon="
					+ investment_horizon + ", assurance=" + assurance
					+ ", sold_time=" + sold_time + ", dateofvalue=" + dateofvalue
					+ ", img_url=" + img_url + ", other=" + other + ", labels="
					+ labels + "]";
		}

	}

	/**
	 * Title-value pair whose toString appears inside the other list when an info record is
	 * printed.
	 */
	public class Fundinfo_Other {

		public String title;
		public String value;

		@Override
		public String toString() {
			return "Fundinfo_Other [title=" + title + ", value=" + value + "]";
		}

	}

}
