/*
 * Holds a paged list of items with an integral value each, plus a bank list. Each item carries an
 * Extends object whose fields list holds label names.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class ExchangeIndex {
	/**
	 * Starts at -1, so a response that never sets code can be told apart from one that sets it to
	 * 0.
	 */
	public int code = -1;
	public String msg;
	public Data data;
	
	public class Data { 
		public List<DataInner> list;
		/**
		 * Starts at 0 whenever the field is never set.
		 */
		public int has_next = 0;
		public List<Bank> banklist;
		/**
		 * Prints has_next and list but leaves out banklist.
		 */
		@Override
		public String toString() {
			return "Data [has_next=" + has_next + ", list=" + list + "]";
		}
		
	}
	
	public class DataInner{
		public long item_id;
		public String name;
		public String img_url;
		public int integral;
		public Extends exts;
		@Override
		public String toString() {
			return "DataInner [item_id=" + item_id + ", name=" + name
					+ ", img_url=" + img_url + ", integral=" + integral
					+ ", exts=" + exts + "]";
		}
		
	}
	
	public class Extends{
		/**
		 * Null until filled, so iterating it without a null check throws a NullPointerException.
		 */
		public List<ExtendsInner> fields = null;

		@Override
		public String toString() {
			return "Extends [fields=" + fields + "]";
		}
		
	}
	public class ExtendsInner{
		public String label_name;

		@Override
		public String toString() {
			return "ExtendsInner [label_name=" + label_name + "]";
		}

	}

	public class Bank{
		public String bank_no;
		public String bankname;
	}
	@Override
	public String toString() {
		return "ExchangeIndex [code=" + code + ", msg=" + msg + ", data="
				+ data + "]";
	}
	
}
