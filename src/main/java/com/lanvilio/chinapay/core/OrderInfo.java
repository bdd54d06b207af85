package com.lanvilio.chinapay.core;

/**
 * The order as the payment server knows it.
 */
public class OrderInfo {
	String orderId;
	String orderAmount;
	String cardNo;
	String cardInfo;

	public String getOrderId() {
		return orderId;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardInfo() {
		return cardInfo;
	}
}
