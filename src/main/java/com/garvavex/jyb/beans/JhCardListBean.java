package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Bound bank cards, one Data entry per card in the data list.
 */
public class JhCardListBean {

	/**
	 * {  
		    "data": [  
		        {  
		            "subtradeaccount": "...",  
		            "limitdescribe": "单笔2万,日累计10万", // 最终以后台返回为准  
		            "discountrat": "1.0000",  
		            "tickettime": "23小时28分钟",  
		            "bankname": "工商银行",  
		            "bindway": "10",  
		            "id": "88563",  
		            "TIMESTAMP": 1463429231, //秒  
		            "weibobankdesc": { // 仅供参考，最终以后台返回为准  
		                "duocixiane": "仅工行,农行", // 多次限额（从所有银行里拿出符合“多次限额”条件的银行）  
		                "shoucixiane": "仅农行,招行, 中行", // 首次限额（从所有银行里拿出符合“首次限额”条件的银行）  
		                "rixiane": "仅建行, 浦发" // 日限额（从所有银行里拿出符合“日限额”条件的银行）  
		            },  
		            "paylimit": "{\"result\": true,\"s1\": 30000,\"days\": 1, \"s2\": 35000}",  
		            "balance": "0",  
		            "priority": "1",  
		            "contentdescribe": "单笔单日多张卡最多支持5万限制,单笔10万元以上,单日50万元以上需联系银行签约",  
		            "status": "1",  
		            "isvaild": "1",  
		            "capitalmode": "1",  
		            "yuliumoblie": "...",  
		            "is_weibo": "1",  
		            "statustocn": "绑定成功",  
		            "weibocard_id": "137",  
		            "source": "2",  
		            "available_balance": "0.00",  
		            "isfreeze": "1",  
		            "bankserial": "...",  
		            "is_verified": "1",  
		            "issafety": 1,  
		            "supportautopay": "0",  
		            "user_id": "...",  
		            "tradeaccount": "...",  
		            "ticket": "...",  
		            "bank_no": "垫资银行"
		    }  
	 *
	 */
	public class Data{
	    public String subtradeaccount;
	    public String discountrat;
	    public String tickettime;
	    public String bankname;
	    public String bindway;
	    public String id;
	    /**
	     * Seconds according to the sample, kept as text.
	     */
	    public String TIMESTAMP;
	    public WeiBoBankDesc weibobankdesc;
	    /**
	     * This is JSON nested inside a string, such as {"result": true, "s1": 30000, "days": 1,
	     * "s2": 35000}. It stays raw text and must be parsed separately.
	     */
	    public String paylimit;
	    public String balance;
	    public String priority;
	    public String contentdescribe;
	    public String status;
	    public String isvaild;
	    public String capitalmode;
	    public String yuliumoblie;
	    public String is_weibo;
	    public String statustocn;
	    public String weibocard_id;
	    public String source;
	    public String available_balance;
	    public String isfreeze;
	    public String bankserial;
	    public String is_verified;
	    /**
	     * issafety is the only int in Data, matching the unquoted 1 in the sample.
	     */
	    public int issafety;
	    public String supportautopay;
	    public String user_id;
	    public String tradeaccount;
	    public String ticket;
	    public String bank_no;
	    /**
	     * Backend-supplied limit text such as 单笔2万,日累计10万. The sample marks the backend value as
	     * final.
	     */
	    public String limitdescribe;
	}
	/**
	 * Each value lists the banks that meet one limit type: duocixiane for repeated limits,
	 * shoucixiane for first-time limits and rixiane for daily limits.
	 */
	public class WeiBoBankDesc{
	    public String duocixiane;
	    public String rixiane;
	    public String shoucixiane;
	}
	public class Tokens{
		public String authorizedToken;
		public String realName;
		public String idNumber;
		public String tokenSecret;
	}
	public List<Data> data;
	public String msg;
	public int code;
}
