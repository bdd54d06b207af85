/*
 * Holds a paged list of user entries: code and msg wrap Daren_Data, which holds one Daren_List
 * with has_next, page and the entries. Each entry may carry a Daren_ListDataLabels. The toString
 * methods chain down through the nesting, so printing the outer object prints the whole tree, list
 * elements included.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class Daren {
	public int code;
	public String msg;
	public Daren_Data data;
	
	@Override
	public String toString() {
		return "Daren [code=" + code + ", msg=" + msg + ", data=" + data + "]";
	}

	public class Daren_Data{
		public Daren_List list;
	}
	public class Daren_List{
		public int has_next;
		public String page;
		public List<Daren_ListData> data;
		@Override
		public String toString() {
			return "Daren_List [has_next=" + has_next + ", page=" + page
					+ ", data=" + data + "]";
		}
	}
	public class Daren_ListData{
		
		public String user_id;
		public String nick_name;
		public String photo;
		public String level_icon;
		public String verified_icon;
		/**简介*/
		public String style_sign;
		public Daren_ListDataLabels labels;
		public String investing_count;
		public int is_fs;//是否是观澜用户（0 否 1 是）
		public String is_daren;
		/**
		 * Leaves out investing_count, is_fs and is_daren, so these never appear in the printed
		 * text.
		 */
		@Override
		public String toString() {
			return "Daren_ListData [user_id=" + user_id + ", nick_name="
					+ nick_name + ", photo=" + photo + ", level_icon="
					+ level_icon + ", verified_icon=" + verified_icon
					+ ", style_sign=" + style_sign + ", labels=" + labels + "]";
		}
		
	}
	public class Daren_ListDataLabels{
		public String title;
		public String value;
		@Override
		public String toString() {
			return "Daren_ListDataLabels [title=" + title + ", value=" + value
					+ "]";
		}
		
	}
	
}
