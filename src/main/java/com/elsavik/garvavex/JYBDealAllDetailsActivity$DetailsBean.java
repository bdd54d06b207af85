package com.elsavik.garvavex;

import com.garvavex.jyb.beans.HuoQiApplyRecords;
import com.garvavex.jyb.beans.LiantaiApplyRecords;
import com.garvavex.jyb.beans.TransFerApplyRecords;
import com.garvavex.jyb.beans.WBApplyRecords;

/**
 * 所有数据回调封装
 */
public class JYBDealAllDetailsActivity$DetailsBean {
	
	/**
	 * Holds one stored response per category. Page 1 replaces a field and later pages append to
	 * its list. Each field stays null until that category's first reply.
	 */
	final JYBDealAllDetailsActivity activity;

	/* 定期请求记录 */
	WBApplyRecords wbApplyRecords;
	/* 活期请求记录 */
	HuoQiApplyRecords huoQiApplyRecords;
	/* 转托管申请 */
	TransFerApplyRecords transferApplyRecords;
	/* 联泰申请 */
	LiantaiApplyRecords liantaiApplyRecords;
	/* 天天转入基金 */
	LiantaiApplyRecords tiantianApplyRecords;
	/* 鲍亚转托管 */
	TransFerApplyRecords baoYaTransferApplyRecords;
	/* 金交所查询 */
	WBApplyRecords jiaoYiSuoApplyRecords;

	public JYBDealAllDetailsActivity$DetailsBean(JYBDealAllDetailsActivity dealAllDetailsActivity) {
		this.activity = dealAllDetailsActivity;
	}

}
