/*
 * Builds request strings for a set of remote API calls. Every static method creates a new HashMap,
 * puts a "method" entry naming the remote operation along with that call's parameters, and returns
 * the string produced by JYBMapToUrlUtils.getUrl, or by getBaoYaUrl on some branches. A few
 * methods return the filled map itself instead of a string. Nothing is kept between calls. Some
 * builders read stored values such as user_id, guid or sess_id through
 * JYBConversionUtils.getDataFromSharedPrefer at call time, and a few choose their remote method or
 * builder from static fields of JYBApplication.
 */
package com.garvavex.jyb.beans.utils;

import com.garvavex.jyb.beans.JYBOrderCQGBean;
import com.elsavik.garvavex.JYBApplication;

import java.util.HashMap;
import java.util.Map;

/*
   加载接口的URL
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class JYBAllMethodUrl {

	/**
	 * 充值
	 * @param money
	 * @param fundCode
	 * @param bank_no
	 * @return
	 */
	public static String NewRecharge(String money, String fundCode, String bank_no){
		// Amount, fund code and bank number are sent as given, while user_id is read from stored
		// data on each call, so callers never pass the user.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.newpayavailablebalance");
		ma.put("money", money);
		ma.put("fund_code", fundCode);
		ma.put("bank_no", bank_no);
		ma.put("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	
	
	/**
	 * 获取存管通信息
	 * @return
	 */
	public static String CunGuanData(){
		// Builds the same one-entry map as getGetCunGuanAccount further down; the two differ only
		// in name.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.testgetuserweishangbalance");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	
	/**
	 * 用于判断存管通是否开户
	 * @param userId
	 * @return
	 */
	public static String cqgData(String userId){
		// Unlike the group builders below, this one takes the user id from the caller instead of
		// from stored data.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.getusercunqianguan");
		ma.put("user_id", userId);
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 群组列表
	 * @param type
	 * @return
	 */
	public static String getGroupListdata(String type){
		// type is forwarded unchanged. user_id is looked up again on every call, so a change to
		// the stored value shows up in the next request without any caching here.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.getrylistgroup");
		ma.put("user_id",  JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		ma.put("type", type);
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	

	/**
	 * 用户加入群组
	 * @param groupid
	 * @return
	 */
	public static String joinGroup( String groupid){
		// Only the group id is sent, with no user_id. joinGroup and getExitGroup differ only in
		// the remote method name.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.ryaddgroup");
		ma.put("groupid", groupid);
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	
	

	/**
	 * 退出群组
	 * @param groupid
	 * @return
	 */
	public static String getExitGroup( String groupid){
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.ryexitgroup");
		ma.put("groupid", groupid);
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	
	/**
	 * 我的群组
	 * @return
	 */
	public static String getMyGroupListdata(){
		// No paging parameter is sent; the request carries only the stored user_id.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.getusergroup");
		ma.put("user_id",  JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		return JYBMapToUrlUtils.getUrl(ma);
	}

	
	/**
	 * 群组成员列表
	 * @param groupid
	 * @param page
	 * @return
	 */
	public static String getGroupUser(String groupid, int page){
		// page is an int turned into text by concatenation, so page 2 goes out as "2"; groupid
		// passes through unchanged.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.getrygroupuserlist");
		ma.put("groupid", groupid);
		ma.put("page", page+"");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 合利宝解绑获取验证码
	 * @return
	 */
	public static String getUserBindeBankCardAdvance(String bank_no, String valid_code) {
		// Concatenating with "" turns a null bank_no into the text "null" before encryptByPublic
		// sees it, so the encryptor always receives a String; valid_code is sent unencrypted.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.userbindebankcardadvance");
		ma.put("bank_no", JYBRsaUtils
				.encryptByPublic("" + bank_no));
		ma.put("valid_code", valid_code);
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 新浪换绑手机号
	 * 
	 * @return
	 */
	public static String changPhone() {
		// Sends no parameters besides the method name; getChangPhone-style callers get the same
		// string on every call if getUrl adds nothing.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.user.sinamodifyverifymobile");
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 获取精选资料（圈子）
	 * @param page
	 * @return
	 */
	public static String getCollectArticlesdata(String page ) {
		// page is already a String here and is passed through unconverted, so the caller decides
		// its format.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.circle.getsolicitartcat");
		map.put("page", page);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	//获取广场回复列表
	public static String getComment(String page ,String msgid, String hotsign) {
		// Sends page, msg_id and hot_sign; getAnswer below builds the same three keys for a
		// different remote method.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.circle.getcomment");
		map.put("page", page);
		map.put("msg_id", msgid);
		map.put("hot_sign", hotsign);
		return JYBMapToUrlUtils.getUrl(map);
	}
	//产品评论赞
	
	public static String getFundCommentZan(String fundid ,String type, String fpid) {
		// The argument order differs from the key names: fundid goes out as fund_id and fpid as
		// fp_id, with type passed through.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.fund.newzan");
		map.put("type", type);
		map.put("fp_id", fpid);
		map.put("fund_id", fundid);
		return JYBMapToUrlUtils.getUrl(map);
	}
	//删除产品评论
	public static String deleteFundComment(String fundId, String fpid) {
		// The comment is identified by both fund_id and fp_id together.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.fund.delfundCommenta");
		map.put("fund_id", fundId);
		map.put("fp_id", fpid);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	
	/**
	 * 广场经纪人调用回复
	 * @param page
	 * @return
	 */
	public static String getAnswer(String page ,String msgid, String hotsign) {
		// Same three keys as getComment, but aimed at the question-and-answer comment method.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.circle.getqacomment");
		map.put("page", page);
		map.put("msg_id", msgid);
		map.put("hot_sign", hotsign);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 新浪更换银行卡（第一步）
	 * 
	 * @return
	 */
	public static String changeBankCard(String id, int type, String photo_front,
			String photo_back, String photo_hand, String mark) {
		// type is always sent, converted from int (type 1 becomes "1"). id, the three photo fields
		// and mark are added only when isNullOrEmpter reports them non-empty, so a call that fills
		// only type yields a two-entry map.
		Map m = new HashMap<>();
		m.put("method", "jh.user.addUnbundcardapply");
		if (!JYBConversionUtils.isNullOrEmpter(id)) {
			m.put("id", id);
		}
		m.put("type", type + "");
		if (!JYBConversionUtils.isNullOrEmpter(photo_front)) {
			m.put("photo_front", photo_front);
		}
		if (!JYBConversionUtils.isNullOrEmpter(photo_back)) {
			m.put("photo_back", photo_back);
		}
		if (!JYBConversionUtils.isNullOrEmpter(photo_hand)) {
			m.put("photo_hand", photo_hand);
		}
		if (!JYBConversionUtils.isNullOrEmpter(mark)) {
			m.put("mark", mark);
		}
		return JYBMapToUrlUtils.getUrl(m);
	}



	/**
	 * 删除精选资料
	 * @param msgids
	 * @param page
	 * @return
	 */
	public static String deletecolumns(String msgids, String page ) {
		// msg_ids is one String, so any joining of several ids is done by the caller; page is sent
		// along with the delete.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.circle.dobatchdeletecolumns");
		map.put("msg_ids", msgids);
		map.put("page", page);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 删除文章收藏
	 * @param msgids
	 * @return
	 */
	public static String deleteessay(String msgids) {
		// Batch delete keyed by the single msg_ids String, with no page value unlike
		// deletecolumns.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.circle.dobatchdeletecollect");
		map.put("msg_ids", msgids);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 删除收藏的产品
	 * @param fundids
	 * @return
	 */
	public static String deleteproduct(String fundids) {
		// fund_ids is one String carrying whatever list format the caller built.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.user.delallcollect");
		map.put("fund_ids", fundids);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	//新浪设置提现授权
	public static String sheZhiWeituo(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.user.sinahandlewithholdauthority");
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	//用于上传token
	public static String getUpToken(String source, String tokens){
			// Both the token source and the token text are forwarded unchanged.
			Map<String, String> map = new HashMap<String, String>();
			map.put("method", "jh.user.uptoken");
			map.put("source", source);
			map.put("tokens", tokens);
			return JYBMapToUrlUtils.getUrl(map);
		}

	//存管通修改/里面密码
	public static String changPayPwd(String isCun){
		// The map holds nothing until one of the two branches below adds the method name.
		Map<String, String> map = new HashMap<String, String>();
		// isCun must not be null because equals is called on it. Only the exact text "cunguan"
		// picks the first method; any other value, including a different letter case, picks the
		// second.
		if (isCun.equals("cunguan")) {
			map.put("method", "jh.user.testsetweishangpaypwd");
		}else{
			map.put("method", "jh.user.sinamodifypaypassword");
		}
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	//新浪更换提现授权
	public static String changerWeituo(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.user.sinamodifywithholdauthority");
		return JYBMapToUrlUtils.getUrl(map);
	}

	
	/*
	 * 修改精选专栏名称
	 */
	public static String changeColumnTitle(String col){
		// The new column name goes under specolumn; user_id is read from stored data rather than
		// passed in.
		Map map = new HashMap<String, String>();
		map.put("method", "jh.circle.updatespeccol");
		map.put("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		map.put("specolumn", col);
		return JYBMapToUrlUtils.getUrl(map);
	}

	
	
	/*
	 * 开始跟投
	 */
	public static String getGenTouFund(String userId) {
		
		// Uses the caller's user id, not the stored one.
		Map map = new HashMap<String, String>();
		map.put("method", "jh.ttfund.followsign");
		map.put("user_id", userId);
		return  JYBMapToUrlUtils.getUrl(map);
	}
	
	
	
	
	
	/*
	 * 获取验证码
	 */
	public static String getCetCode(String mobile, String type, String blackBox) {
		// mobile+"" turns a null mobile into "null", while a null type or blackBox is stored as a
		// null map value.
		Map map = new HashMap(); 
		map.put("method", "jh.user.getcode");
		map.put("mobile", mobile+"");
		map.put("type", type);
		map.put("blackBox", blackBox);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/*
	 * 修改密码
	 */
	public static String getChangePsw(String mobile, String pws, String type, String code) {
		// Sends password, type, code and mobile; mobile gets the same null-to-"null" conversion as
		// in getCetCode.
		Map map = new HashMap();
		map.put("method", "jh.user.uppwd");
		map.put("pwd", pws);
		map.put("type", type);
		map.put("code", code);
		map.put("mobile", mobile+"");
		
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 登录页接口
	 * 
	 * @param acct
	 *            登录的卡号
	 * @param pwd
	 *            密码
	 * @return
	 */
	public static String getGetLoginMethod(String acct, String pwd, String blackBox) {
		// url starts as null but is always replaced by getUrl's result before it is returned.
		String url = null;
		Map m = new HashMap<>();
		m.put("method", "jh.user.login");
		// acct, described as the login card number, is sent under user_name; password and blackBox
		// pass through unchanged.
		m.put("user_name", acct);
		m.put("password", pwd);
		m.put("blackBox", blackBox);
		url = JYBMapToUrlUtils.getUrl(m);
		return url;
	}
	
	/**
	 * 
	 * * 效果：所需英雄榜接口
	 */
	public static String getYingXiongBang() {
		// Method-only request with no arguments.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.activity.getyingxiongbang");
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 用户退出登录接口
	 * 
	 * @return
	 */
	public static String getLoginOut() {
		Map<String, String> m = new HashMap<String, String>();
		m.put("method", "jh.user.logout");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 推进托管代收交易
	 * 
	 * @return
	 */
	public static String getAdvanceHostInGpay(String out_trade_no,
			String valid_code) {
		// Both the trade number and the verification code go through unchanged.
		Map<String, String> m = new HashMap<>();
		m.put("method", "jh.user.advancehostingpay");
		m.put("out_trade_no", out_trade_no);
		m.put("valid_code", valid_code);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取基金api的方法
	 * 
	 * @return
	 */
	public static String getGetFunDetailInfo(String fundId) {
		// fundId+"" makes a null id the text "null".
		Map m = new HashMap<>();
		m.put("method", "jh.fund.ginfo");
		m.put("fund_id", fundId + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取搜索的结果
	 * 
	 * @return
	 */
	public static String getSearch(String type, String orderby,
			String condition, int page) {
		// Of the four search inputs only page is an int and is converted with page+"".
		Map m = new HashMap<>();
		m.put("method", "jh.fund.search");
		m.put("type", type);
		m.put("orderby", orderby);
		m.put("condition", condition);
		m.put("page", page+"");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取热门搜索
	 * 
	 * @return
	 */
	public static String hotSearch(String user_id) {
		// Reads hot searches for the given user; hotsearchset further down records them.
		Map m = new HashMap<>();
		m.put("method", "jh.fund.hotsearchbox");
		m.put("user_id", user_id);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取详情
	 * 
	 * @return
	 */
	public static String getFundDetail(String fundCode) {
		// Keyed by fund_code with an underscore, unlike getNetWorth's fundcode.
		Map m = new HashMap<>();
		m.put("method", "jh.user.funddetail");
		m.put("fund_code", fundCode);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取领取优惠券
	 * 
	 * @return
	 */
	public static String getGetCoupon(String fund_code) {
		// Sends only the fund code for which a coupon is requested.
		Map m = new HashMap<>();
		m.put("method", "jh.user.getcoupon");
		m.put("fund_code", fund_code);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 创建托管代收交易
	 * 
	 * @return
	 */
	public static String getCreateHostIngcolLectTrade(String type, String bank_no,
			String fund_code, String money, String coupon_id, boolean isCpi,
			String red_id) {
		// coupon_id is sent under couponid and red_id under redpacketretid.
		Map m = new HashMap<>();
		m.put("method", "jh.user.sinapayallcreatehostingcollecttrade");
		m.put("bank_no", bank_no);
		m.put("money", money);
		m.put("fund_code", fund_code);
		m.put("couponid", coupon_id);
		m.put("redpacketretid", red_id);
		// type picks the builder: exactly "105" uses getBaoYaUrl and any other value uses getUrl.
		// type must not be null because equals is called on it.
		return type.equals("105") ? JYBMapToUrlUtils.getBaoYaUrl(m) : JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取购买接口
	 * 
	 * @return
	 */
	public static String getFundBuy(String source, String fundCode) {
		// source and fund code go through unchanged.
		Map m = new HashMap<>();
		m.put("method", "jh.fund.buy");
		m.put("source", source);
		m.put("fund_code", fundCode);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 发送评论的接口
	 * 
	 * @return
	 */
	public static String getSendFundComment(String fundId, String content) {
		// Both values are concatenated with "", so a null content arrives as "null".
		// getCommitComment reaches the same remote method with user_id and fp_id added.
		Map m = new HashMap<>();
		m.put("method", "jh.fund.comment");
		m.put("fund_id", fundId + "");
		m.put("content", content + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 提交评星评价
	 * 
	 * @return
	 */
	public static String getCommitComment(String fund_id, String content,
			String user_id, String fund_point) {
		// fund_point goes out as fp_id; user_id here is the caller's.
		Map m = new HashMap<>();
		m.put("method", "jh.fund.comment");
		m.put("content", content);
		m.put("user_id", user_id);
		m.put("fund_id", fund_id);
		m.put("fp_id", fund_point);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 添加到收藏关注
	 * 
	 * @return
	 */
	public static String getEnshirne(String fund_id) {
		// Adds a fund to the collection by fund_id.
		Map m = new HashMap<>();
		m.put("method", "jh.fund.collect");
		m.put("fund_id", fund_id);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 取消收藏关注 传递参数是收藏的订单件
	 * 
	 * @return
	 */
	public static String getCancelCollect(String collectId) {
		// The collect id is placed under the fund_id key.
		Map m = new HashMap<>();
		m.put("method", "jh.user.delcollect");
		m.put("fund_id", collectId);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取投资者个人信息
	 * 
	 * @return
	 */
	public static String getGetNewUserAccount() {
		// Same remote method as getBaoYaNewUserAccount, but built with getUrl.
		Map m = new HashMap<>();
		m.put("method", "jh.user.myaccount");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取存管理账户信息
	 * 
	 * @return
	 */
	public static String getGetCunGuanAccount() {
		// Same one-entry map as CunGuanData.
		Map m = new HashMap<>();
		m.put("method", "jh.user.testgetuserweishangbalance");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取联泰后投资者信息
	 * 
	 * @return
	 */
	public static String getGetLianTaiAccount() {
		// Method-only request.
		Map m = new HashMap<>();
		m.put("method", "jh.user.fundaccount");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取存管通充值的code
	 * 
	 * @param method
	 * @param bank_no
	 * @param money
	 * @param fundCode
	 * @return
	 */
	public static String getCqgInCode(String method, String bank_no,
			String money, String fundCode) {
		// The caller supplies the remote method name, so it chooses which endpoint receives
		// bank_no, money and fund_code.
		Map m = new HashMap<>();
		m.put("method", method);
		m.put("bank_no", bank_no);
		m.put("money", money);
		m.put("fund_code", fundCode);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取存管通确认充值的token
	 * 
	 * @param out_trade_no
	 * @param valid_code
	 * @return
	 */
	public static String getCqgInSure(String out_trade_no, String valid_code) {
		// Trade number and code are sent unchanged.
		Map m = new HashMap<>();
		m.put("method", "jh.user.advancepayavailablebalance");
		m.put("out_trade_no", out_trade_no);
		m.put("valid_code", valid_code);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 提现
	 * 
	 * @param method
	 * @param bank_no
	 * @param fund_code
	 * @param money
	 * @return
	 */
	public static String getEnchashment(String method, String bank_no,
			String fund_code, String money) {
		// The caller picks the method. The keys differ from getCqgInCode: bank_no goes out as
		// bankacco, fund_code as fundcode and money as amount.
		Map m = new HashMap<>();
		m.put("method", method);
		m.put("bankacco", bank_no);
		m.put("fundcode", fund_code);
		m.put("amount", money);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取消息列表
	 * 
	 * @return
	 */
	public static String getGetMessageManagerMethod(int page) {
		// page 1 goes out as "1".
		Map m = new HashMap<>();
		m.put("method", "jh.user.getmsg");
		m.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取广场外链广告
	 * 
	 * @return
	 */
	public static String getDarenAd() {
		// Method-only request.
		Map m = new HashMap<>();
		m.put("method", "jh.show.getAdList");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取账户信息
	 * 
	 * @return
	 */
	public static String getGetUserAccount() {
		// Method-only request, separate from getGetNewUserAccount's method.
		Map m = new HashMap<>();
		m.put("method", "jh.user.account");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取估值
	 * 
	 * @param fundCode
	 * @return
	 */
	public static String getEstimateValueByCode(String fundCode) {
		// Keyed by fund_code with an underscore.
		Map m = new HashMap<>();
		m.put("method", "jh.fund.getestimatevaluebycode");
		m.put("fund_code", fundCode);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 搜索问答用户
	 * 
	 * @return
	 */
	public static String getSearchQA(String msg_id, String user_name, int page,
			int page_size) {
		// user_name is sent as nick_name. Every value is concatenated with "", so page 1 and
		// page_size 20 become "1" and "20" and a null msg_id becomes "null".
		Map m = new HashMap<>();
		m.put("method", "jh.user.searchqa");
		m.put("page", page + "");
		m.put("nick_name", user_name + "");
		m.put("msg_id", msg_id + "");
		m.put("page_size", page_size + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取兑换中心
	 * 
	 * @return
	 */
	public static String getGetExchangeMethod() {
		// Method-only request.
		Map m = new HashMap<>();
		m.put("method", "jh.activity.exchangeindex");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 领奖中心
	 * 
	 * @return
	 */
	public static String getMyAwardMethod() {
		// Method-only request.
		Map m = new HashMap<>();
		m.put("method", "jh.activity.awardindex");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取红包
	 * 
	 * @return
	 */
	public static String getPacketval() {
		// Method-only request.
		Map m = new HashMap<>();
		m.put("method", "jh.activity.getpacketval");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取应用信息
	 * 
	 * @return
	 */
	public static String getImgInfo() {
		// Method-only request, despite the image-related name.
		Map m = new HashMap<>();
		m.put("method", "jh.basic.getappinfo");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取图片详情
	 * 
	 * @return
	 */
	public static String getImagesUrl() {
		// Method-only request.
		Map m = new HashMap<>();
		m.put("method", "jh.activity.getacsharedetail");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取积分列表
	 * 
	 * @param type
	 *            列表类型
	 * @param page
	 *            页码数
	 * @return
	 */
	public static String getAwardList(String type, String page) {
		// type and page are both Strings and pass through as given.
		Map m = new HashMap<>();
		m.put("method", "jh.activity.integrallist");
		m.put("type", type);
		m.put("page", page);
		return JYBMapToUrlUtils.getUrl(m);
	}
	
	/**
	 * 获取策略市场（自助搜索）
	 * @return
	 */
	public static String getInvestType() {
		// Method-only request; getChannleManageSave below saves a choice for it.
		Map m = new HashMap<>();
		m.put("method", "jh.fund.investmenttype");
		return JYBMapToUrlUtils.getUrl(m);
		
	}
	
	public static String getChannleManageSave(String type){
		// The chosen type string is sent under investment_type.
		Map m = new HashMap<>();
		m.put("method", "jh.fund.addinvestmenttype");
		m.put("investment_type", type);
		return JYBMapToUrlUtils.getUrl(m);
		
	}
	
	
	/**
	 * 获取热门排行
	 * @return
	 */
	public static String getGetHotTopicMethod(int page, String requestType) {
		// page is converted from int; requestType is sent under type.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.getallrensay");
		m.put("page", page + "");
		m.put("type", requestType);
		return JYBMapToUrlUtils.getUrl(m);
	}
	/**
	 * 获取我的关注页面的数据
	 * 
	 * @return
	 */
	public static String getGetStates(String user_id, int requestType,
			String sharetype, String page) {
		// requestType is what is sent under page, while the page argument goes to showsource and
		// sharetype to source.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.states");
		m.put("user_id", user_id);
		m.put("page", requestType + "");
		m.put("source", sharetype);
		m.put("page", requestType + "");
		m.put("showsource", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取我的关注页面的数据
	 * 
	 * @return
	 */
	public static String getGetStatesByAsource(String user_id,
			int requestType, String sharetype, String selectType, String page) {
		// Same layout as getGetStates plus selectType under asource: requestType under page and
		// page under showsource.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.states");
		m.put("user_id", user_id);
		m.put("page", requestType + "");
		m.put("source", sharetype);
		m.put("asource", selectType);
		m.put("showsource", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 删除动态广播
	 * 
	 * @return
	 */
	public static String getDelstate(String user_id, String msg_id, String is_qa) {
		// is_qa+"" turns a null flag into "null"; the two-argument overload below leaves the key
		// out entirely.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.delstate");
		m.put("user_id", user_id);
		m.put("msg_id", msg_id);
		m.put("is_qa", is_qa+"");
		return JYBMapToUrlUtils.getUrl(m);
	}
	
	/**
	 * 删除动态广播 (without the question flag)
	 */
	public static String getDelstate(String user_id, String msg_id) {
		// Same request as above without is_qa.
		Map<String, String> m = new HashMap<String, String>();
		m.put("method", "jh.circle.delstate");
		m.put("user_id", user_id);
		m.put("msg_id", msg_id);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 邀请回答
	 * @param answeredId
	 * @param msgId
	 * @return
	 */
	public static String invitationToAnswer(String answeredId, String msgId) {
		// answeredId goes out as answered_id.
		Map m = new HashMap<>();
		m.put("method", "jh.user.invitationtoanswer");
		m.put("answered_id", answeredId);
		m.put("msg_id", msgId);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 关注跟取消关注
	 * 
	 * @param user_id
	 * @param type
	 * @param op_user_id
	 * @return
	 */
	public static String getGetMineCancleAttention(String user_id,
			String type, String op_user_id) {
		// One builder serves both follow and unfollow; the caller's type value selects which, and
		// both user ids are sent.
		Map<String, String> ma = new HashMap<>();
		ma.put("method", "jh.circle.focus");
		ma.put("op_user_id", op_user_id);
		ma.put("user_id", user_id);
		ma.put("type", type);
		return JYBMapToUrlUtils.getUrl(ma);
	}

	/**
	 * 获取我关注某个类型的人
	 * 
	 * @return
	 */
	public static String getGetMineAttention(String user_id, String type,
			int page) {
		// user_id, type and page; page is converted from int.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.myfocus");
		m.put("user_id", user_id);
		m.put("type", type);
		m.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取关注我的全部人
	 * 
	 * @return
	 */
	public static String getGetMineFuns(String user_id, String type, int page) {
		// Same parameter layout as getGetMineAttention for a different remote method.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.myfuns");
		m.put("user_id", user_id);
		m.put("type", type);
		m.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取我的收藏
	 * 
	 * @return
	 */
	public static String getGetMineCancleCollection(int page) {
		// Only page is sent; getCollect reaches the same remote method and adds user_id.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.mycollect");
		m.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取关注的基金
	 * 
	 * @return
	 */
	public static String getGetMineCancleMyFund(String user_id, int page) {
		// user_id and page, with page converted from int.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.myfund");
		m.put("user_id", user_id);
		m.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 点赞或者取消点赞的广播
	 * 
	 * @return
	 */
	public static String getGetMineZan(int type, String msg_id) {
		// type is an int converted with type+"", so type 1 goes out as "1".
		Map m = new HashMap<>();
		m.put("method", "jh.circle.domsgpraise");
		m.put("type", type + "");
		m.put("msg_id", msg_id);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取底部条目
	 * 
	 * @return
	 */
	public static String getGetMineTopicGalleryData(int page, String w, String h) {
		// w and h are passed as Strings, unconverted; page is converted from int.
		Map m = new HashMap<>();
		m.put("method", "jh.show.list");
		m.put("page", page + "");
		m.put("w", w);
		m.put("h", h);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取广播详情
	 * 
	 * @return
	 */
	public static String getGetMineMessageInfo(String msg_id) {
		// Looks up one message by msg_id.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.getstate");
		m.put("msg_id", msg_id);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 补充用户资料接口
	 * 
	 * @return
	 */
	public static String getSaveUserInfoMethod(String nick_name, String style_sign,
			String path) {
		// nick_name, style_sign and photo are each added only when isNullOrEmpter reports them
		// non-empty, so changing only the nickname sends a two-entry map; the image path goes
		// under photo.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.user.edit");
		if (!JYBConversionUtils.isNullOrEmpter(nick_name)) {
			map.put("nick_name", nick_name);
		}
		if (!JYBConversionUtils.isNullOrEmpter(style_sign)) {
			map.put("style_sign", style_sign);
		}
		if (!JYBConversionUtils.isNullOrEmpter(path)) {
			map.put("photo", path);
		}
		return JYBMapToUrlUtils.getUrl(map);

	}

	/**
	 * 获取屏幕提示的接口
	 * 
	 * @return
	 */
	public static String getShowViewInfo(String xinshou) {
		// Combines the caller's xinshou flag with the stored user_id.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.user.getfirstopen");
		map.put("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		map.put("xinshou", xinshou);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 获取设置页的数据接口
	 * 
	 * @return
	 */
	public static String getGetSettingPageMethod() {
		// Method-only request.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.basic.dochannel");
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 获取历史净值
	 * 
	 * @return
	 */
	public static String getNetWorth(String fundcode, int page) {
		// fundcode is the key spelling here, without the underscore used by getFundDetail.
		Map m = new HashMap<>();
		m.put("method", "jh.fund.fundnetvalue");
		m.put("fundcode", fundcode);
		m.put("page", page+"");
		return JYBMapToUrlUtils.getUrl(m);
	}
	
	/**
	 * 注册
	 * 
	 * @return
	 */
	public static String getRegister(String relation_mobile, String pwd,
			String confirm, String userName, String blackBox) {
		// confirm is sent as code; userName+"" turns a null name into "null", while a null
		// blackBox stays a null value.
		Map m = new HashMap<>();
		m.put("method", "jh.user.reg");
		m.put("relation_mobile", relation_mobile);
		m.put("password", pwd);
		m.put("code", confirm);
		m.put("user_name", userName + "");
		m.put("blackBox", blackBox);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取用户的收藏信息
	 */
	public static String getCollect(String user_id, int page) {
		// Same remote method as getGetMineCancleCollection, plus user_id converted with
		// user_id+"".
		Map m = new HashMap<>();
		m.put("method", "jh.circle.mycollect");
		m.put("user_id", user_id + "");
		m.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取热门话题
	 * 
	 * @return
	 */
	public static String getTenHotTopics(String type, int page) {
		// type passes through; page is converted from int.
		Map ma = new HashMap<>();
		ma.put("method", "jh.circle.gettenhottopics");
		ma.put("type", type);
		ma.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(ma);
	}

	/**
	 * 获取社区用户
	 * 
	 * @return
	 */
	public static String getSheQuPeople(String type, int page) {
		// page_size is fixed at "10", so callers can only move through pages.
		Map mp = new HashMap<>();
		mp.put("method", "jh.user.getcommunitypeople");
		mp.put("type", type);
		mp.put("page", page + "");
		mp.put("page_size", "10");
		return JYBMapToUrlUtils.getUrl(mp);
	}

	/**
	 * 删除评论
	 * 
	 * @return
	 */
	public static String getDeleteComment(String msg_id, String comment_id) {
		// Both ids are concatenated with "", so nulls arrive as "null".
		Map m = new HashMap<>();
		m.put("method", "jh.circle.delcomment");
		m.put("comment_id", comment_id + "");
		m.put("msg_id", msg_id + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取转让列表
	 * 
	 * @return
	 */
	public static String getTransferDerlist(int pageNo, int page) {
		// pageNo is sent as page_size and page as page, so (20, 3) asks for page "3" with "20" per
		// page.
		Map m = new HashMap<>();
		m.put("method", "jh.user.gettransferlist");
		m.put("page_size", pageNo + "");
		m.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}
	
	
	/**
	 * 获取精选搜索结果
	 * @param catType
	 * @param page
	 * @return
	 */
	public static String getArtType(String catType, int page) {
		// catType is sent under key.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.getsolicitartdetail");
		m.put("key", catType );
		m.put("page", page+"");
		return JYBMapToUrlUtils.getUrl(m);
	}
	
	
	/**
	 * 获取微博绑定的银行卡
	 * 
	 * @return
	 */
	public static String getBankCardListWeiBo() {
		// Method-only request.
		Map m = new HashMap<>();
		m.put("method", "jh.user.getnewuserweibobindebankcard");
		return JYBMapToUrlUtils.getUrl(m);
	}
	
	/**
	 * 获取微博对应的银行
	 * 
	 * @return
	 */
	public static String getBankCardList() {
		// Method-only request.
		Map m = new HashMap<>();
		m.put("method", "jh.user.getyinhang");
		return JYBMapToUrlUtils.getUrl(m);
	}
	
	/**
	 * 获取基金支持银行卡
	 * 
	 * @return
	 */
	public static String getBankCardListJiJin() {
		// Method-only request.
		Map m = new HashMap<>();
		m.put("method", "jh.user.getfundbankflag");
		return JYBMapToUrlUtils.getUrl(m);
	}
	
	/**
	 * 获取基金绑定银行卡
	 * 
	 * @return
	 */
	public static String getFundBankCard() {
		// Method-only request.
		Map m = new HashMap<>();
		m.put("method", "jh.user.getuserfundbobindebankcard");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 
	 * 获取绑定银行卡（新浪）
	 */
	public static String getGetUserBindBankCard() {
		// Method-only request, separate from getWeiBoBindBankCard's method.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.user.getuserbindebankcard");
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 获取更换银行卡的列表
	 * 
	 * @return
	 */
	public static String getRecord() {
		// Method-only request.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.user.getUnbundcardapply");
		return JYBMapToUrlUtils.getUrl(map);
	}
	

	/**
	 * 获取近期阅读
	 * 
	 * @return
	 */
	public static String  getRecentReads(int page) {
		// page converted from int.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.circle.getUserRecentView");
		map.put("page", page+"");
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 获取榜单数据
	 * 
	 * @return
	 */
	public static String  getBangDan() {
		// Method-only request.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.user.getbillboard");
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 获取讨论列表
	 * 
	 * @return
	 */
	public static String  getDiscussList(String page) {
		// page is a String passed through.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.circle.getdiscusslist");
		map.put("page", page);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 分享调用的接口
	 * 
	 * @return
	 */
	public static String getShareContent(String from) {
		// from passes through unchanged.
		Map<String, String> m = new HashMap<String, String>();
		m.put("method", "jh.user.sharecontent");
		m.put("from", from);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 分享完成接口
	 * 
	 * @return
	 */
	public static String shareFinish(String user_id) {
		// Caller's user id, not the stored one.
		Map<String, String> m = new HashMap<String, String>();
		m.put("method", "jh.activity.sharefinish");
		m.put("user_id", user_id);
		return JYBMapToUrlUtils.getUrl(m);
	}
	
	// 发表动态广场
	public static String getPublic(String user_id, String is_qa,
			String content, String bimgs, String msgid, String imageIds) {
		// Parameters land in keys that differ from their names: is_qa in source, msgid in simgs
		// and imageIds in forward_msgid. Callers rely on this mapping.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.circle.public");
		map.put("user_id", user_id);
		map.put("source", is_qa);
		map.put("content", content);
		map.put("bimgs", bimgs);
		map.put("simgs", msgid);
		map.put("forward_msgid", imageIds);
		return JYBMapToUrlUtils.getUrl(map);
	}
	// 发表主题帖
	public static String getPublicTopic(String user_id, String is_qa,
			String content, String bimgs, String msgid, String isDuilie,
			String cat_id) {
		// Extends the six-argument overload below with cat_id; isDuilie is sent as msg_title, and
		// msgid again goes to simgs.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.circle.public");
		map.put("user_id", user_id);
		map.put("source", is_qa);
		map.put("content", content);
		map.put("bimgs", bimgs);
		map.put("simgs", msgid);
		map.put("cat_id", cat_id);
		map.put("msg_title", isDuilie);
		return JYBMapToUrlUtils.getUrl(map);
	}

	// 发表问答帖
	public static String getPublicTopic(String user_id, String is_qa,
			String content, String bimgs, String msgid, String isDuilie) {
		// Same keys as the seven-argument overload minus cat_id.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.circle.public");
		map.put("user_id", user_id);
		map.put("source", is_qa);
		map.put("content", content);
		map.put("bimgs", bimgs);
		map.put("simgs", msgid);
		map.put("msg_title", isDuilie);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * @param at_baoyauserId 被@的用户id
	 * @param userId 发布人的id
	 * @param type 内容的类型
	 * @param textContent 内容
	 * @return
	 */
	public static Map<String,String> getPublicMapUrl(String at_baoyauserId ,String userId, String type, String textContent, 
			String title, String textLenth,String materialName) {
		// Returns the map rather than a string, so guid, sess_id and the fixed ct, v and ver
		// entries are added here directly. title goes to bimgs, textLenth to simgs and
		// materialName to forward_msgid.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.circle.public");
		map.put("user_id", userId);
		map.put("user_id_at", at_baoyauserId);
		map.put("source", type);
		map.put("content", textContent);
		map.put("bimgs", title);
		map.put("simgs", textLenth);
		map.put("forward_msgid", materialName);
		// guid and sess_id are read at call time; a map built before they change keeps the old
		// values.
		map.put("guid",JYBConversionUtils.getDataFromSharedPrefer("guid") );
		map.put("sess_id",JYBConversionUtils.getDataFromSharedPrefer("sess_id") );
		// These three fixed client fields are repeated in each map-returning builder here, so a
		// change must touch all of them.
		map.put("ct", "2");
		map.put("v", "5.2.5");
		map.put("ver", "1");
		return map;
	}
	
	
	// 发布主题帖
	public static Map<String,String> getPublicTopicMap(String is_orig ,String pmsg_id, String is_qa, String user_id, String source,
			String content, String bimgs, String smgs,String entermsg,String cat_id) {
		// Map-returning form of a topic post: is_orig, pmsg_id and is_qa are sent alongside the
		// post fields, entermsg goes to msg_title, and guid, sess_id and the fixed client fields
		// are added as in getPublicMapUrl.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.circle.public");
		map.put("is_orig", is_orig);
		map.put("pmsg_id", pmsg_id);
		map.put("is_qa", is_qa);
		map.put("user_id", user_id);
		map.put("source", source);
		map.put("content", content);
		map.put("bimgs", bimgs);
		map.put("simgs", smgs);
		map.put("cat_id", cat_id);
		map.put("guid",JYBConversionUtils.getDataFromSharedPrefer("guid") );
		map.put("sess_id",JYBConversionUtils.getDataFromSharedPrefer("sess_id") );
		map.put("msg_title", entermsg);
		map.put("ct", "2");
		map.put("v", "5.2.5");
		map.put("ver", "1");
		return map;
	}
	
	
	//更新的接口
	public static Map<String,String> getUpdatePublicTopicMap(String is_orig , String user_id, String source,
			String content, String bimgs, String smgs,String msg_title,String cat_id, String msg_id) {
		// Mirrors getPublicTopicMap but targets the update method. msg_id identifies the post, and
		// there is no pmsg_id or is_qa.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.circle.updatemsg");
		map.put("is_orig", is_orig);
		map.put("user_id", user_id);
		map.put("source", source);
		map.put("content", content);
		map.put("bimgs", bimgs);
		map.put("simgs", smgs);
		map.put("cat_id", cat_id);
		map.put("guid",JYBConversionUtils.getDataFromSharedPrefer("guid") );
		map.put("sess_id",JYBConversionUtils.getDataFromSharedPrefer("sess_id") );
		map.put("msg_title", msg_title);
		map.put("msg_id", msg_id);
		map.put("ct", "2");
		map.put("v", "5.2.5");
		map.put("ver", "1");
		return map;
	}
	
	
	/**
	 * 获取经验详情
	 * 
	 * @return
	 */
	public static String getExperienceDetail(int page) {
		// page converted from int.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.getuserempirical");
		ma.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(ma);
	}

	/**
	 * 设置与我相关的消息状态
	 * 
	 * @return
	 */
	public static String isShowAboutMeInfo(String flag, String user_id) {
		// flag is sent as status.
		Map ma = new HashMap<>();
		ma.put("method", "jh.circle.domsgstatus");
		ma.put("user_id", user_id);
		ma.put("status", flag);
		return JYBMapToUrlUtils.getUrl(ma);
	}

	/**
	 * 设置转让消息状态
	 * 
	 * @return
	 */
	public static String isShowAboutTransferInfo(String flag, String user_id) {
		// Same layout as isShowAboutMeInfo for the transfer-message status.
		Map ma = new HashMap<>();
		ma.put("method", "jh.circle.dotransstatus");
		ma.put("user_id", user_id);
		ma.put("status", flag);
		return JYBMapToUrlUtils.getUrl(ma);
	}

	/**
	 * 用户详情
	 * 
	 * @return
	 */
	public static String getUserdata(String userId) {
		// Looks up a user by the caller's id.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.getuserdatabyid");
		ma.put("user_id", userId);
		return JYBMapToUrlUtils.getUrl(ma);
	}

	/**
	 * 使用体验金
	 */
	public static String useExperience() {
		// Method-only request.
		Map m = new HashMap<>();
		m.put("method", "jh.user.useexperience");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 达人数据
	 */
	public static String getDarenItem(String yieldType, int page) {
		// yieldType goes out as yield_type; page converted from int.
		Map m = new HashMap<>();
		m.put("method", "jh.user.tarentodata");
		m.put("yield_type", yieldType);
		m.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 用户收藏的广播
	 */
	public static String userMsgCollect(String user_id, String page, String is_qa) {
		// All three values are Strings passed through.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.usermsgcollect");
		m.put("user_id", user_id);
		m.put("page", page);
		m.put("is_qa", is_qa);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 用户专栏
	 */
	public static String userMsgColumns(String user_id, String page) {
		// user_id and page pass through.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.usermsgcolumns");
		m.put("user_id", user_id);
		m.put("page", page);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 记录热门搜索
	 */
	public static String hotsearchset(String fund_code) {
		// fund_code is sent under fundcode.
		Map m = new HashMap<>();
		m.put("method", "jh.fund.hotsearchset");
		m.put("fundcode", fund_code);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 定投信息
	 */
	public static String getGetBightInfo(String fundid, String type) {
		// fundid+"" turns null into "null".
		Map m = new HashMap<>();
		m.put("method", "jh.fund.bight");
		m.put("fund_id", fundid + "");
		m.put("type", type);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 存管通提现订单
	 */
	public static String getCqgOrder(String user_id, String type, String page) {
		// The map stays without a method until the branch below picks one.
		Map m = new HashMap<>();
		// CQG_type is a shared static field and is checked for null before equals, so an unset
		// value falls to the second method name. Only the exact text "cunguan" picks the first.
		if (JYBApplication.CQG_type != null && JYBApplication.CQG_type.equals("cunguan")) {
			m.put("method", "jh.user.getcunguanweibodeposittixianorder");
		} else {
			m.put("method", "jh.user.getweibodeposittixianorder");
		}
		m.put("type", type);
		m.put("user_id", user_id);
		m.put("page", page);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 最新动态
	 */
	
	public static String getNewstates(String page, String type) {
		// page and type are Strings passed through.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.newstates");
		m.put("page", page);
		m.put("type", type);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 广场评论赞
	 * 
	 */
	public static String getCommentZan(String type, String msgId,
			String commentId) {
		// Same remote method as getMsgCommentById, but sends type where that one sends page.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.getmsgcommentbyid");
		m.put("type", type);
		m.put("msg_id", msgId);
		m.put("comment_id", commentId);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 广场评论
	 * 
	 */
	public static String getCommentList(String page, String msgId,
			String commentId) {
		// page, msg_id and comment_id pass through unchanged.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.getcommentlistbymsgcommentid");
		m.put("page", page);
		m.put("msg_id", msgId);
		m.put("comment_id", commentId);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 发表回复
	 * 
	 */
	public static String getSendComment(String msgId, String type,
			String conTent, String cUid) {
		// Every value is concatenated with "", so null arguments arrive as "null". The
		// three-argument overload below sends no comment_uid.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.comment");
		m.put("msg_id", msgId + "");
		m.put("content", conTent + "");
		m.put("comment_uid", cUid + "");
		m.put("type", type + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 发表回复 (to the post, no user replied to)
	 */
	public static String getSendComment(String msgId, String type, String conTent) {
		// Reply to the post itself: identical to the four-argument form without comment_uid.
		Map<String, String> m = new HashMap<String, String>();
		m.put("method", "jh.circle.comment");
		m.put("msg_id", msgId + "");
		m.put("content", conTent + "");
		m.put("type", type + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 自选易三方存管协议页面
	 */
	public static String getZXYTiaoKuan() {
		// Method-only request.
		Map<String, String> m = new HashMap<String, String>();
		m.put("method", "jh.basic.zxytiaokuan");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 实名认证
	 * 
	 */
	public static String getSetRealName(String id_number, String real_name) {
		// id_number and real_name go out under idNumber and realName.
		Map<String, String> m = new HashMap<String, String>();
		m.put("method", "jh.user.setrealname");
		m.put("idNumber", id_number);
		m.put("realName", real_name);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取搜索结果
	 * 
	 */
	public static String getSearchByName(String key, String userId) {
		// key and the caller's user id pass through.
		Map m = new HashMap<>();
		m.put("method", "jh.fund.dynamicsearchbox");
		m.put("key", key);
		m.put("user_id", userId);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 动态广播提示提示语
	 * 
	 */
	public static String getThinkInfo(String key) {
		// key+"" turns a null key into "null".
		Map m = new HashMap<>();
		m.put("method", "jh.circle.dynamicmsgsearchbox");
		m.put("key", key + "");
		return JYBMapToUrlUtils.getUrl(m);
	}/**
	 * 绑卡获取验证码
	 */
	public static String getUserBindBankCard(String yuliumoblie, String bank_no,
			String bankname) {
		// bank_no and yuliumoblie go through encryptByPublic, while bankname is sent unencrypted.
		// Unlike getUserBindeBankCardAdvance, nothing is concatenated first, so a null reaches
		// encryptByPublic as null.
		Map<String, String> map = new HashMap<String, String>();
			map.put("method", "jh.user.userbindebankcard");
			map.put("bank_no", JYBRsaUtils
					.encryptByPublic(bank_no));
		map.put("bankname", bankname);
		map.put("yuliumoblie", JYBRsaUtils
				.encryptByPublic(yuliumoblie));
		return JYBMapToUrlUtils.getUrl(map);
	}
	/**
	 *交易记录查看
	 */
	public static String getTransferBaoYaDerlist(int pageNo, int page, String string, String typeString) {
		// string holds the remote method name; pageNo goes to page_size.
		Map m = new HashMap<>();
		m.put("method", string);
		m.put("page_size", pageNo + "");
		m.put("page", page + "");
		
		// typeString must not be null. If it contains "jyblc" anywhere, e.g. "jyblc_list", getUrl
		// is used; otherwise getBaoYaUrl.
		return typeString.contains("jyblc")?JYBMapToUrlUtils.getUrl(m):JYBMapToUrlUtils.getBaoYaUrl(m);
	}
	/**
	 *定期查看
	 */
	public static String getDingQiAccount(String typeString, String isOld, int page, String pagesize) {
		// typeString and isOld are concatenated with "", so nulls arrive as "null".
		Map m = new HashMap<>();
		m.put("method", "jh.user.myaccountdetail");
		m.put("type", typeString + "");
			m.put("isold", isOld+"");
			
		
		m.put("page", page + "");
		m.put("page_size", pagesize + "");
		// The builder depends on the stored oldtype: exactly "105" gives getBaoYaUrl, a missing or
		// different value gives getUrl. The stored value is fetched once for the null check and
		// again for the comparison.
		return JYBConversionUtils.getDataFromSharedPrefer("oldtype")!=null &&JYBConversionUtils.getDataFromSharedPrefer("oldtype").equals("105")?
				JYBMapToUrlUtils.getBaoYaUrl(m):JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 *定期查看
	 */
	public static String getDingQiAccount(String typeString, String isOld, int page) {
		// Three-argument form: no page_size is sent, and getUrl is always used regardless of
		// oldtype.
		Map m = new HashMap<>();
		m.put("method", "jh.user.myaccountdetail");
		m.put("type", typeString + "");
		m.put("isold", isOld + "");
		m.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 基金转换标识
	 */
	public static String jijintransferData(String fund_code) {
		// fund_code is sent under fundcode.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.getfundtransflag");
		ma.put("fundcode", fund_code);
		return JYBMapToUrlUtils.getUrl(ma);
	}

	/**
	 * 跟投定投信息
	 */
	public static String getFollowSignBight(String userid, String type) {
		// userid+"" turns null into "null".
		Map ma = new HashMap<>();
		ma.put("method", "jh.fund.followsignbight");
		ma.put("user_id", userid + "");
		ma.put("type", type);
		return JYBMapToUrlUtils.getUrl(ma);
	}

	/**
	 * 专家（创建专家用）
	 * @param user_id
	 * @param sign_name
	 * @param mark
	 * @param spec_col
	 * @return
	 */
	public static String postExperInfo(String user_id, String sign_name,
			String mark, String spec_col) {
		// All four Strings pass through unchanged.
		Map<String, String> ma = new HashMap<String, String>();
		ma.put("method", "jh.user.addTalentapply");
		ma.put("user_id", user_id);
		ma.put("sign_name", sign_name);
		ma.put("mark", mark);
		ma.put("spec_col", spec_col);
		return JYBMapToUrlUtils.getUrl(ma);
	}
	/**
	 * 猜你想问
	 * @param type
	 * @return
	 */
	public static String getConmonQuestion(int type) {
		// type is converted from int.
		Map ma = new HashMap<>();
		ma.put("method", "jh.circle.getCommonQuestion");
		ma.put("type", type+"");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 猜你想搜
	 * @param type
	 * @return
	 */
	public static String getSearchBox(int type) {
		// Same int-to-text conversion for type as getConmonQuestion.
		Map ma = new HashMap<>();
		ma.put("method", "jh.circle.topichotsearchbox");
		ma.put("type", type+"");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 搜索问题
	 * @param key
	 * @return
	 */
	public static String searchQuestion(String key) {
		// key+"" turns a null key into "null".
		Map ma = new HashMap<>();
		ma.put("method", "jh.circle.searchQuestion");
		ma.put("key", key+"");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 搜索关键字
	 * @return
	 */
	public static String getAddSearchInfo(String key, int type) {
		// Records a search term along with its int type.
		Map ma = new HashMap<>();
		ma.put("method", "jh.circle.msgsearchset");
		ma.put("key", key+"");
		ma.put("type", type+"");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 广场列表
	 * 
	 * @return
	 */
	public static String getAllRenSay(String type, String str) {
		// Two-argument form: str is sent as page. The three- and four-argument overloads add
		// showsource, or hotsort and user_id.
		Map<String, String> ma = new HashMap<String, String>();
		ma.put("method", "jh.circle.getallrensay");
		ma.put("type", type);
		ma.put("page", str);
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 广场搜索
	 * 
	 * @return
	 */
	public static String getAllRenSay(String type, String str, String page) {
		// str is sent as page and the page argument as showsource.
		Map ma = new HashMap<>();
		ma.put("method", "jh.circle.getallrensay");
		ma.put("type", type);
		ma.put("page", str);
		ma.put("showsource", page+"");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 微分享列表
	 * 
	 * @return
	 */
	public static String getMicroShareAllRenSay(String userId, String type, String str) {
		// str is sent as page along with the caller's user id.
		Map<String,String> ma = new HashMap<String, String>();
		ma.put("method", "jh.circle.getMicroShareAllRenSay");
		ma.put("type", type);
		ma.put("page", str);
		ma.put("user_id", userId);
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 微分享标题
	 * 
	 * @return
	 */
	public static String getMicroShareAllTitle() {
		// Method-only request.
		Map<String,String> ma = new HashMap<String, String>();
		ma.put("method", "jh.circle.getMicroShareAllTitle");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 热门搜索
	 * 
	 * @return
	 */
	public static String getGetUserSearchHotTop(String type, int str) {
		// type is sent as searchterms and str as page.
		Map ma = new HashMap<>();
		ma.put("method", "jh.circle.searchmsg");
		ma.put("page", str+"");
		ma.put("searchterms", type+"");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 热门用户
	 * 
	 * @return
	 */
	public static String getGetUserSearch(String type, int str, int page) {
		// str is sent as page and page as page_size, so ("x", 2, 10) asks for page "2" of size
		// "10".
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.gethotuser");
		ma.put("cat_type", type);
		ma.put("page_size", page+"");
		ma.put("page", str+"");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 用户搜索
	 * 
	 * @return
	 */
	public static String getGetUserSearchButton(String type, int str, int page) {
		// type is sent as nick_name, str as page and page as page_size.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.search");
		ma.put("page", str+"");
		ma.put("nick_name", type+"");
		ma.put("page_size", page+"");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 根据昵称获取用户
	 * 
	 * @return
	 */
	public static String getGetUserIdbyName(String type, int str) {
		// Only nick_name is sent, taken from type.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.getbynick");
		ma.put("nick_name", type+"");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 幸运榜
	 * 
	 * @return
	 */
	public static String getLuckyBang(String type, int page) {
		// type is sent as page and the int page as page_size.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.getluckypeople");
		ma.put("page", type);
		ma.put("page_size", page+"");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 土豪榜
	 * 
	 * @return
	 */
	public static String getTuHaoBang(String type, int page) {
		// Same key layout as getLuckyBang for a different remote method.
		Map ma = new HashMap<>();
		ma.put("method", "jh.user.getluckytoppeople");
		ma.put("page", type);
		ma.put("page_size", page+"");
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	/**
	 * 撤单记录 天天申请的赎回记录
	 * 
	 * @return
	 */
	public static String getTianTianDetail(String instId) {
		// instId goes under the key ApplyId.
		Map ma = new HashMap<>();
		ma.put("method", "jh.ttfund.gettradeinfo");
		ma.put("ApplyId", instId);
		return JYBMapToUrlUtils.getUrl(ma);
	}

	/**
	 * 获取转让验证码
	 * 
	 * @return
	 */
	public static String getTransferCode() {
		// type is fixed at "5", the same literal getYanZhenTransferCode sends.
		Map ma = new HashMap<>();
		ma.put("method", "jh.transfer.getcode");
		ma.put("type", "5");
		return JYBMapToUrlUtils.getUrl(ma);
	}

	/**
	 * 获取转让信息
	 * 
	 * @return
	 */
	public static String getTransferInfo(String fundCode) {
		// fundCode+"" turns null into "null".
		Map ma = new HashMap<>();
		ma.put("method", "jh.transfer.transferapplay");
		ma.put("fundcode", fundCode + "");
		return JYBMapToUrlUtils.getUrl(ma);
	}

	/**
	 * 验证并创建转让
	 * 
	 * @return
	 */
	public static String getYanZhenTransferCode(String code, String fund_code, String pro_value, String trams_price, String trans_rate, String jianli, String act_arrive, String ponad, String daodate) {
		// Several arguments map to differently spelt keys: trams_price to trans_price, act_arrive
		// to act_arrival, ponad to poundage and daodate to matdays; type is fixed at "5".
		Map ma = new HashMap<>();
		ma.put("method", "jh.transfer.createtransfer");
		ma.put("type", "5");
		ma.put("code", code);
		ma.put("fundcode", fund_code);
		ma.put("pro_value", pro_value);
		ma.put("trans_price", trams_price);
		ma.put("trans_rate", trans_rate);
		ma.put("jianli", jianli);
		ma.put("act_arrival", act_arrive);
		ma.put("poundage", ponad);
		ma.put("matdays", daodate);
		return JYBMapToUrlUtils.getUrl(ma);
	}

	/**
	 * 获取补仓地址
	 * 
	 * @return
	 */
	public static String getRealAdd(Map<String, String> map) {
		// putAll runs after the method entry, so a caller map that contains its own "method" key
		// replaces "jh.order.realadd".
		Map m = new HashMap<>();
		m.put("method", "jh.order.realadd");
		m.putAll(map);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 赎回
	 * 
	 * @param map
	 * @return
	 */
	public static String getRealBack(Map<String, String> map) {
		// Same putAll order as getRealAdd, so a caller's "method" entry wins here too.
		Map m = new HashMap<>();
		m.put("method", "jh.order.realback");
		m.putAll(map);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 原创标签
	 * 
	 * @return
	 */
	public static String getOriginalTags(String key) {
		// key passes through unchanged.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.originaltagbox");
		m.put("key", key);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 新回复列表
	 * 
	 */
	public static String getAllRenSay(String userId, String type, String str,
			int hotSort) {
		// Four-argument form of getAllRenSay: hotSort is converted from int, and the caller's user
		// id is added.
		Map ma = new HashMap<>();
		ma.put("method", "jh.circle.getallrensay");
		ma.put("type", type);
		ma.put("page", str);
		ma.put("hotsort", hotSort + "");
		ma.put("user_id", userId);
		return JYBMapToUrlUtils.getUrl(ma);
	}
	
	
	/**
	 * 基金排行
	 */

	public static  String getJiJInList(String fundCode) {
		// fundCode passes through under fundcode.
		Map ma = new HashMap<>();
		ma.put("method", "jh.fund.fundranking"+"");
		ma.put("fundcode", fundCode);
		return JYBMapToUrlUtils.getUrl(ma);
	}
	/**
	 * 理财记录页面
	 *
	 */
	public static String getmonthlyBill(String date) {
		// date is sent under datatime.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.user.mymbill");
		map.put("datatime",date);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 理财记录详情页面
	 *
	 */
	public static String getmonthlyBillDetail(String time, int page) {
		// time goes under datatime and page is converted from int.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.user.mymbilllog");
		map.put("datatime",time);
		map.put("page",page+"");
		return JYBMapToUrlUtils.getUrl(map);
	}
/**
 * 得到兴趣标签
 * @return
 */
	public static String getTitle() {
		// user_id is read from stored data.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.basic.getinvestmentcat");
		map.put("user_id",JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 兑换下单
	 * @param itemId
	 * @param integral
	 * @param exts
	 * @return
	 */
	public static String getAddOrder(String itemId, String integral, String exts) {
		// Item, integral and exts pass through as Strings.
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "jh.activity.addorder");
		map.put("item_id",itemId);
		map.put("integral", integral);
		map.put("exts",exts);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 获取智能定投
	 * @param page
	 * @param type
	 * @return
	 */
	public static String getInvestment(int page,int type) {
		// Both ints are converted, with type sent as investment_type.
		Map<String,String> map = new HashMap<String, String>();
		map.put("method","jh.fund.investment");
		map.put("page", page+"");
		map.put("investment_type", type+"");
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 意见反馈
	 * @param suggestWord
	 * @param suggestIcon
	 * @return
	 */
	
	public static String getCommITSugest(String suggestWord, String suggestIcon) {
		// suggestIcon+"" turns a missing image into "null".
		Map<String,String> map = new HashMap<String, String>();
		map.put("method","jh.user.feedback");
		map.put("content", suggestWord);
		map.put("imageurl", suggestIcon+"");
		map.put("type", "");
		// othermsg is assembled from fixed text, a fixed version string and the channel value that
		// getAppMetaData reads from the application context.
		map.put("othermsg", "Android(版本号：" + "5.2.5"
						+ ",渠道:"
						+ JYBConversionUtils.getAppMetaData(JYBApplication
								.getContext(), "UMENG_CHANNEL")
						+ ",平台：金元宝)" );
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 发表评论后的回复调用
	 * @param page
	 * @param msgId
	 * @param commentId
	 * @return
	 */
	public static String getMsgCommentById(String page, String msgId, String commentId) {
		// Same remote method as getCommentZan, but sends page instead of type.
		Map<String,String> map = new HashMap<String, String>();
		map.put("method","jh.circle.getmsgcommentbyid");
		map.put("page", page);
		map.put("msg_id", msgId);
		map.put("comment_id", commentId);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 撤单
	 * @param map
	 * @return
	 */
	public static String getCancel(Map<String, String> map) {
		// Caller entries are merged after method, so they override it on a key clash.
		Map m = new HashMap<>();
		m.put("method", "jh.order.cancel");
		m.putAll(map);
		return JYBMapToUrlUtils.getUrl(m);
	}
	
	/**
	 * 达人身份认证页
	 * @return
	 */
	public static String getVerify() {
		// Method-only request.
		Map<String,String> map = new HashMap<String, String>();
		map.put("method", "jh.user.verify");
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 我的预约信息的获取
	 * @return
	 */
	public static String myYuYue() {
		// Method-only request; updataYuYue below writes the same record back.
		Map<String,String> map = new HashMap<String, String>();
		map.put("method", "jh.user.myyuyue");
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 联泰写入购买
	 * @param map
	 * @return
	 */
	public static String getLiantaiAdd(Map<String, String> map) {
		// source is put before putAll, so a caller map with its own source or method replaces the
		// fixed values.
		Map<String,String> m = new HashMap<String, String>();
		m.put("method", "jh.order.realadd");
		m.put("source", "liantai");
		m.putAll(map);
		return JYBMapToUrlUtils.getUrl(m);
	}
	
	/**
	 * 赎回接口
	 * @param map
	 * @return
	 */
	public static String getLiantaiBack(Map<String, String> map) {
		// Same order as getLiantaiAdd: caller entries override method and source.
		Map m = new HashMap<>();
		m.put("method", "jh.order.realback");
		m.put("source", "liantai");
		m.putAll(map);
		return JYBMapToUrlUtils.getUrl(m);
	}
	
	/**
	 * 赎回列表的获取
	 * @param pageNo
	 * @param page
	 * @return
	 */
	public static String getLiantaiRedeemList(int pageNo, int page) {
		// pageNo goes to page_size and page to page.
		Map<String,String> map = new HashMap<String, String>();
		map.put("method","jh.order.getuserfundorderlist");
		map.put("page_size",pageNo+"");
		map.put("page", page+"");
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 需要绑定的验证码
	 * @param mobile
	 * @param code
	 * @return
	 */
	public static String getOtherLoginMobile(String mobile, String code) {
		// mobile and code pass through unchanged.
		Map<String,String> map = new HashMap<String, String>();
		map.put("method","jh.user.otherloginmobile");
		map.put("mobile", mobile);
		map.put("code", code);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 获取活期赎回列表
	 * 
	 * @param pageNo
	 *            页面返回的条目数
	 * @param page
	 *            页面页码数
	 * @return
	 */
	public static String getHuoQiRedeemList(int pageNo, int page) {
		// pageNo is sent as page_size, e.g. (10, 1) gives page_size "10", page "1".
		Map m = new HashMap<>();
		m.put("method", "jh.user.gethuoqiredeemlist");
		m.put("page_size", pageNo + "");
		m.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}
	
	
	/**
	 * 获取天天基金订单列表
	 * 
	 * @param pageNo
	 *            页面返回的条目数
	 * @param page
	 *            页面页码数
	 * @return
	 */
	public static String getTianTianRedeemList(int pageNo, int page) {
		// Same paging layout as getHuoQiRedeemList.
		Map m = new HashMap<>();
		m.put("method", "jh.order.getttfundorderlist");
		m.put("page_size", pageNo + "");
		m.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}
	/**
	 * 活期收益
	 * @return
	 */
	public static String getHuoqiDuring() {
		// Method-only request.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.user.huoqishouyi");
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 申请提现（活期）
	 * @return
	 */
	public static String redeemHuoQi(String fundCode, String amount) {
		// amount is sent as money.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.user.huoqiredeemapply");
		map.put("fund_code", fundCode);
		map.put("money", amount);
		return JYBMapToUrlUtils.getUrl(map);
	}
	
	/**
	 * 活期赎回记录行 点进去的撤销项目
	 * @param id
	 * @return
	 */
	public static String huoqiRevoke(String id, String userId) {
		// Both ids pass through unchanged.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.user.huoqirevoke");
		map.put("id", id);
		map.put("user_id", userId);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 添加圈子分类
	 */
	public static String addCircleCat(String userId, String catId) {
		// cat_id and user_id pass through; alladdCircleCat and delCircleCat use the same two keys.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.circle.addCircleCat");
		map.put("cat_id", catId);
		map.put("user_id", userId);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 添加全部圈子分类
	 */
	public static String alladdCircleCat(String userId, String catId) {
		// Same keys as addCircleCat for a different remote method.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.circle.alladdCircleCat");
		map.put("cat_id", catId);
		map.put("user_id", userId);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 删除圈子分类
	 */
	public static String delCircleCat(String userId, String catId) {
		// Same keys as addCircleCat.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.circle.delCircleCat");
		map.put("cat_id", catId);
		map.put("user_id", userId);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 获取圈子分类
	 */
	public static String getCircleCat(String userId) {
		// Only user_id is sent.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.circle.getCircleCat");
		map.put("user_id", userId);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 删除漂浮广告
	 */
	public static String deleteAd(String type, String adId) {
		// Both values are concatenated with "", so nulls become "null".
		Map m = new HashMap<>();
		m.put("method", "jh.circle.deldriftad");
		m.put("type", type + "");
		m.put("ad_id", adId + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 评论点赞
	 */
	public static String doCommentPraise(String commentId, String msgId, String type) {
		// comment_id, msg_id and type pass through unchanged.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.circle.docommentpraise");
		map.put("comment_id", commentId);
		map.put("msg_id", msgId);
		map.put("type", type);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 收藏广播
	 */
	public static String doMsgCollect(String type, String msgId) {
		// type and msg_id pass through unchanged.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.circle.domsgcollect");
		map.put("type", type);
		map.put("msg_id", msgId);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 加入专栏
	 */
	public static String doMsgColumns(String type, String msgId) {
		// Same keys as doMsgCollect for a different remote method.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.circle.domsgcolumns");
		map.put("type", type);
		map.put("msg_id", msgId);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 打赏
	 */
	public static String doPrize(String msgId, String ybNum) {
		// ybNum goes out as yb_num.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.activity.doprize");
		map.put("msg_id", msgId);
		map.put("yb_num", ybNum);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 获取广播的打赏信息
	 */
	public static String getMsgPrize(String msgId) {
		// Only msg_id is sent.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.activity.getmsgprize");
		map.put("msg_id", msgId);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 关注回答
	 */
	public static String focusanswered(String userId, String msgId, int type) {
		// type is converted from int.
		Map m = new HashMap<>();
		m.put("method", "jh.circle.focusanswered");
		m.put("user_id", userId);
		m.put("msg_id", msgId);
		m.put("type", type + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 添加银行卡
	 */
	public static String getAddBankCard(Map<String, String> map) {
		// putAll follows the method entry, so caller keys override it.
		Map<String, String> m = new HashMap<>();
		m.put("method", "jh.user.addbankcard");
		m.putAll(map);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取银行限额
	 */
	public static String getBankLimit() {
		// Method-only request.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.user.getyinhanandroidgedu");
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 获取投资者个人信息
	 */
	public static String getBaoYaNewUserAccount() {
		// Same remote method as getGetNewUserAccount, but built with getBaoYaUrl.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.user.myaccount");
		return JYBMapToUrlUtils.getBaoYaUrl(map);
	}

	/**
	 * 首页活动
	 */
	public static String getBaseDataActivity() {
		// Method-only request.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.basic.getactivity");
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 安装统计
	 */
	public static String getBaseInstall(String mobileVersion, String systemVersion, String imei, String imsi,
			String channelId) {
		// Each device field goes under an underscored key, e.g. mobileVersion as mobile_version.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.basic.install");
		map.put("mobile_version", mobileVersion);
		map.put("system_version", systemVersion);
		map.put("imei", imei);
		map.put("imsi", imsi);
		map.put("channel_id", channelId);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 广播评论列表
	 */
	public static String getCommentByMsgId(String page, String msgId) {
		// page and msg_id pass through.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.circle.getcommentbymsgid");
		map.put("page", page);
		map.put("msg_id", msgId);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 获取达人申请信息
	 */
	public static String getExperInfo(String userId) {
		// Reads what postExperInfo submitted, keyed by user_id.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.user.getTalentapply");
		map.put("user_id", userId);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 基金订单详情
	 */
	public static String getFundDeatils(String fundCode) {
		// fundCode+"" turns null into "null".
		Map m = new HashMap<>();
		m.put("method", "jh.user.getuserorderdetailbyfundcode");
		m.put("fundcode", fundCode + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 根据id获取基金
	 */
	public static String getGetFundById(String fundIds) {
		// fundIds is one String sent under fund_ids.
		Map m = new HashMap<>();
		m.put("method", "jh.fund.getbyids");
		m.put("fund_ids", fundIds + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 基金评论列表
	 */
	public static String getGetFundComment(String fundId, int page, String hotSign) {
		// fundId and hotSign are concatenated with "", so nulls arrive as "null".
		Map m = new HashMap<>();
		m.put("method", "jh.fund.getcomment");
		m.put("fund_id", fundId + "");
		m.put("page", page + "");
		m.put("hot_sign", hotSign + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 根据基金代码获取基金id
	 */
	public static String getGetFundIdByCode(String fundCode) {
		// Keyed by fund_code with an underscore.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.fund.getfundidbycode");
		map.put("fund_code", fundCode);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 收益记录
	 */
	public static String getGetIncomeLogs(int page, int pageSize) {
		// Both ints are converted.
		Map m = new HashMap<>();
		m.put("method", "jh.user.incomelogs");
		m.put("page", page + "");
		m.put("page_size", pageSize + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 获取用户信息
	 */
	public static String getGetInfo() {
		// Method-only request.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.user.getinfo");
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 获取订单类型
	 */
	public static String getGetJiLuTitle() {
		// Method-only request.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.order.getordertype");
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 圈子首页数据
	 */
	public static String getGetMineData(String userId, String source, String showSource) {
		// showSource+"" turns null into "null".
		Map m = new HashMap<>();
		m.put("method", "jh.circle.index");
		m.put("showsource", showSource + "");
		m.put("user_id", userId);
		m.put("source", source);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 通讯录好友
	 */
	public static String getGetNewFriends(String type, String page, String userId) {
		// type and page are concatenated with "", and user_id passes through.
		Map m = new HashMap<>();
		m.put("method", "jh.user.contactuser");
		m.put("type", type + "");
		m.put("page", page + "");
		m.put("user_id", userId);
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 基金账户
	 */
	public static String getJiJInAccount(String isOld, int page) {
		// page_size is fixed at "20", and getBaoYaUrl is always used.
		Map m = new HashMap<>();
		m.put("method", "jh.user.newfundaccount");
		m.put("isold", isOld + "");
		m.put("page", page + "");
		m.put("page_size", "20");
		return JYBMapToUrlUtils.getBaoYaUrl(m);
	}

	/**
	 * 问答用户
	 */
	public static String getQaUser(String msgId, String catType, int page, int pageSize) {
		// pageSize and page are converted from int.
		Map m = new HashMap<>();
		m.put("method", "jh.user.getqauser");
		m.put("msg_id", msgId + "");
		m.put("cat_type", catType);
		m.put("page_size", pageSize + "");
		m.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 第三方登录
	 */
	public static String getThirdLogin(String nickName, String userName, String photoUrl, String sourceSn,
			String source) {
		// All five values pass through unchanged.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.user.otherlogin");
		map.put("nick_name", nickName);
		map.put("user_name", userName);
		map.put("photo_url", photoUrl);
		map.put("source_sn", sourceSn);
		map.put("source", source);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 交易详情
	 */
	public static String getTradeDetail(String applyTime, String type, String fundCode) {
		// Apply time, type and fund code pass through.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.order.tradedetail");
		map.put("apply_time", applyTime);
		map.put("type", type);
		map.put("fund_code", fundCode);
		// inver_type is a shared static field checked for null first; only "105" selects
		// getBaoYaUrl.
		return JYBApplication.inver_type != null && JYBApplication.inver_type.equals("105")
				? JYBMapToUrlUtils.getBaoYaUrl(map) : JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 推荐广播
	 */
	public static String getTuiJianRenSay(String page, String behotTimeTmp, String type) {
		// user_id is read from stored data; the four-argument overload adds msg_ids.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.circle.getrecommendmsg");
		map.put("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		map.put("page", page);
		map.put("behot_time_tmp", behotTimeTmp);
		map.put("type", type);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 推荐广播
	 */
	public static String getTuiJianRenSay(String page, String behotTimeTmp, String type, String msgIds) {
		// Same as the three-argument form plus msg_ids.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.circle.getrecommendmsg");
		map.put("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		map.put("page", page);
		map.put("behot_time_tmp", behotTimeTmp);
		map.put("type", type);
		map.put("msg_ids", msgIds);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 发表回复的参数
	 */
	public static Map<String, String> getUrlMapByComment(String msgId, String type, String content) {
		// Returns the map itself, so guid, sess_id and the fixed client fields are added here;
		// values are concatenated with "".
		Map m = new HashMap<>();
		m.put("method", "jh.circle.comment");
		m.put("msg_id", msgId + "");
		m.put("content", content + "");
		m.put("type", type + "");
		m.put("guid", JYBConversionUtils.getDataFromSharedPrefer("guid"));
		m.put("sess_id", JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
		m.put("ct", "2");
		m.put("v", "5.2.5");
		m.put("ver", "1");
		return m;
	}

	/**
	 * 获取微博绑定的银行卡
	 */
	public static String getWeiBoBindBankCard() {
		// Method-only request, separate from getBankCardListWeiBo's method.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.user.getuserweibobindebankcard");
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 订单列表
	 */
	public static String getWeiBoOrDerlist(int pageNo, int page, String method) {
		// The caller supplies the method; pageNo goes to page_size.
		Map m = new HashMap<>();
		m.put("method", method);
		m.put("page_size", pageNo + "");
		m.put("page", page + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 位置记录
	 */
	public static String getlocationRecord(int pageNo, int page, String userId) {
		// pageNo goes to page_size and page to page.
		Map m = new HashMap<>();
		m.put("method", "jh.order.getlocationRecord");
		m.put("page", page + "");
		m.put("user_id", userId);
		m.put("page_size", pageNo + "");
		return JYBMapToUrlUtils.getUrl(m);
	}

	/**
	 * 还款计划
	 */
	public static String huanKuanJiHua() {
		// Method-only request.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.user.huankuanjihua");
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 分享广播完成
	 */
	public static String shareComplete(String url) {
		// url passes through unchanged.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.activity.sharemsgfinish");
		map.put("url", url);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 上传分享图片
	 */
	public static String upImage(String url) {
		// Same single url key as shareComplete.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.activity.acshareupimg");
		map.put("url", url);
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 上传通讯录
	 */
	public static String upLoadConstacts() {
		// Method-only request.
		Map<String, String> map = new HashMap<>();
		map.put("method", "jh.user.contacts");
		return JYBMapToUrlUtils.getUrl(map);
	}

	/**
	 * 更新我的预约
	 */
	public static String updataYuYue(JYBOrderCQGBean bean, String closeZrFund) {
		// bean and bean.data must not be null, since their fields are read directly.
		Map m = new HashMap<>();
		m.put("method", "jh.user.updatemyyuyue");
		// user_id and coupon_type are put as they are, while the other fields are concatenated
		// with "", so a null field arrives as "null".
		m.put("user_id", bean.data.user_id);
		m.put("ytotalmoney", "" + bean.data.ytotalmoney);
		m.put("maxmoney", "" + bean.data.maxmoney);
		m.put("pstarttime", "" + bean.data.pstarttime);
		m.put("pendtime", "" + bean.data.pendtime);
		m.put("anticipated_income", "" + bean.data.anticipated_income);
		m.put("available_balance", "" + bean.data.available_balance);
		m.put("ytmoney", "" + bean.data.ytmoney);
		m.put("isclose", "" + bean.data.isclose);
		m.put("add_time", "" + bean.data.add_time);
		m.put("id", "" + bean.data.id);
		m.put("coupon_type", bean.data.coupon_type);
		m.put("closezrfund", "" + closeZrFund);
		m.put("minmoney", "" + bean.data.minmoney);
		return JYBMapToUrlUtils.getUrl(m);
	}
}
