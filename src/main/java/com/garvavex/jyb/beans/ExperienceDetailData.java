/*
 * Holds a response whose data wraps a list of records, each with a mark, an empirical_value kept
 * as a String and an add_time.
 */
package com.garvavex.jyb.beans;

import java.util.List;

//经验值历史记录
public class ExperienceDetailData {
	public int code;
	public String msg;
	public Value data;
	public class Value{
		public List<Valuedata> list;
		
		public class Valuedata{
			public String mark;
			public String empirical_value;
			public String add_time;
		}
	}
}
