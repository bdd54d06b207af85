/*
 * String constants naming server methods; each top-level value has the dotted form
 * "jh.<area>.<action>", such as "jh.user.login", and a nested Params class holds two further code
 * strings. Being static final Strings, they are compile-time constants that the compiler copies
 * into every class using them, so a changed value takes effect only in classes recompiled against
 * it. Several names share one value, for instance FINDPSW and CHANGEPSW both hold "jh.user.uppwd";
 * editing one of them leaves the other pointing at the old method.
 */
package com.garvavex.jyb.constacts;

/**
 * 
 * @description 接口String标注类
 **/
public class JYBAllMethodName {

	/**
	 * Params is an inner class, but its fields are compile-time constants, so they are read as
	 * JYBAllMethodName.Params.CODETYPE without creating any instance.
	 */
	public class Params{
		/**
		 * Digits kept as a String, so they are passed on as text exactly as written.
		 */
		public static final String CODETYPE="1000086";
		/**
		 * Same String form as CODETYPE; the two are distinct values, so choosing the wrong one
		 * changes the code a caller sends.
		 */
		public static final String CHANGERCODETYPE="2";
	}

	// 登陆接口
	public static final String GETLOGINMETHOD = "jh.user.login";
	// 基本数据接口
	public static final String GETSETTINGPAGEMETHOD = "jh.basic.dochannel";
	// 注册接口
	public static final String REGISTER = "jh.user.reg";
	// 应用信息接口
	public static final String GETIMGINFO = "jh.basic.getappinfo";
	// APP安装调用
	public static final String BASEINSTALL="jh.basic.install";

	// / =====================登陆功能接口================
	// 账号认证(找回密码)
	public static final String VERIFY = "jh.user.verify";
	// 获取验证码(找回密码 )
	public static final String CET_CODE = "jh.user.getcode";
	// 密码修改(找回密码)
	public static final String FINDPSW = "jh.user.uppwd";
	// 第三方登录
	public static final String THIRDLOGIN = "jh.user.otherlogin";
	// 退出接口
	public static final String LOGINOUT = "jh.user.logout";
	// 第三方手机登录绑定账户
	public static final String OTHERLOGIN_MOBILE = "jh.user.otherloginmobile";

	// 修改密码
	public static final String CHANGEPSW = "jh.user.uppwd";
	// 关于我们接口 （回复，赞，收藏）
	public static final String ABOUTME = "jh.circle.domsgstatus";
	// 搜索绑定银行卡(基金)
	public static final String BANKCARDLIST="jh.user.getyinhang";
	// 微币首页绑定银行卡(微币)
	public static final String BANKCARDLISTWEIBO="jh.user.getnewuserweibobindebankcard";
	// 新增绑定银行卡
	public static final String USERBINDBANKCARD="jh.user.userbindebankcard";
	// 微币获取用户绑定银行卡(基金)
	public static final String USERBINDEBANKCARDADVANCE="jh.user.userbindebankcardadvance";
	// 取消收藏
	public static final String CANCELCOLLECT="jh.user.delcollect";
	// 绑定信息获取（基金）
	public static final String GETUSERBINDBANKCARD="jh.user.getuserbindebankcard";
	// 绑定信息获取（微币）
	public static final String WEIBOBINDBANKCARD="jh.user.getuserweibobindebankcard";
	
	// 账户（基金）
	public static final String GETNEWUSERACCOUNT="jh.user.myaccount";
	// 绑定信息获取（基金）
	public static final String FUNDBINDBANKCARD="jh.user.getuserfundbobindebankcard";

	
	// 发表
	public static final String PUBLIC = "jh.circle.public";
	// 获取朋友圈数据
	public static final String GETMINE_DATA = "jh.circle.index";
	// 我的粉丝
	public static final String GETMINE_FUNS = "jh.circle.myfuns";
	// 赞
	public static final String GETMINE_ZAN = "jh.circle.domsgpraise";
	// 获取我的基金
	public static final String GETMINE_CANCLE_MYFUND = "jh.circle.myfund";
	// 获取我的收藏列表
	public static final String GETMINE_CANCLE_COLLECTION = "jh.circle.mycollect";
	// 获取我的关注
	public static final String GETMINE_ATTENTION = "jh.circle.myfocus";
	// 取消关注
	public static final String GETMINE_CANCLE_ATTENTION = "jh.circle.focus";
	// 朋友圈主题馆页面数据
	public static final String GETMINE_TOPIC_GALLERY_DATA = "jh.show.list";
	// 添加到主题馆
	public static final String TOPIC_ADD_ATTENTION = "jh.circle.addCircleCat";
	// 全部添加到主题馆
	public static final String ADD_ALLTOPIC_ATTENTION = "jh.circle.alladdCircleCat";
	// 从主题馆删除
	public static final String TOPIC_CANCLE_ATTENTION = "jh.circle.delCircleCat";
	// 获取用户信息编辑信息页面数据
	public static final String GETMINE_USERINFO = "jh.user.getuserbase";
	// 获取评论
	public static final String GETCOMMENTBYPAGE = "jh.circle.getcomment";
	// 删除评论
	public static final String DELETECOMMENT = "jh.circle.delcomment";
	// 评论发送
	public static final String SENDCOMMENT = "jh.circle.comment";
	// 删除状态
	public static final String DELSTATE = "jh.circle.delstate";
	// 获取状态
	public static final String GETSTATES = "jh.circle.states";
	// 收藏（基金）
	public static final String ENSHIRNE = "jh.fund.collect";
	// 获取TopTitle
	public static final String TOPTITLE = "jh.basic.getinvestmentcat";
	// 获取基金详情信息
	public static final String GETFUNDETAILINFO = "jh.fund.ginfo";
	// 获取基金评论信息
	public static final String GETFUNDCOMMENT = "jh.fund.getcomment";
	// 发表基金评论
	public static final String SENDFUNDCOMMENT = "jh.fund.comment";
	// 删除基金评论
	public static final String DELETEFUNDCOMMENT = "jh.fund.delfundCommenta";
	// 获取净值
	public static final String GETNETWORTH = "jh.fund.fundnetvalue";
	// 持有比例
	public static final String GETBIGHTINFO = "jh.fund.bight";
	// 搜索(基金)
	public static final String SEARCH = "jh.fund.search";
	// 投资分类(定投/新基金/主题基金/分类基金)
	public static final String INVESTMENTTYPE = "jh.fund.investmenttype";
	// 点赞（基金）
	public static final String FUNDCOMMENTZAN = "jh.fund.newzan";
	// 立即购买（基金）
	public static final String FUNDBUY = "jh.fund.buy";
	// 获取通讯录好友
	public static final String GETNEWFRIENDS = "jh.user.contactuser";

	// /////////短线精灵//////////*****//////////
	// 添加自选
	public static final String CHANNLEMANAGESAVE = "jh.fund.addinvestmenttype";
	// 获取基金/股票估值
	public static final String ESTIMATEVALUEBYCODE = "jh.fund.getestimatevaluebycode";
	// 获取热门搜索内容
	public static final String HOTSEARCH = "jh.fund.hotsearchbox";
	// 获取热门用户
	public static final String GETUSERSEARCH = "jh.user.gethotuser";
	// 设置热门搜索内容
	public static final String HOTSEARCHSET = "jh.fund.hotsearchset";
	// 根据名字模糊搜索动态搜索内容面板
	public static final String SEARCHBYNAME = "jh.fund.dynamicsearchbox";
	// 动态搜索内容面板搜索(点搜索按钮)
	public static final String GETUSERSEARCHBUTTON = "jh.user.search";
	// 退出群组
	public static final String GETEXITGROUP = "jh.user.ryexitgroup";
	// 加入群组
	public static final String JOINGROUP = "jh.user.ryaddgroup";
	// 群组列表
	public static final String GETGROUPLIST = "jh.user.getrylistgroup";
	// 群组成员列表
	public static final String GETGROUP_USER = "jh.user.getrygroupuserlist";
	// 获取前十个热门话题
	public static final String GETTENHOTTOPICS = "jh.circle.gettenhottopics";

	// 基金详情
	public static final String FUNDDETAIL = "jh.user.funddetail";
	// 评论列表（资讯）
	public static final String COMMENTBYMSGID = "jh.circle.getcommentbymsgid";

	// 获取热门话题
	public static final String GETHOTTOPICMETHOD = "jh.circle.getallrensay";

	// 首次打开信息
	public static final String GETSHOWVIEWINFO = "jh.user.getfirstopen";
	// 买入记录
	public static final String TRANSFERDERLIST = "jh.user.gettransferlist";
	/**
	 * 盟主推荐
	 */
	// 盟主推荐的主题分类

	public static final String GETCIRCLECAT = "jh.circle.getCircleCat";

	// 获取推荐话题
	public static final String GETTUIJIANSAY = "jh.circle.getrecommendmsg";

	// 获取我的消息
	public static final String GETMESSAGEMANAGERMETHOD = "jh.user.getmsg";
	// 获取用户信息
	public static final String GETINFO = "jh.user.getinfo";
	// 保存用户信息
	public static final String SAVEUSERINFOMETHOD = "jh.user.edit";
	// 我的收藏
	public static final String ENSHINEFUND = "jh.circle.mycollect";
	// 获取征文分类
	public static final String GETCOLLECTARTICLES = "jh.circle.getsolicitartcat";
	// 分享内容
	public static final String SHARECONTENT = "jh.user.sharecontent";
	// 我的奖励
	public static final String MYAWARDMETHOD = "jh.activity.awardindex";
	// 获取活动内容接口
	public static final String GETACTIVITY = "jh.basic.getactivity";
	// 充值有礼 可兑换的列表
	public static final String GETEXCHANGEMETHOD = "jh.activity.exchangeindex";
	// 兑换奖品
	public static final String DOPRIZE = "jh.activity.doprize";
	// 积分排行榜
	public static final String AWARDLIST = "jh.activity.integrallist";
	// 发现达人首页水平滚动photo素材
	public static final String DAREN_AD = "jh.show.getAdList";
	// 发现达人Item的list数据
	public static final String DAREN_ITEM = "jh.user.tarentodata";
	// 发现社区达人Item的list数据
	public static final String SHEQUPEOPLE_ITEM = "jh.user.getcommunitypeople";
	// 获取排名列表
	public static final String GETGBANGDAN = "jh.user.getbillboard";

	// 获取幸运榜单
	public static final String GETLUCKYGBANG = "jh.user.getluckypeople";
	// 基金账户

	public static final String GETJIJINACCOUNT = "jh.user.newfundaccount";

	// 基金(定投、持仓、存钱罐主接口)
	public static final String GETLIANTAIACCOUNT = "jh.user.fundaccount";
	// 存钱罐
	public static final String CQGDATA="jh.user.getusercunqianguan";
	// 存钱罐转入
	public static final String CQGINCODE="jh.user.payavailablebalance";
	// 存钱罐确认购买
	public static final String CQGINSURE="jh.user.advancepayavailablebalance";
	// 存钱罐确认购买/赎回
	public static final String NEWCQGINSURE="jh.user.newpayavailablebalance";
	// 天天赎回列表
	public static final String TIANTIANREDEEMLIST="jh.order.getttfundorderlist";
	// 联泰赎回列表
	public static final String LIANTAIREDEEMLIST="jh.order.getuserfundorderlist";
	// 天天基金交易信息
	public static final String TIANTIANTRADEINFO="jh.ttfund.gettradeinfo";
	// 账户详情
	public static final String GETDINGQIACCOUNT="jh.user.myaccountdetail";
	
	// 提现订单
	public static final String TIXIANORDER="jh.user.getweibodeposittixianorder";
	// 获取红包金额
	public static final String GETPACKETVAL = "jh.activity.getpacketval";

	// 获取微分享话题
	public static final String GETMICROSHARE="jh.circle.getMicroShareAllRenSay";
	// 获取话题标题
	public static final String GETMICROTITLE="jh.circle.getMicroShareAllTitle";
	// 分享完成
	public static final String FINISHSHARE="jh.activity.sharefinish";
	// 意见反馈接口
	public static final String COMMITSUGEST="jh.user.feedback";
	// 换绑银行卡申请
	public static final String CHANGEBANKCARD="jh.user.addUnbundcardapply";
	// 换绑银行卡申请记录
	public static final String CARDAPPLYRECORD="jh.user.getUnbundcardapply";
	/**
	 * The identifier REAlBACK has a lowercase l and must be spelled that way; it and REALADD both
	 * sit in the jh.order area.
	 */
	public static final String REAlBACK="jh.order.realback";
	/**
	 * Unlike several constants in this class, the value of REALADD is held by no other name here.
	 */
	public static final String REALADD="jh.order.realadd";
	// 活期撤销
	public static final String HUOQIREVOKE="jh.user.huoqirevoke";
	// 提交评论
	public static final String COMMITCOMMENT="jh.fund.comment";
	// 月账单
	public static final String MONTHYBILL="jh.user.mymbill";
	// 流水
	public static final String GETINCOMELOGS="jh.user.incomelogs";
	// 交易详情
	public static final String TRADEDETAIL="jh.order.tradedetail";
	// 增加盟想了解评论
	public static final String ADDTHINKINFO="jh.circle.msgsearchset";
	// 获取盟想了解评论
	public static final String GETTHINKINFO="jh.circle.dynamicmsgsearchbox";
	// 体验金明细
	public static final String GETExPERIENCE_DETAIL="jh.user.getuserempirical";
	// 体验金转入
	public static final String USEEXPERIENCE="jh.user.useexperience";
	
	// 获取转账验证码
	public static final String CET_TRANSFERCODE="jh.transfer.getcode";
	// 输入短信验证码
	public static final String CET_YANZHENGTRANSFERCODE="jh.transfer.createtransfer";
	// 微币订单列表
	public static final String WEIBOORDERLIST="jh.user.getweiboorderlist";
	/**
	 * The value is MONTHYBILL's value with "log" appended, so the two differ by three letters;
	 * check which one a caller needs.
	 */
	public static final String MONTHYBILLDETAIL="jh.user.mymbilllog";
	// 点击提醒转账接口
	public static final String REMINDTRANSFER="jh.circle.dotransstatus"; 
	// 联泰天天转入
	public static final String GETFUNDTRANSFERINFO="jh.transfer.transferapplay";
	/**
	 * Holds "jh.circle.newstates", a separate string from GETSTATES ("jh.circle.states"), so the
	 * two constants are not interchangeable.
	 */
	public static final String NEWSTATES="jh.circle.newstates";
	
	// 评论列表
	public static final String COMMENTLIST="jh.circle.getcommentlistbymsgcommentid";
	// 删除收藏的文章
	public static final String DELETEESSAY="jh.circle.dobatchdeletecollect";
	// 删除栏目下的用户状态或者微博状态收藏
	public static final String DELETECOLUMNS="jh.circle.dobatchdeletecolumns";
	
	// 添加银行卡
	public static final String ADDBANKCARD="jh.user.addbankcard";
	// 修改支付密码
	public static final String CHANGPAYPWD="jh.user.sinamodifypaypassword";
	// 提现
	public static final String ENCHASHMENT="jh.user.createhostingwithdraw";
	// 新的提现接口
	public static final String NEWENCHASHMENT="jh.user.newcreatehostingwithdraw";
	// 托管代收交易
	public static final String CREATEHOSTINGCOLLECTTRADE="jh.user.createhostingcollecttrade";
	// 新浪支付托管代收交易
	public static final String NEWCREATEHOSTINGCOLLECTTRADE="jh.user.sinapayallcreatehostingcollecttrade";
	// 用户收藏
	public static final String USERMSGCOLLECT="jh.circle.usermsgcollect";
	// 用户栏目
	public static final String USERMSGCOLUMNS="jh.circle.usermsgcolumns";
	// 评论赞
	public static final String COMMENTZAN="jh.circle.getmsgcommentbyid";
	// 活期赎回列表
	public static final String HUOQIREDEEMLIST="jh.user.gethuoqiredeemlist";
	/**
	 * Same value as COMMENTZAN, so both names reach one method; changing either alone makes them
	 * diverge.
	 */
	public static final String MSGCOMMENTBYID="jh.circle.getmsgcommentbyid";
	// 资讯栏目（赞、收藏）公共方法
	public static final String DOMSGCOLUMNS="jh.circle.domsgcolumns";
	// 赞，收藏
	public static final String DOMSGCOLLECT="jh.circle.domsgcollect";
	
	// 获取活期基金收益
	public static final String HUOQIDURING="jh.user.huoqishouyi";
	// 基金排行
	public static final String GETJIJINGROUPLIST="jh.fund.fundranking";
	// 我的预约
	public static final String MYYUYUE="jh.user.myyuyue";
	// 活动页
	public static final String GETYINGXIONGBANG="jh.activity.getyingxiongbang";
	/**
	 * The constants from here to the end carry no labels; their values still follow
	 * jh.<area>.<action>, across the user, activity, circle, order and fund areas.
	 */
	public static final String SETREALNAME="jh.user.setrealname";
	/**
	 * Distinct from FINISHSHARE ("jh.activity.sharefinish") although the names and values are
	 * close.
	 */
	public static final String SHARECOMPLETE="jh.activity.sharemsgfinish";
	/**
	 * GETUSERINFO, GETINFO and GETMINE_USERINFO hold three different user-area values, so they are
	 * not aliases of one another.
	 */
	public static final String GETUSERINFO="jh.user.getuserdatabyid";
	/**
	 * SHEZHIWEITUO and CHANGERWEITUO share the value suffix "withholdauthority" and differ in the
	 * verb before it, handle versus modify.
	 */
	public static final String SHEZHIWEITUO="jh.user.sinahandlewithholdauthority";
	public static final String CHANGERWEITUO="jh.user.sinamodifywithholdauthority";
	/**
	 * CHANGPHONE, CHANGPAYPWD and CHANGERWEITUO share the same first word after "jh.user." and
	 * differ only after it.
	 */
	public static final String CHANGPHONE="jh.user.sinamodifyverifymobile";
	/**
	 * Separate from HUOQIREDEEMLIST ("jh.user.gethuoqiredeemlist"); this value ends in "apply"
	 * rather than starting with "get".
	 */
	public static final String REDEEMHUOQI="jh.user.huoqiredeemapply";
	public static final String GETUSERID="jh.user.getbynick";
	public static final String GETCOUPON="jh.user.getcoupon";
	public static final String UPTOKEN="jh.user.uptoken";
	/**
	 * Holds "jh.user.contacts", which is not the value of GETNEWFRIENDS ("jh.user.contactuser").
	 */
	public static final String UPLOADCONSTACTS="jh.user.contacts";
	/**
	 * Same value as GETHOTTOPICMETHOD, so the two names reach one method and must be changed
	 * together to stay equal.
	 */
	public static final String GETALLRENSAY="jh.circle.getallrensay";
	/**
	 * Sits in the circle area even though the name starts with GETUSER; go by the value,
	 * "jh.circle.searchmsg".
	 */
	public static final String GETUSERSEARCHHOTTOP="jh.circle.searchmsg";
	public static final String HUANKUANJIHUA="jh.user.huankuanjihua";
	/**
	 * A static import of CANCEL clashes with any other CANCEL in scope; writing
	 * JYBAllMethodName.CANCEL avoids that.
	 */
	public static final String CANCEL="jh.order.cancel";
	public static final String ADVANCEHOSTINGPAY="jh.user.advancehostingpay";
	/**
	 * Its value ends in the plural "getbyids" although the name says BYID; GETFUNDID_BYCODE on the
	 * next line holds a different fund-area method.
	 */
	public static final String GETFUNDBYID="jh.fund.getbyids";
	public static final String GETFUNDID_BYCODE="jh.fund.getfundidbycode";
	/**
	 * ADDORDER is in the activity area, not the order area that CANCEL and REALADD use.
	 */
	public static final String ADDORDER="jh.activity.addorder";
	public static final String BANKLIMIT="jh.user.getyinhanandroidgedu";
	/**
	 * Its value differs from CANCELCOLLECT ("jh.user.delcollect") only by "all".
	 */
	public static final String DELETEPRODUCT="jh.user.delallcollect";
	public static final String DISCUSSLIST="jh.circle.getdiscusslist";
	/**
	 * Holds "jh.circle.docommentpraise", not the GETMINE_ZAN value "jh.circle.domsgpraise".
	 */
	public static final String DOCOMMENTPRAISE="jh.circle.docommentpraise";
	public static final String GETARTTYPE="jh.circle.getsolicitartdetail";
	/**
	 * GETMINE_CANCLE_FINFO, GETMINE_CANCLE_GETCOMMENT and GETMINE_CANCLE_SHOUYI repeat the values
	 * of GETFUNDETAILINFO, GETFUNDCOMMENT and GETBIGHTINFO, so each pair reaches one method.
	 */
	public static final String GETMINE_CANCLE_FINFO="jh.fund.ginfo";
	public static final String GETMINE_CANCLE_GETCOMMENT="jh.fund.getcomment";
	public static final String GETMINE_CANCLE_SHOUYI="jh.fund.bight";
	/**
	 * The value is "jh.circle.getstate", singular with a get prefix, not the GETSTATES value
	 * "jh.circle.states".
	 */
	public static final String GETMINE_MESSAGEINFO="jh.circle.getstate";
	/**
	 * Its value has a get prefix and is separate from DOPRIZE ("jh.activity.doprize").
	 */
	public static final String GETMSGPRIZE="jh.activity.getmsgprize";
	/**
	 * Not the same as GETGROUPLIST ("jh.user.getrylistgroup"); the two group-list names hold
	 * different values.
	 */
	public static final String GETMYGROUPLIST="jh.user.getusergroup";
	/**
	 * Holds "jh.user.account", while GETNEWUSERACCOUNT holds "jh.user.myaccount"; the names are
	 * easy to mix up.
	 */
	public static final String GETUSERACCOUNT="jh.user.account";
	/**
	 * INVESTMENT and INVESTMENTTYPE differ in value only by the "type" suffix.
	 */
	public static final String INVESTMENT="jh.fund.investment";
	/**
	 * Pairs with MYYUYUE ("jh.user.myyuyue"); this value adds the "update" prefix.
	 */
	public static final String UPDATEMYYUYUE="jh.user.updatemyyuyue";
	/**
	 * Holds "jh.circle.updatemsg", unrelated in value to PUBLIC ("jh.circle.public") despite the
	 * shared name part.
	 */
	public static final String UPDATEPUBLIC="jh.circle.updatemsg";

}
