/*
 * Bundles a View, an Android Handler, a fund id and two fund result beans into one object, with
 * plain getters and setters and no other logic. The fields are public, so a direct write and a
 * setter change the same state.
 */
package com.garvavex.jyb.beans;

import android.os.Handler;
import android.view.View;

public class DownJhFundObject {
	public View convertView;
	public Handler handler;
	public String fund_id;
	public Jhfundgetbyids jfbyIds;
	/**
	 * Starts false and stays so until setForwerd(true) is called or the field is written directly.
	 */
	public boolean forwerd = false;
	public InvestmentBean3 jfgbi;
	
	public View getConvertView() {
		return convertView;
	}
	public Handler getHandler() {
		return handler;
	}
	public String getFund_id() {
		return fund_id;
	}
	public Jhfundgetbyids getJfbyIds() {
		return jfbyIds;
	}
	public InvestmentBean3 getJfgbi() {
		return jfgbi;
	}
	
	public void setConvertView(View convertView) {
		this.convertView = convertView;
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	public void setFund_id(String fund_id) {
		this.fund_id = fund_id;
	}
	public void setJfbyIds(Jhfundgetbyids jfbyIds) {
		this.jfbyIds = jfbyIds;
	}
	public void setJfgbi(InvestmentBean3 jfgbi) {
		this.jfgbi = jfgbi;
	}
	public boolean isForwerd() {
		return forwerd;
	}
	public void setForwerd(boolean forwerd) {
		this.forwerd = forwerd;
	}
}
