package com.garvavex.jyb.beans;

public class LuckyNumValueValue2 {
	final LuckyNumValue value;
	public String user_id;
	public int is_fs;
	public String is_daren;
	public String photo;
	public String level_icon;
	public String nickname;
	public String investnum;
	public String shouyi;
	public String yb_num;
	/**
	 * Keeps the parent value. Every field except is_fs is a String.
	 */
	public LuckyNumValueValue2(LuckyNumValue value) {
		super();
		this.value = value;
	}
}
