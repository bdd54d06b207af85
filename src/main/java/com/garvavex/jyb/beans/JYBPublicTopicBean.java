package com.garvavex.jyb.beans;

/**
 * Response for one public topic. code is declared int, while the sample shows it quoted as "1".
 */
public class JYBPublicTopicBean {
	/**
	 * {
    "code": "1",
    "msg": "成功",
    "data": {}
}
	 */
	public Data data;
	/**
	 * Non-static inner class, so each Data instance is tied to an enclosing JYBPublicTopicBean and
	 * cannot be built without one.
	 */
	public class Data{
		/**
		 *  "user_id": "...",・
            "real_nick": "...",・
            "nick_name": "...",・
            "photo": "",・
            "level_icon": "...",・
            "verified_icon": "",・
            "msg_id": "19"・
         */
		public String user_id;
		public String real_nick;
		public String nick_name;
		public String photo;
		public String level_icon;
		public String verified_icon;
		public String msg_id;
		/**
		 *  "title": "标题内容测试",・
            "content": "内容测试后台",・
            "create_time": "2016-07-05",・
            "source": "..."・
         */
		public String title;
		public String content;
		public String create_time;
		public String source;
	}
	public int code;
	public String msg;
}
