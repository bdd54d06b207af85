/*
 * Groups account info, a cunqianguan hold and a hold list under an owning Liantaibean; the
 * constructor starts holdlist empty, so entries can be added without a null check.
 */
package com.garvavex.jyb.beans;

import java.util.ArrayList;
import java.util.List;

public class LiantaibeanAccoutInfoData {
	final Liantaibean liantaibean;
	public RetJhUserAccount.AccoutInfoListData info;
	public LiantaibeanNewHoldListGather cunqianguan;
	public List<LiantaibeanNewHoldListGather> holdlist;

	public LiantaibeanAccoutInfoData(Liantaibean liantaibean) {
		super();
		this.liantaibean = liantaibean;
		holdlist = new ArrayList<LiantaibeanNewHoldListGather>();
	}

	@Override
	public String toString() {
		return "AccoutInfo_data [info=" + info + ", holdlist=" + holdlist + "]";
	}

}
