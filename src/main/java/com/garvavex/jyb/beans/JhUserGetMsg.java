/*
 * Carries a page of user messages, and has_next tells whether another page follows.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class JhUserGetMsg {
	public class JhUserGetMsgData{
		public List<JhUserGetMsgDataList> list;
		public int has_next;// 表示是否还有下页，1有，0无
	}
	/**
	 * Declared static, so entries can be built without a JhUserGetMsg instance, unlike the inner
	 * JhUserGetMsgData.
	 */
	public static class JhUserGetMsgDataList{
		public String message_id;//	消息id
		public String sender_name;//	"发送者名字",
		/**
		 * Held as a long rather than a formatted String, unlike the time fields in the other beans
		 * here.
		 */
		public long receive_time;//	"收消息时间,大于昨天的,显示 今天 或者 *点,大于小于等于本周六的,显示星期*,其他显示 *月*号 ",
		public String readed;//	"状态,y,已经读过,string",
		public String title;//	消息标题
		public String message;//	消息内容
		@Override
		public String toString() {
			return "JhUserGetMsgDataList [message_id=" + message_id
					+ ", sender_name=" + sender_name + ", receive_time="
					+ receive_time + ", readed=" + readed + ", title="
					+ title + ", message=" + message + "]";
		}
		
	}
	
	public int code;
	public String msg;
	public JhUserGetMsgData data;
}
