/*
 * Holds a response of String code and msg plus a list of estimate items. Each item has a value, a
 * time, a percent and its own code, all kept as Strings.
 */
package com.garvavex.jyb.beans;

import java.util.ArrayList;

public class EstimateValue {
	public String code;
	public String msg;
	public ArrayList<Item> data;
	
	@Override
	public String toString() {
		return "EstimateValue [code=" + code + ", msg=" + msg + ", data="
				+ data + "]";
	}

	public class Item{
		
		public String estimatenet_value;
		public String estimate_time;
		/**
		 * Separate from the outer EstimateValue code field.
		 */
		public String code;
		public String estimate_percent;
		@Override
		public String toString() {
			return "Item [code=" + code + ", estimate_time=" + estimate_time
					+ ", estimatenet_value=" + estimatenet_value
					+ ", estimate_percent=" + estimate_percent + "]";
		} 
		
	}
}
