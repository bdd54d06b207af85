/*
 * Turns the sent time of each received instant message into a month-day string and stores it in
 * JYBConversionUtils, overwriting the last value.
 */
package com.garvavex.jyb.receiver;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.text.SimpleDateFormat;

/**
 * 
 * 消息监听
 */
public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

	@Override
	public boolean onReceived(Message msg, int left) {
		/** 获取消息时间 */
		long msgtime = msg.getSentTime();
		// Uses the device's default time zone, so a message sent on 5 March gives "03-05".
		SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd");
		Long time = Long.valueOf(msgtime);
		String saved_date = outputFormat.format(time);
		JYBConversionUtils.setMessageTime(saved_date);
		return false;
	}
}
