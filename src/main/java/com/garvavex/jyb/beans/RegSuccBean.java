/*
 * Holds a registration reply whose code is text, unlike the int codes in most sibling beans, with
 * session and profile details in Info.
 */
package com.garvavex.jyb.beans;

public class RegSuccBean {

	public String code;
	public String msg;
	public Info data;
	
	public class Info {
		
		public String sess_id;   /*  session */ 
		public String style_sign; 
		public String user_name; 
		public String big_photo;  
		public String photo; 
		public String user_id;
		public String tokens;
		public String verified_icon;
		public String level_icon;
		public String ver;
		
	}
	
	
}
