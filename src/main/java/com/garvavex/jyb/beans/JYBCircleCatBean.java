/*
 * Carries the channel list reply as public fields with no logic: a code and a message, then for
 * each channel its names, colour, image URLs, description, counts and int flags.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Topic channels of the community (code 1099).
 */
public class JYBCircleCatBean {
	public int code;
	public String msg;
	public List<Data> data;

	public static class Data {
		public int cat_id;
		public String cat_name;
		public String cat_smallname;
		public String cat_color;
		public String bgimg_url;
		public String logoimg_url;
		public String img_url;
		public String describe;
		public String catpv;
		public int catusernum;
		public int is_guanzhu;
		public int is_show;
		public String isnodelcat;
		public int neworder;
		public String title;
	}
}
