/*
 * Holds the default search page data: suggested keywords as cat_name/cat_value pairs, and followed
 * accounts split into three lists that all use the JhCircleSearchG type.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * 圈子首页动态搜索的默认内容数据bean类
 * 关注数据和推荐关键词数据
 *
 */
public class JhSearchMianData {
	public String code;
	public String msg;
	public JhCircleIndexMyfocusData data;//	附加数据
	public class JhCircleIndexMyfocusData{
		public List<JhSearchDefaultData> cat_name;//推荐关键词
		public JhCircleIndexMyfocusDataList list;//我的关注
		/**
		 * The count and the paging flag are Strings here, while other beans in this package use
		 * int for has_next.
		 */
		public String total;//我的关注的总数
		public String has_next;//上拉加载时表示是否需要继续加载
	}
	public class JhCircleIndexMyfocusDataList{
		public List<JhCircleSearchG> daren;//	达人
		public List<JhCircleSearchG> jijin;//	基金
		public List<JhCircleSearchG> wangdai;//	网贷
	}
	public class JhCircleSearchG{
		public String user_id;
		public String friend_name;
		public String nick_name;
		public String photo;
		public String style_sign;
		public String funs_count;
		public String is_mutual;
		public String verified_icon;//加V图标
		public String grade;// 等级
	 	public String total_inrate;//收益率
	}
	public class JhSearchDefaultData{
		public String cat_name;
		public String cat_value;
	}
}
