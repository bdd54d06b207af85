/*
 * Groups the asset-page accounts and income log; only huoQi starts non-null, so the other three
 * fields need null checks.
 */
package com.garvavex.jyb.beans;

/**
 * 资产首页bean类
 * 
 * 
 */
public class JYBPropertyBean {
	public RetJhUserAccount huoQi = new RetJhUserAccount(); // 活期账户
	public RetJhUserAccount dingQi; // 定期账号
	public RetJhUserAccount liantaiJijin; // 连泰基金
	/**
	 * 记录用户收益信息
	 */
	public JhIncomeLogs shouYi;
}
