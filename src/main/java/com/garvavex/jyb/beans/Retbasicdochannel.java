/*
 * Holds a startup configuration reply: an int result code, a message and a data block of version
 * and update text, help contacts, feature switches, a nested user_info block and an ad_list popup
 * ad. Most switch values are text, while is_anniversary and the user_info counters are ints.
 * ImageAd is a static nested class, so it can be created without an outer instance, unlike the
 * other inner blocks.
 */
package com.garvavex.jyb.beans;

public class Retbasicdochannel {
	public int code;
	public String msg;
	public retbasicdochannel_data data;

	/**
	 * data is printed with the default Object toString, because retbasicdochannel_data does not
	 * override it.
	 */
	@Override
	public String toString() {
		return "retbasicdochannel [code=" + code + ", msg=" + msg + ", data="
				+ data + "]";
	}




	public class retbasicdochannel_data {
		public String version;// 版本号
		public String feature;// 版本更新信息
		public String phonesafety;// 分享安全提示文字
		public String istwoxieyi;// 两个协议是否展开
		public String tiyanjinmoney;// 体验金金额
		public String activity_on;// 是否开启弹出页面活动功能
		public String download_url;// 下载地址
		public String jyblcqq; // 掘友宝帮助QQ
		public String jybmobile; // 掘友宝电话
		public String jiugongge; // 充值九宫格
		public String androidqqkey; // QQ群号
		public retbasicdochannelDataInfo user_info;
		public int is_anniversary;
		public ImageAd ad_list; // 获取广告弹出页
	}

	public class retbasicdochannelDataInfo {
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
		public String toString() {
			return "retbasicdochannelDataInfo [sess_id=" + sess_id
					+ ", user_id=" + user_id + ", new_sysmsg_count="
					+ new_sysmsg_count + ", income_display=" + income_display
					+ ", new_at_my_count=" + new_at_my_count
					+ ", new_msg_count=" + new_msg_count + ", level_icon="
					+ level_icon + ", photo=" + photo + ", nick_name="
					+ nick_name + ", style_sign=" + style_sign + ", user_name="
					+ user_name + ", big_photo=" + big_photo + "]";
		}
	}

	/**
	 * 获取广告
	 */
	public static class ImageAd {
		@SuppressWarnings("unused")
		public String ad_title;
		@SuppressWarnings("unused")
		public String sandroidimg_url;
		@SuppressWarnings("unused")
		public String redirect_url;

	}

}
