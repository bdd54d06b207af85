/*
 * Models the circle home response: code and msg wrap a JhCircleIndexData, which groups the red-dot
 * icon, the profile block in JhCircleIndexDataUserinfo and a JhCircleStatesList page of posts.
 * Each toString embeds the toString of the object it holds, so printing the outer object prints
 * the whole tree.
 */
package com.garvavex.jyb.beans;

public class JhCircleIndex {
	public String code;
	public String msg;
	public JhCircleIndexData data;
	/**
	 * Non-static inner class, so every instance holds a reference to an enclosing JhCircleIndex
	 * and cannot be created without one.
	 */
	public class JhCircleIndexData{
		public String newstates_icon;//最新动态图标，如果不为空，则最新动态显示有小红点
		public JhCircleIndexDataUserinfo user_info;//我的数据展示
		public JhCircleStatesList states;//精选动态/最新动态
		@Override
		public String toString() {
			return "JhCircleIndexData [newstates_icon=" + newstates_icon
					+ ", user_info=" + user_info + ", states=" + states + "]";
		}
		
	}
	public class JhCircleIndexDataUserinfo{
		public String user_id;//	对方的用户ID,如果是自己,为自己的用户ID
		public String hide_nick_name;//	是否隐藏名称,为y则需要隐藏掉名称,并显示"匿名好友?"
		public String real_nick;//	对方的真实姓名
		public String nick_name;//	对方的昵称
		public String yield_3m;//	年化收益率(最近3月的平均年化收益率)
		public String total_inrate;//	累计收益率
		public String style_sign;//	个性签名
		/**
		 * Counts are primitive int, so they default to 0 and can never be null, unlike the String
		 * fields around them.
		 */
		public int focus_num;//	关注数
		public int funs_num;//	粉丝数
		public int collect_num;//	收藏数
		public int group_num;//	我的圈子的数量
		public int investing_num;// 正在投资的数量
		public String photo;//	自己的头像
		public int relation;//	关系 0单向关注  1双向关注
		public String level_icon;//	等级图标
		public String big_photo;//	大头像
		public String verified_icon;//	加V图标
		public int new_funs_num;//	新增粉丝数
		public int new_contact_count;//	"基金联系人":"接受沟通",未读的沟通记录条数

		@Override
		public String toString() {
			return "JhCircleIndexDataUserinfo [user_id=" + user_id
					+ ", hide_nick_name=" + hide_nick_name + ", real_nick="
					+ real_nick + ", nick_name=" + nick_name + ", yield_3m="
					+ yield_3m + ", total_inrate=" + total_inrate
					+ ", style_sign=" + style_sign + ", focus_num=" + focus_num
					+ ", funs_num=" + funs_num + ", collect_num=" + collect_num
					+ ", group_num=" + group_num + ", investing_num="
					+ investing_num + ", photo=" + photo + ", relation="
					+ relation + ", level_icon=" + level_icon + ", big_photo="
					+ big_photo + ", verified_icon=" + verified_icon
					+ ", new_funs_num=" + new_funs_num
					+ ", new_contact_count=" + new_contact_count + "]";
		}
		
	}
	/**
	 * This note has only the fund ID and name. The type with the same simple name nested in
	 * JhCircleIndexDataStatesList is a separate class with eight fields, and the posts under
	 * states use that one.
	 */
	public class JhCircleIndexDataStatesNote{
		public String fund_id;//	基金ID
		public String fund_name;//	基金用户
		@Override
		public String toString() {
			return "JhCircleIndexDataStatesNote [fund_id=" + fund_id
					+ ", fund_name=" + fund_name + "]";
		}
		
	}
	@Override
	public String toString() {
		return "JhCircleIndex [code=" + code + ", msg=" + msg + ", data=" + data
				+ "]";
	}
	
}
