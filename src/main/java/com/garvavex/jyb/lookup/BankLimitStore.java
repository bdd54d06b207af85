/*
 * Holds one JYBBankLimit in a static field, null until assigned.
 */
package com.garvavex.jyb.lookup;

import com.garvavex.jyb.beans.JYBBankLimit;

/**
 * 保存银行限额信息
 */
public class BankLimitStore {

	public static JYBBankLimit bankLimit;
}
