package com.garvavex.jyb.beans;

/**
 * Only msg and code are fields. The data array documented below has no field here, so its entries
 * are not kept on this object.
 */
public class HotTopicType {
	public String msg;
	public String code;
	/**
	 * msg : string
	 * code : string
	 * data : [{"cat_id":"string","pcat_id":"string","cat_name":"string","cat_smallname":"string","icon":"string","logoimg_url":"string","bgimg_url":"string","cat_color":"string","describe":"string","add_time":"string","sort_order":"string","is_show":"string","xuniguanzhu":"string"}]
	 */
	/**
	 * cat_id : string
	 * pcat_id : string
	 * cat_name : string
	 * cat_smallname : string
	 * icon : string
	 * logoimg_url : string
	 * bgimg_url : string
	 * cat_color : string
	 * describe : string
	 * add_time : string
	 * sort_order : string
	 * is_show : string
	 * xuniguanzhu : string
	 */
	
}
