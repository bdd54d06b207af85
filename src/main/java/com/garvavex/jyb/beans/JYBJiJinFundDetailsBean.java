/*
 * Groups four fund-detail parts in one holder; each field stays null until set.
 */
package com.garvavex.jyb.beans;

/**
 * 基金详情
 */
public class JYBJiJinFundDetailsBean {
	public FundDetailBean1 fundDetailBean;
	public BightBean bightBean;
	public EstimateValue estimateValue;
	public FundCommentBean fundCommentBean;

}
