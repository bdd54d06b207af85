package com.garvavex.jyb.beans;

public class JYBZanBean {
	/**
	 * {
"data":{
	"user_id": "...",•
	"nick_name": "...",•
	"update_time": "1465546819"•
},
"code": "1",
"msg": "成功"
}
	 */
	
	public Zandata data;
	
	/**
	 * code is an int here, while the sample quotes it as "1".
	 */
	public int code;
	public String msg;
	
	public class Zandata{
		public String user_id;
		public String nick_name;
		public String update_time;
	}

}
