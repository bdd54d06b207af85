package com.garvavex.jyb.beans;

import java.util.List;

/**
 * The newest-states response. Here code is an int, while most other circle beans keep it as a
 * String.
 */
public class JhCircleNewstates {
    public class jhCircleNewstatesData{
    	public List<jhCircleNewstatesDataStatesList> list;//	动态数组
    	/**
    	 * May be null or empty. When present, it holds at most one entry, so only the first needs
    	 * showing.
    	 */
    	public List<Addlist> ad;//	活动广告,可能为空,如果不为空,则只有一条
		/**
		 * 0 means stop loading more, 1 means request the next page.
		 */
		public int has_next;//	是否需要刷新,0不需要继续刷新,1需要继续刷新
    }
    
    public class AD{
    	public String redirect_url;//	目的地址,如果为空,说明没有目的地址
    	public String ad_title;//	标题
    	public String material_url;//	大图定位地址
    }
    public class Addlist{
    	public String huodongstart_time;//	活动动态时间
    	public String ad_title;//	标题
    	public String redirect_url;//	活动地址
    	public String material_url;
    }
    /**
     * The only static nested class here, so it can be built without an enclosing
     * JhCircleNewstates.
     */
    public static class jhCircleNewstatesDataStatesList{
		/**
		 * type decides which member is filled: 1 uses msg, 2 uses comment. The other one should
		 * not be relied on.
		 */
		public int type;//	1为动态,2为回复
		public jhCircleNewstatesComment comment;//	回复内容
		public jhCircleNewstatesMsg msg;//		微博内容
	}
    public class jhCircleNewstatesDataStatesListNote{
		public String fund_id;//	基金ID
		public String fund_name;//	基金名称
		/**
		 * An int here, while oldinvestmenttype beside it is a String.
		 */
		public int investment_type;//	基金类型
		public String anticipated_income;//	预期收益
		public String investment_horizon;//	投资期限
		public String sold_time;//	起投期限
		public String buy_count;//	购买次数
		public String comment_num;//	评论数
		public String money;//	投资金额
		public String fundcode;//	基金代码
		public String yield_1m;//	近月盈利
		public String yield_3m;//	三个月收益率
		public String netvalue;//	净值
		public String position_change;//	仓位变化
		public String oldinvestmenttype;
		public String percent;//	仓位变化
		public String fund_reason;//	基金逻辑
		public String percent_seven_days;//	净值上涨?%
		public String income_per_ten_thousand;//	平均每万收益
		public String orfundcode;//	原基金代码
		public String orfundname;//	原基金名称
		public String orposition_change;
		
    }
    public class jhCircleNewstatesDataStatesListComm{
		public String user_id;//	用户id
		public String comment_id;//	回覆神IDid
		public String content;//	备注内容
		public String nick_name;//	昵称
	}
    public class Mbill{
    	public String datatime;//	交易日期
    	public String buymoney;//	买卖金额
    	public String paidinterest;//	收益率
    	public String soldmoney;//	卖出价
    }
    public class jhCircleNewstatesComment{
		public String comment_title;//	回复标题
	 	public String create_time;//	创建时间
	 	public String create_id;//	创建者用户id
	 	public String comment_uid;//	评论用户id
	 	public String nick_name;//	昵称
	 	public String photo;//	头像
	 	public String verified_icon;//是否是大V
	 	public String comment_content;//	回复内容
	 	public String is_daren;//	回复昵称
	 	/**
	 	 * 0 shows the reply in full, 1 shows it folded.
	 	 */
	 	public int is_fs;// 0表示完全显示，1表示新浪微博折叠
	 	public Mbill mbill;
	 	public AD ad;
	 	public String comment_id;//回覆神ID
	 	/**
	 	 * -1 marks a top-level reply with no parent.
	 	 */
	 	public String pcomment_id;//	父级回覆神ID,没有则为-1
	 	public String level_icon;
	}
    public class jhCircleNewstatesMsg{
		public String msg_id;//	微博id
		public String user_id;//	用户id
		public String create_time;//	创建时间
		public String dynamic_content;//	动态内容
		public String operate;
		public String  yield_1m;//	1期
		public String  yield_all;//	全部
		public jhCircleNewstatesDataStatesListNote note;//	评论信息
	}
    
    /**
     * 获取最新动态数据
     */
    public int code;//	状态码	int
    public String msg;//	状态信息	string
    public jhCircleNewstatesData data;//	附加数据	array
}
