/*
 * Holder for the parsed self-page reply, with its flags and counts all kept as strings. Every
 * class in it implements Serializable, nested ones included, because the whole object graph is
 * written to a file. A field of a type without Serializable would make that write fail. No
 * serialVersionUID is declared, so any change to these fields changes the computed id, and a file
 * written before the change no longer reads back.
 */
package com.garvavex.jyb.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The user's own page data (code 1170): profile, flags, pictures and the gold ad.
 * Serializable: the self tab caches it to a file.
 */
public class JYBGetImgBean implements Serializable {
	public int code;
	public String msg;
	public String ret;
	public Data data;

	/**
	 * Must stay Serializable: it is reached from the outer object when that object is written.
	 */
	public static class Data implements Serializable {
		public String status;
		public String nick_name;
		public String level_icon;
		public String usersignature;
		public String bgimgurl;
		public String is_fs;
		public String is_daren;
		public String is_card;
		public String isnew;
		public String isbuyhtml;
		public String yuyueisclose;
		public String userriskno;
		public String userriskname;
		public String isopenuserriskname;
		public String isopentiyanjin;
		public String is_sethuishang_paypass;
		public String huishanguser;
		public String mycodeshare;
		public String specolumn;
		public String forcetojyblc;
		public String fund_show;
		public String rytoken;
		public String focus_num;
		public String funs_num;
		public String pro_collect_num;
		public String at_my_count;
		public String new_at_my_count;
		public Goldad goldad;
		public List<Middle> middle;
		public UpdateImg update_img;
	}

	/**
	 * The gold ad: picture and link.
	 */
	public static class Goldad implements Serializable {
		public String img;
		public String url;
	}

	public static class Middle implements Serializable {
		public String defaltphoto;
	}

	public static class UpdateImg implements Serializable {
		public String img_url;
	}
}
