/*
 * Holds the data for an asset chart: code and msg wrap one income_d value and a list of date/value
 * points.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * 回答粉丝的资产图的bean类
 *
 */
public class JhUserFunddetail{
	
	public class JhUserFunddetailData{
		public String income_d;
		public List<JhUserFunddetailDataPair> details;
		@Override
		public String toString() {
			return "JhUserFunddetailData [income_d=" + income_d + ", details="
					+ details + "]";
		}
		
	}
	public class JhUserFunddetailDataPair{
		public String date;
		/**
		 * Both halves of each point are Strings, so they must be parsed before the point can be
		 * plotted.
		 */
		public String value;
		@Override
		public String toString() {
			return "JhUserFunddetailDataPair [date=" + date + ", value="
					+ value + "]";
		}

	}

	public String code;
	public String msg;
	public JhUserFunddetailData data;
	@Override
	public String toString() {
		return "JhUserFunddetail [code=" + code + ", msg=" + msg + ", data="
				+ data + "]";
	}
	
}
