/*
 * Holds a response whose data wraps a list of title, url and investment_type entries; the entry
 * class itself is named in lower case as data.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class DiscoverTopTitle {
	public int code;
	public String msg;
	public Value data;
	
	public class Value{
		public List<data> list;
	}
	public class data{
		public String title;
		public String url;
		public String investment_type;
	}
}
