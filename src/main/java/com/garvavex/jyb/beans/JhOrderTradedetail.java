/*
 * Carries trade tips as a code, a message and a plain list of dated entries with no paging
 * wrapper. Each entry has an int is_active flag.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/*
 * 交易温馨提示bean===
 */
public class JhOrderTradedetail {
	public class DataList{
		public String date;
		public String tips;
		public int is_active;
		@Override
		public String toString() {
			return "DataList [date=" + date + ", tips=" + tips + ", is_active="
					+ is_active + "]";
		}
	}
	public String code;
	public String msg;
	public List<DataList> data;
	@Override
	public String toString() {
		return "JhOrderTradedetail [code=" + code + ", msg=" + msg + ", data="
				+ data + "]";
	}
	
}
