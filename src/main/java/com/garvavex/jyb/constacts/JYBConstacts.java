/*
 * Groups the app's shared constants into nested static classes, so callers write them as
 * JYBConstacts.Group.NAME. The groups cover request type codes, error codes, sort orders, list row
 * kinds, dialog and loading signals, preference file and key names, and display label lists. Most
 * members are static final int or String constants, which Java copies into the calling code when
 * it is compiled, so callers must be recompiled after a value changes. The ArrayList fields are
 * filled by static blocks instead. Each nested class runs its static block on its own first use,
 * not when the outer class starts.
 */
package com.garvavex.jyb.constacts;

import java.util.ArrayList;

public class JYBConstacts {
	/**
	 * The order of the add calls below fixes each suffix's index, so inserting or removing an
	 * entry shifts the index of every entry after it. The list is public, static and not final, so
	 * every caller shares this one instance and can change it.
	 */
	public static ArrayList<String> imgUrlEnd = new ArrayList<String>();
	static {
		// This block runs once, when JYBConstacts is initialised, and leaves seven entries at
		// indexes 0 to 6.
		imgUrlEnd.add("400x0xs");//对应IMG_SIZE_NOMARL1
		imgUrlEnd.add("120x120");//对应IMG_SIZE_CIRCLE_PHOTO1

		imgUrlEnd.add("130x130xc");//对应IMG_SIZE_CIRCLE_PHOTO2
		// Index 3 holds this entry. The pairs at indexes 2–3 and 4–5 differ only in their final
		// letter, so that letter alone selects between two variants of one size.
		imgUrlEnd.add("130x130xs");
		
		imgUrlEnd.add("120x120xc");//对应IMG_SIZE_CIRCLE_PHOTO2
		imgUrlEnd.add("120x120xs");
		// This entry differs from "120x120" at index 1 only in the case of the X. String equality
		// is case-sensitive, so the two count as separate suffixes.
		imgUrlEnd.add("120X120");
	}
	
	public static class MessageWhat {
		/**
		 * Zero is also the value of Error.NETWORKERROR and ListSpearator.TYPE_HEAD, so code must
		 * know which group a number came from before comparing it.
		 */
		public static final int REFRESHLIST = 0;
	}
	
	/**
	 * Codes 0 to 7 run without gaps, but SESS_IDERROR jumps to 106. Code that treats these codes
	 * as a contiguous range or as an array index covers only the first eight.
	 */
	public static class Error {
		public static final int NETWORKERROR = 0; //请检查您的网络环境
		
		public static final int CLIENTERROR = 1;
		
		public static final int SERVERERROR = 2;
		
		public static final int AUTHFAILUREERROR = 3;
		
		public static final int PARSEERROR = 4;
		
		public static final int NOCONNECTIONERROR = 5;
		
		public static final int TIMEOUTERROR = 6;
		
		public static final int MESSAGEERROR = 7;
		
		public static final int SESS_IDERROR = 106;
	}
	/** 定义请求类型 **/
	public static class MethodType {
		/**
		 * Request type codes are not declared in numeric order, have gaps and reach above 2000.
		 * Before adding a code, search the whole class for the number rather than taking the one
		 * after the last declared value.
		 */
		public static final int TYPE_GETSETTINGPAGEMETHOD = 1001;
		public static final int TYPE_MYAWARDMETHOD = 1002;
		public static final int TYPE_SAVEUSERINFOMETHOD = 1006;
		public static final int TYPE_GETMESSAGEMANAGERMETHOD = 1005;
		public static final int TYPE_GETEXCHANGEMETHOD = 1004;
		public static final int TYPE_COMMITSUGEST = 1007;
		public static final int TYPE_REGISTER = 1008;
		public static final int TYPE_FINDPSW = 1010;
		public static final int TYPE_CHANGEPSW = 1009;
		public static final int TYPE_LOGINOUT = 1011;
		public static final int TYPE_INVESTMENTTYPE = 1012;//投资类型
		public static final int TYPE_INVESTMENT = 1013;//基金列表
		public static final int TYPE_GETFUNDBYID = 1014;
		public static final int TYPE_GETFUNDETAILINFO = 1015;
		/**
		 * This code shares its name stem with TYPE_GETFUNDETAILINFO but its value, 1290, is far
		 * from 1015, so the two are separate request types.
		 */
		public static final int TYPE_GETFUNDETAILINFO2 = 1290;
		public static final int TYPE_GETBIGHTINFO = 1016;
		public static final int TYPE_GETFUNDCOMMENT = 1017;
		public static final int TYPE_FUNDCOMMENTZAN = 1018;
		public static final int TYPE_COMMITCOMMENT = 1019;
		public static final int TYPE_SEARCH = 1020;
		public static final int TYPE_ENSHINEFUND = 1021;
		public static final int TYPE_SENDFUNDCOMMENT = 1023;
		public static final int TYPE_CHANNLEMANAGESAVE = 1022;
		public static final int TYPE_GETSTATES = 1024;
		public static final int TYPE_GETNEWFRIENDS = 1025;
		public static final int TYPE_GETUSERSEARCH = 1026;
		public static final int TYPE_GETUSERSEARCHBUTTON = 1027;
		public static final int TYPE_GETUSERSEARCHHOTTOP = 1128; // 用户搜索顶部数据
		public static final int TYPE_GETUSERSEARCHBUTTON2 = 1129; // 为你推荐人加载更多按钮

		/**
		 * The name resembles TYPE_GETUSERSEARCHBUTTON (1027) and TYPE_GETUSERSEARCHBUTTON2 (1129),
		 * and the Chinese note matches the latter, but the value is different. All three are
		 * distinct codes.
		 */
		public static final int TYPE_NEWGETUSERSEARCHBUTTON = 2028; // 为你推荐人加载更多按钮
		
		public static final int ONLYABOUTMEINFO = 1130;// 只看关于我（动态）
		

		public static final int ONLYABOUTMEINFOOFF = 1131;// 取消只看关于我（动态）
	  
		public static final int ONLYABOUTMEINFOSTATUES = 1140; //只看关于我动态消息数量

		public static final int TYPE_SENDCOMMENT = 1028;// 发表评论
		
		public static final int TYPE_DELETECOMMENT = 1029;// 删除评论
		
		public static final int TYPE_THIRDLOGIN = 1030;// 三方登录信息获
		
		public static final int TYPE_CANCELCOLLECT = 1031;// 取消收藏
		
		public static final int TYPE_ENSHIRNE = 1032;// 关注基金
		
		public static final int TYPE_GETUSERBINDBANKCARD = 1033;// 获取用户绑定的银行卡
		
		public static final int TYPE_ADVANCEHOSTINGPAY = 1038;// 托管服务提现
		
		public static final int TYPE_SETREALNAME = 1034;// 设置真实姓名
		
		public static final int TYPE_USERBINDBANKCARD = 1035;// 绑定银行卡
		
		public static final int TYPE_USERBINDEBANKCARDADVANCE = 1036;// 预绑定银行卡
		
		public static final int TYPE_CREATEHOSTINGCOLLECTTRADE = 1037;// 创建交易 定投
		
		public static final int TYPE_GETHOTTOPICMETHOD = 1041;// 热门话题
		
		public static final int TYPE_OTHERLOGIN_MOBILE = 1040;// 第三方登陆绑定手机
		
		public static final int TYPE_CET_CODE = 1039;// cet验证码
		
		public static final int TYPE_DAREN_AD = 1042;
		
		public static final int TYPE_DAREN_ITEM = 1043;
		
		public static final int TYPE_GETMINE_USERINFO = 1045;// 我的
		
		public static final int TYPE_GETMINE_DATA = 1044;// 我的大数据
		
		public static final int TYPE_GETMINE_MESSAGEINFO = 1046;// 我的消息
		
		public static final int TYPE_GETMINE_ZAN = 1047;// 我的赞
		
		public static final int TYPE_GETMINE_ATTENTION = 1048;// 我的关注
		
		public static final int TYPE_GETMINE_FUNS = 1049;// 我的粉丝
		
		public static final int TYPE_GETMINE_CANCLE_ATTENTION = 1050;//解除关注
		
		public static final int TYPE_GETMINE_CANCLE_COLLECTION = 1051;//解除收藏
		
		public static final int TYPE_GETMINE_CANCLE_FINFO = 1052;//解除我的关注基金
		
		public static final int TYPE_GETMINE_CANCLE_GETCOMMENT = 1053;//清除所有评论
		
		public static final int TYPE_GETMINE_CANCLE_SHOUYI = 1054;// 清除所有我的收益
		
		public static final int TYPE_GETMINE_CANCLE_MYFUND = 1055;//清除所有投资基金
		
		public static final int TYPE_GETMINE_TOPIC_GALLERY_DATA = 1056;// 话题广告轮播
		
		public static final int TYPE_AWARDLIST = 1073;// 我的奖励
		
		public static final int TYPE_AWARDLIST_USE = 1074;// 我的奖励
		
		public static final int TYPE_ESTIMATEVALUEBYCODE = 1071;// 基金估值
		
		public static final int TYPE_FUNDBUY = 1070;// 基金市场交易
		
		public static final int TYPE_FUNDDETAIL = 1069;// 基金详情
		
		public static final int TYPE_TRADEDETAIL = 1068;// 钱包交易明细
		
		public static final int TYPE_GETINCOMELOGS = 1067;// 达人榜 中的9个榜单
		
		public static final int TYPE_GETUSERACCOUNT = 1066; // 用户账户
		
		/**
		 * This name differs by one word from TYPE_GETUSERINFO below, and the value is 1166 against
		 * 1065. Check the name carefully when choosing between them.
		 */
		public static final int TYPE_USERINFO = 1166; // 用户信息总概括
		
		public static final int  TYPE_GETUSERINFO = 1065; // 用户信息
		
		public static final int TYPE_BASEINSTALL = 1064;// 基础信息
		
		public static final int TYPE_GETCOUPON = 1063; // 优惠券
		
		public static final int TYPE_BANKCARDLIST = 1061; // 银行卡列表
		
		public static final int TYPE_BANKCARDLISTWEIBO = 1062; // 银行卡列表 运营商或者银行提示
		
		/**
		 * This code has the same Chinese note as TYPE_BANKCARDLISTWEIBO but the value 1188 instead
		 * of 1062, so the two are separate requests.
		 */
		public static final int  TYPE_BANKCARDLISTWEIBO2 = 1188; // 银行卡列表 运营商或者银行提示
		
		public static final int TYPE_WEIBOBINDBANKCARD = 1060; // 银行卡绑定运营商或者银行提示
		
		public static final int TYPE_ENCHASHMENT = 1058; // 提现
		
		public static final int TYPE_WEIBOORDERLIST = 1059; // 提现定单
		
		public static final int TYPE_GETFUNDID_BYCODE = 1057; // 根据code 获取 基金ID
		
		public static final int TYPE_CSS_MONTH = 1148; // 投资建议最新月度
		
		public static final int TYPE_CSS_YEAR = 1149;
		
		public static final int TYPE_GETEXPERIENCE_DETAIL = 1150; // 当前话题体验师居息点详情
		
		public static final int TYPE_COMMUNITY_PEOPLE = 1151; // 当前话题体验师或者小组居息点详情
		
		public static final int TYPE_GETGROUP_USER = 1152;// 获取小组详情
		
		public static final int TYPE_USEEXPERIENCE = 1204;// 使用体验券
		
		public static final int TYPE_SHARE_TOPIC = 1205;// 分享话题
		
		public static final int TYPE_SHARE_AD = 1206;// 分享广告
		
		public static final int TYPE_CQGDATA = 1107; // 存钱罐数据提交
		
		public static final int TYPE_HUANKUANJIHUA = 1119; // 获取申请还款计划
		
		public static final int TYPE_ADD_ALLTOPIC_ATTENTION = 1203; // 注册赠送关注话题
		
		public static final int TYPE_TOPIC_ADD_ATTENTION = 1201; // 当前话题加入
		
		public static final int TYPE_TOPIC_CANCLE_ATTENTION = 1202; // 当前话题取消加入
		
		public static final int TYPE_REDEEMHUOQI = 1123;	//现金宝赎回
		
		public static final int TYPE_REDEEMLIANTAI = 1124;	//联泰赎回
		
		public static final int TYPE_TRADEORDER = 1120;	//用户交易状态明细
		
		public static final int TYPE_HUOQIDURING = 1122;	//现金宝定期投资

		public static final int TYPE_HUOQIREDEEMLIST = 1121;	//现金宝赎回列表
		
		public static final int TYPE_HUOQIINVESTMENT = 1133;	//现金宝投资
		
		public static final int TYPE_UPDATE = 1079;	//版本更新
		
		public static final int TYPE_VERIFY = 1078;	//评论判断
		
		public static final int TYPE_SHARECONTENT = 1077;  //是否分享
		
		public static final int TYPE_JIJINGINVESTMENT = 1134;  //基金投资
		
		public static final int TYPE_UPDATEDONGTAI = 1135;	// 动态的刷新
		
		public static final int TYPE_TENHOTTOPICS_DATA = 1136;	//首页下面轮播
		
		public static final int HOTSEARCHSET = 1147;	// 热门搜索的到的数据
		
		public static final int TYPE_SEARCHBYNAME = 1138;	// 搜索投资的到的数据
		
		public static final int TYPE_HOTSEARCH = 1139;	// 搜索投资的到的数据
		
		public static final int TYPE_DELETECOLUMNS = 1141;	// 删除栏目
		
		public static final int TYPE_USERMSGCOLUMNS = 1142;	// 用户发表的帖子所属的栏目
		
		public static final int TYPE_ADDDOMSGCOLUMNS = 1143;	// 添加公布消息栏目关联信息
		
		public static final int TYPE_CANCLEDOMSGCOLUMNS = 1144;	//取消公布消息栏目关联信息
		
		public static final int TYPE_DELETEEASSAY = 1145;	//删除文章、评论、收益等
		
		public static final int TYPE_DELETEPRODUCR = 1146;	//删除关注基金
		
		public static final int TYPE_SYSTEMSTATES= 1127;	//系统消息
		
		public static final int TYPE_ZANSTATES= 1126;	//赞的接口
		
		/**
		 * The voucher codes in this run, 1266 to 1275, are declared out of numeric order, and 1272
		 * does not appear anywhere in the class.
		 */
		public static final int TYPE_TIYANJINBEAN = 1268;	//体验金提交

		public static final int TYPE_TIYANJINDAOQIBEAN= 1269;	//理财体验金加息卷到期提醒
				
		public static final int TYPE_JIJINCHULIBEAN= 1274;	//基金一键处理卷提交

		public static final int TYPE_JIJINDAOQIBEAN= 1275;	//基金卷到期提交

		public static final int TYPE_HUOQICHULIBEAN= 1273;	//货币处理卷
		
		public static final int TYPE_HUOQIBEAN= 1270;	//货币基金处理卷

		public static final int TYPE_JiJINBEAN= 1271;	//非货币基金处理卷

		public static final int TYPE_DINGQIBEAN= 1266;	//定期收益卷

		public static final int TYPE_DINGQIDAOQIBEAN= 1267;	//定期收益卷到期提醒

		public static final int REMINDTRANSFERINFOSTATUES = 1281; //转让提醒状态

		public static final int ISFLUSH = 1125;	//最新状态

		public static final int TYPE_TABIMAGE= 1170;	//tab图标

		public static final int TYPE_CHANGPHONE= 1171;	//更换手机号

		public static final int DISCOVER_TOPTITLETYPE= 1200;	//分类

		public static final int TYPE_SHOUYI= 1164;	//联泰基金收益
		
		public static final int TYPE_LIANTAIBEANS= 1163;	//联泰基金本金，金额，总金额
		
		public static final int TYPE_RETJHUSERACCOUNT= 1165;	//注册接口
		
		public static final int TYPE_BANGDAN= 1167;	//当前小组信息
		
		public static final int TYPE_SHEZHIWEITUO= 1168;	//设置微信委托银行卡
		
		public static final int TYPE_CHANGERWEITUO= 1169;	//修改微信委托银行卡
		
		public static final int TYPE_FUNDBINDBANKCARD= 1125;	//更换银行卡
		
		

		public static final int TYPE_ADDGROUP = 1160; // 申加小组
		public static final int TYPE_COLLECTARTILCE = 1158; // 收藏文章

		public static final int TYPE_MYGROUPLIST = 1162; // 我的小组列表
		public static final int TYPE_GROUPLIST = 1159; // 小组列表

		public static final int TYPE_GETLUCKYBANG = 1155; // 高人榜

		public static final int TYPE_EXITGROUP = 1161; // 退出小组

		public static final int TYPE_APPLYRECORD = 1190; // 钱包申请记录

		public static final int TYPE_CHANGECARD = 1191; // 更换银行卡（新）
		
		public static final int TYPE_GETFUNDTRANSFERINFO = 1174; // 获取基金转让信息

		public static final int TYPE_transfer_CODE= 1288;	//联泰现金宝平台，发现用户转让_验证码

		public static final int TYPE_TANSFERDERLIST= 1175;	//联泰现金宝平台_转让详情
		
		public static final int TYPE_YANZHENGCODE= 1175;	//联泰现金宝平台_获取验证码

		public static final int TYPE_GETTHINK= 1176;	//联泰现金宝_查询转让
		
		public static final int TYPE_TRANSFERINVESTMENTTYPE= 1177;	//联泰现金宝平台，发现用户转让
		
		public static final int TYPE_GETTHINKUSERSEARCH= 1178;	//联泰现金宝_查询转让
		
		public static final int TYPE_DELETESUBITEMCOMMENT= 1179;	//删除发现下的评论信息
		
		public static final int TYPE_MONTHLYBILL= 1180;	//联泰月账单信息
		
		public static final int TYPE_MONTHLYBILLDETAIL= 1181;	//联泰月账单信息详情信息
		
		public static final int TYPE_TIANTIANDETAIL= 1182;	//获取赎回状态
		
		public static final int TYPE_REDEEMTIANTIAN= 1182;	//天天发转让
		
		public static final int TYPE_NEWSTATES= 1090;	//新接口资金状态

		
		public static final int TYPE_GETNETWORTH= 1280;	//发现新接口

		public static final int TYPE_JIJINTUBIAOLIST= 1279;	//行情图表

		public static final int TYPE_DINGQIINVESTMENT= 1132;	//定期定投

		public static final int TYPE_DELSTATE = 1072;	//未成功交易处理

		public static final int TYPE_NEWRETJHUSERACCOUNT = 1265;  //新注册接口
	
		public static final int TYPE_ADDORDER= 1075;	//充值

		public static final int TYPE_GETPACKTVAL= 1076;	//获取刘金宝的值
		
		public static final int TYPE_BANKLIMIT= 1089;
		
		public static final int TYPE_PUBLIC= 1088;	//现金宝广播消息公布
		
		public static final int TYPE_ALLRENSAY= 1100;	//全部留言
	
		public static final int TYPE_CQGINCODE  = 1097;	//邀请码存钱罐
	
		public static final int TYPE_CQGINSURE  = 1098;	//提交存钱罐
		
		public static final int TYPE_CIRCLCAT  = 1099;	//社区存钱罐
		
		public static final int TYPE_DISCUSSLIST  = 1091;	//讨论
		
		public static final int TYPE_MSGCOMMENTBYID  = 1093;	//根据消息ID获取对应消息信息
			
		public static final int TYPE_COMMENTBYMSGID  = 1092;	//根据消息ID 获取评论/留言
		
		public static final int TYPE_COMMENTLIST  = 1094;	//根据用户ID 获取评论/留言
		
		public static final int TYPE_PUBLIC_TOPIC  = 1095;	//公布话题
		
		public static final int TYPE_COMMENT_ZAN  = 1096;	//评论点赞

		public static final int TYPE_GETCOMMENT  = 1101;	//我的评论
		
		public static final int TYPE_DOCOMMENTPRAISE  = 1102;	
		
		public static final int TYPE_ALLRENSAY_LATEST  = 1103;	
		
		public static final int TYPE_QUXIANORDER  = 1104;	
		
		public static final int TYPE_TIXIANORDER  = 1105;	
		
		public static final int TYPE_GETBASEACTIVITY  = 1106;	
		
		public static final int TYPE_SHAREFINISH = 1108;//社区登陆分享成功后调用
		
		public static final int TYPE_USERMSGCOLLECT  = 1109;//会员消息收藏
		
		public static final int TYPE_MYYUYUE  = 1110;//我的预约跟投
		
		public static final int TYPE_UPDATEYUYUE  = 1111;//我的预约跟投确认跟投
		
		public static final int TYPE_DOMSGCOLLECT  = 1112;//公布消息收藏
		
		public static final int TYPE_TRADETIME  = 1113;//交易时间及持有天数
		
		public static final int TYPE_CSS_DATA  = 1114;//首页投资建议
		
		public static final int TYPE_GETYINGXIONGBANG  = 1115; // 英雄榜
		
		public static final int TYPE_DOPRIZE  = 1116; // 点奖状
		
		public static final int TYPE_GETMSGPRIZE  = 1117; // 领奖状
		
		public static final int TYPE_SHARECOMPLETE  = 1118; // 分享完成后获取积分
		
		/**
		 * This is the last request code. 1172 falls between TYPE_CHANGPHONE (1171) and
		 * TYPE_GETFUNDTRANSFERINFO (1174), which are declared far above.
		 */
		public static final int TYPE_DELETEFUNDCOMMENT  = 1172;	//删除评论

	}
	/**
	 * These values, 1001 to 1003, are the same numbers as some MethodType codes, such as
	 * TYPE_GETSETTINGPAGEMETHOD (1001). Code that receives both kinds cannot tell them apart by
	 * value alone.
	 */
	public static class PullFlash {
		public static final int ONLOAD = 1001;
		public static final int ONLOAD_START = 1002;
		public static final int ONLOAD_DISABLED = 1003;
	}
	/**
	 * Key strings match exactly and case matters. TYPE_LOGIN_SUCC's value is upper case, while
	 * TYPE_DEFAULT_OPEN's and TYPE_SAVE_GESTURE's are lower case. Changing a value means anything
	 * already stored under the old key is no longer found.
	 */
	public static class ShareName {
		//sharePerferences文件名
		public static final String defaultFileName = "defaultFile";
		//登录的sharePerferences键
		public static final String TYPE_LOGIN_SUCC = "TYPE_LOGIN_SUCC";
		
		public static final String TYPE_DEFAULT_OPEN = "type_default_open";
		
		//保存手势密码
		public static final String TYPE_SAVE_GESTURE = "type_save_gesture";
	}
	/**
	 * The three kinds are numbered 0, 1 and 2 with no gap, so they fit a zero-based range of size
	 * three.
	 */
	public static class ListSpearator {
		public static final int TYPE_HEAD = 0;
		public static final int TYPE_ITEM = 1;
		public static final int TYPE_FOOT = 2;
	}
	
	/**
	 * Fund type codes appear in two forms, the int constants and the String array types, and the
	 * two sets differ. For example, 26 (TYPE_DUANQI) is an int constant but is not in types, while
	 * "3", "24" and "100" appear only in types.
	 */
	public static class InvestmentType {
		public static final int TYPE_GUPIAO = 1;//股票型
		
		public static final int TYPE_HUOBI = 4;//货币型
		
		public static final int TYPE_ZHAIQUAN = 6;//债券型
		
		public static final int TYPE_BAOBEN = 9;//保本型
		
		public static final int TYPE_DUANQI = 26;//短期理财
		
		public static final int TYPE_QDII = 25;
		
		public static final int TYPE_DINGQI = 101;//定期宝
		
		/**
		 * types and values both hold nine entries, so one index stays in range for either. For
		 * example, index 2 gives "4" and "货", and 4 is TYPE_HUOBI. Looking up "26" in types finds
		 * nothing.
		 */
		public static String[] types = new String[]{"1", "3", "4", "6", "9", "24", "25", "100", "101"};//对应上面的
	  
		public static String[] values =  new String[]{"股", "混", "货", "债", "保", "指", "Q", "票", "P2P"};
		
		/**
		 * These header lists are filled by the static block below and have different lengths.
		 * showType_0 gets four labels, showType_1 three and showType_other eight, and each one
		 * ends with "操作".
		 */
		public static ArrayList<String> showType_0 = new ArrayList<String>();//定期宝
		
		public static ArrayList<String> showType_1 = new ArrayList<String>();//现金宝
		
		public static ArrayList<String> showType_other = new ArrayList<String>();
		
		/**
		 * valueTypes holds eight labels in an order that matches neither types nor values, so an
		 * index into one of them cannot be reused for the others.
		 */
		public static ArrayList<String> valueTypes = new ArrayList<String>();
		static {
			// This block runs when InvestmentType is first initialised, separately from the outer
			// class's static block. Like imgUrlEnd, these lists are shared and can be changed by
			// any caller.
			showType_other.add("单位净值");
			showType_other.add("昨日涨幅");
			showType_other.add("近一月");
			showType_other.add("近三月");
			showType_other.add("近半年");
			showType_other.add("近一年");
			showType_other.add("今年以来");
			showType_other.add("操作");

			showType_1.add("七日年化");
			showType_1.add("万份收益");
			showType_1.add("操作");
			
			showType_0.add("年化收益率");
			showType_0.add("起售日期");
			showType_0.add("投资期限");
			showType_0.add("操作");
			
			valueTypes.add("定期宝");
			valueTypes.add("货币");
			valueTypes.add("股票");
			valueTypes.add("债券");
			valueTypes.add("混合");
			valueTypes.add("保本");
			valueTypes.add("QDII");
			valueTypes.add("短期");
		}
	}
	/**
	 * From PERCENT_SEVEN_DAYS onward, each ascending code is its descending code plus 10, for
	 * example YIELD_1M at 9 and 19. The buy-count pair breaks this pattern, with 1 for ascending
	 * and 111 for descending.
	 */
	public static class Order {
		public static final int BUY_NUM_ASC = 1;
		public static final int BUY_NUM_DESC = 111;
		public static final int PERCENT_SEVEN_DAYS_DESC = 4;
		public static final int PERCENT_SEVEN_DAYS_ASC = 14;
		public static final int INCOME_PER_TEN_THOUSAND_DESC = 5;
		public static final int INCOME_PER_TEN_THOUSAND_ASC = 15;
		
		public static final int ANTICIPATED_INCOME_DESC = 6;//预计年化收益
		public static final int ANTICIPATED_INCOME_ASC = 16;
		
		public static final int SOLD_TIME_DESC = 7;//起售时间
		public static final int SOLD_TIME_ASC = 17;
		
		public static final int PERCENT_DESC = 8;//收益率
		public static final int PERCENT_ASC = 18;
		
		public static final int YIELD_1M_DESC = 9;
		public static final int YIELD_1M_ASC = 19;
		public static final int YIELD_3M_DESC = 10;
		public static final int YIELD_3M_ASC = 20;
		public static final int YIELD_6M_DESC = 11;
		public static final int YIELD_6M_ASC = 21;
		public static final int YIELD_12M_DESC = 12;
		public static final int YIELD_12M_ASC = 22;
		public static final int YIELD_THIS_YEAR_DESC = 13;
		public static final int YIELD_THIS_YEAR_ASC = 23;
	}
	
	public static class ZhiBiao {
		/**
		 * zhiBiaos is declared before the constants, but the static block that adds them runs
		 * after every field initialiser. Index i therefore holds ZHIBIAO_(i+1), six entries in
		 * all, for example index 0 holds "日涨幅/年化收益".
		 */
		public static ArrayList<String> zhiBiaos = new ArrayList<String>();
		public static final String ZHIBIAO_1 = "日涨幅/年化收益";
		public static final String ZHIBIAO_2 = "一月涨幅/万份收益";
		public static final String ZHIBIAO_3 = "三月涨幅";
		public static final String ZHIBIAO_4 = "半年涨幅";
		public static final String ZHIBIAO_5 = "一年涨幅";
		public static final String ZHIBIAO_6 = "今年涨幅";
		static {
			zhiBiaos.add(ZHIBIAO_1);
			zhiBiaos.add(ZHIBIAO_2);
			zhiBiaos.add(ZHIBIAO_3);
			zhiBiaos.add(ZHIBIAO_4);
			zhiBiaos.add(ZHIBIAO_5);
			zhiBiaos.add(ZHIBIAO_6);
		}
	}
	
	public static class Comment {
		/**
		 * These are three consecutive kinds, 0 to 2, the same numbers ListSpearator uses, so the
		 * two groups cannot be told apart by value.
		 */
		public static final int COMMENT_USER = 0;
		public static final int COMMENT_USER_2 = 1;
		public static final int COMMENT = 2;
	}
	
	/**
	 * There are two result codes, OK at 1990 and NO at 1991. A value equal to neither matches no
	 * answer here.
	 */
	public static class Dialg {
		public static final int OK = 1990;
		public static final int NO = 1991;
	}
	
	/**
	 * These are the only negative int constants in the class; every other int constant is zero or
	 * greater.
	 */
	public static class Loading {
		public static final int LOADING_SHOW = -1;
		public static final int LOADING_CANCEL = -2;
	}
	
	/**
	 * BUCKET and API_KEY are compile-time Strings, so code that references them holds a copy of
	 * the value and must be recompiled after a change.
	 */
	public static class Conts {
		public static final String BUCKET = "imgjyb";
		public static final String API_KEY = "YOUR_API_KEY";
	}
}
