package com.garvavex.jyb.beans.utils;

public class SearchHuatiBean$ADData {

	public String ad_title; //标题
	public String huodongend_time; //结束时间
	public String huodongstart_time; //开始时间
	public String is_jieshu; //是否结束
	public String material_url; //图片地址
	public String redirect_url; //跳转地址
}
