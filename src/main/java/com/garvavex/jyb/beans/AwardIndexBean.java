package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Reply of the awards page (code 1002): the share texts, the points and the task list.
 */
public class AwardIndexBean {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public String content;
		public String img;
		public String subject;
		public String url;
		public int total_integral;
		public String yd_integral;
		public List<AwardInnerInfor> tasks;
	}

	/**
	 * One task: id, name, points, link and whether its award was received.
	 */
	public static class AwardInnerInfor {
		public int id;
		public String integral;
		public String name;
		public int received;
		public String url;
	}
}
