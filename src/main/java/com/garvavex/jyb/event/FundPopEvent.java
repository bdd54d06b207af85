package com.garvavex.jyb.event;

import com.garvavex.jyb.beans.BightBean;

/**
 * Touch on a point of the follow-fund graph. Type 0 closes the popup; type 1 opens it at (x, y)
 * with the buy and sale records of that point and its label.
 */
public class FundPopEvent {
	private int type;
	private float x;
	private float y;
	private BightBean.Info.BuyInfo buyInfo;
	private BightBean.Info.BuyInfo saleInfo;
	private String content;

	public FundPopEvent(int type) {
		this.type = type;
	}

	public FundPopEvent(int type, float x, float y, BightBean.Info.BuyInfo buyInfo, BightBean.Info.BuyInfo saleInfo, String content) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.buyInfo = buyInfo;
		this.saleInfo = saleInfo;
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public BightBean.Info.BuyInfo getBuyInfo() {
		return buyInfo;
	}

	public BightBean.Info.BuyInfo getSaleInfo() {
		return saleInfo;
	}

	public String getContent() {
		return content;
	}
}
