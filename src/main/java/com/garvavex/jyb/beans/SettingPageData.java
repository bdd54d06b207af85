/*
 * Holds a settings reply with a text code, a message and a data block of version, update notes,
 * download link and user_info. Its inner type names match those in Retbasicdochannel but with
 * fewer fields, and they are separate types, so values cannot be passed between the two.
 */
package com.garvavex.jyb.beans;

/**
 * 用户退出或未登录时请求的联网数据
 *
 */
public class SettingPageData
{
	public String code;
	public String msg;
	public retbasicdochannel_data data;

	@Override
	public String toString()
	{
		// trim() only drops leading and trailing whitespace; data is printed with the default
		// Object toString, because its type has no override.
		return ("retbasicdochannel [code=" + code + ",msg=" + msg + ",data="
				+ data + "]").trim();
	}

	public class retbasicdochannel_data
	{
		public String version;// 版本号
		public String feature;// 版本更新信息
		public String download_url;// 下载地址
		public retbasicdochannelDataInfo user_info;
	}

	public class retbasicdochannelDataInfo
	{
		public String sess_id;
		public String user_id;
		public int new_sysmsg_count;
		public int income_display;
		public int new_at_my_count;
		public int new_msg_count;
		public String level_icon;
		public String photo;
		public String nick_name;
		public String style_sign;
		public String user_name;
		public String big_photo;

		@Override
		public String toString()
		{
			return ("retbasicdochannelDataInfo [sess_id=" + sess_id
					+ ", user_id=" + user_id + ", new_sysmsg_count="
					+ new_sysmsg_count + ", income_display=" + income_display
					+ ", new_at_my_count=" + new_at_my_count
					+ ", new_msg_count=" + new_msg_count + ", level_icon="
					+ level_icon + ", photo=" + photo + ", nick_name="
					+ nick_name + ", style_sign=" + style_sign + ", user_name="
					+ user_name + ", big_photo=" + big_photo + "]").trim();
		}
	}

}
