/*
 * Holds a reply whose data wraps a list of entries that each have only a name.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class SearchThinkBean {
	
	public int code;
	public String msg;
	public Data data;
	
	public class Data {
		
        public List<ThinkValue> list;
		
        public class ThinkValue{
	       public String name;
	      }
        
	}
}
