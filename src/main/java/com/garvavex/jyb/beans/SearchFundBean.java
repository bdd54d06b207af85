/*
 * Holds a fund search reply whose list entries carry type, fund id, name and id, all as strings.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class SearchFundBean {
	
	public int code;
	public String msg;
	public TypeValue data;
	
 public class TypeValue{
	 public List<Value> list;
	
	 public class Value{
		 public String  investment_type;
		 public String  fund_id;
		 public String name;
		 public String id;
	    }
    }
}
