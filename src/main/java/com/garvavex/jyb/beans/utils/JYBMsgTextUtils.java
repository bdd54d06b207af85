/*
 * Maps a type code from 0 to 5 to a string resource for a message button.
 */
package com.garvavex.jyb.beans.utils;

import com.elsavik.garvavex.R;

/**
 *  类功能说明：将type转成消息提示
 */
public class JYBMsgTextUtils {

	/**
	 * 功能说明：将type转成消息提示
	 *  @param type
	 *  @return     String
	 */
	public static String getMsg(int type){
		// Any type outside 0–5 matches no case and returns this empty string.
		String msg = "";
		switch (type) {
			case 0:
				msg=JYBConversionUtils.getStringById(R.string.i_know);
				break;
			case 1:
				msg=JYBConversionUtils.getStringById(R.string.confirm);
				break;
			case 2:
				msg=JYBConversionUtils.getStringById(R.string.determine);
				break;
			case 3:
				msg=JYBConversionUtils.getStringById(R.string.check);
				break;
			case 4:
				msg=JYBConversionUtils.getStringById(R.string.view_bonus);
				break;
			case 5:
				msg=JYBConversionUtils.getStringById(R.string.schedule);
				break;
		}
		return msg;
	}

}
