/*
 * Holds a paged income history: code and msg wrap JhData, whose list carries one JhDataList record
 * per log entry with income and rate figures.
 */
package com.garvavex.jyb.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and both inner classes are Serializable. Serializing an inner instance also
 * writes its enclosing object, because non-static inner classes keep that reference. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and changing the
 * fields breaks reading copies serialized earlier.
 */
public class JhIncomeLogs implements Serializable{
	public class JhData implements Serializable{//data
		public String total;//	总条数
		public int has_next;// 是否存在下一页
		public List<JhDataList> list;//数据
		@Override
		public String toString() {
			return "JhData [total=" + total + ", has_next=" + has_next
					+ ", list=" + list + "]";
		}
		
	}
	public class JhDataList implements Serializable{//list
		public String log_id;//	收益记录ID
		public String user_id;//	用户ID
		public String type;//	收益类型：zb_fl：自播返利、zb_zk：自播折扣、db_yj：代播佣金、db_zk：代播折扣、tg_yj：推广佣金、tg_zk：推广折扣
		/**
		 * Income amounts are float, which keeps about seven significant digits, so 1234567.89 is
		 * held as 1234567.875. The rates and totals below stay Strings.
		 */
		public float income_d ;//日收益
		public float income_m;//月收益
		public float income_m3;//类的收益
		public float income_y;//年收益
		public String total_income;//	累计总收益
		public String rate_d;//	日收益
		public String rate_m;//	月收益
		public String rate_m3;//	类的收益
		public String rate_y;//	年收益
		public String total_inrate;//	累计收益率
		public String total_invest;//总资产
		public String log_day;//收益日期
		public String add_time;//	记录时间
		@Override
		public String toString() {
			return "JhDataList [log_id=" + log_id + ", user_id=" + user_id
					+ ", type=" + type + ", income_d=" + income_d
					+ ", income_m=" + income_m + ", income_m3=" + income_m3
					+ ", income_y=" + income_y + ", total_income="
					+ total_income + ", rate_d=" + rate_d + ", rate_m="
					+ rate_m + ", rate_m3=" + rate_m3 + ", rate_y=" + rate_y
					+ ", total_inrate=" + total_inrate + ", total_invest="
					+ total_invest + ", log_day=" + log_day + ", add_time="
					+ add_time + "]";
		}
		
	}
	public int code;//=> 0,//	返回的状态码，0为成功
	public String msg;//=> 'success',//	返回的状态码对应的信息
	public JhData data;//=>array(
	@Override
	public String toString() {
		return "JhIncomeLogs [code=" + code + ", msg=" + msg + ", data="
				+ data + "]";
	}

	
}
