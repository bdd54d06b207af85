/*
 * Plain data holder for a response with a string code and msg, plus a nested user id and nickname.
 */
package com.garvavex.jyb.beans;

/**
 * 激活返回参数bean
 *
 */
public class JYBRetjhfundstub {
	/**
	 * {
	 * "data":{
	 * "user_id": "...",• "nick_name": "...",• } ,
	 * "code":"1"
	 * "msg"："成功"
	 * }
	 */
	public Zandata data;
    public String code;
    public String msg;

    public class Zandata {
        public String user_id;
        public String nick_name;
    }

}
