package com.garvavex.jyb.beans;

/**
 * 货币基金产品赎回返回相关类.
 */
public class JYBRedeemData {

	/**
	 * "data": {
        "record_id": 24643,
        "apply_money": 109,
        "currency_fig": 106.74,
        "type_info": {
            "code": 27,
            "msg": "赎回"
        },
        "create_day": "2016-09-07",
        "create_time": "2016-09-07"
    }
	 */
	public HuoQiApplyRecords.Record data;

	/**
	 * The data payload reuses HuoQiApplyRecords.Record, so any change to that type changes this
	 * response too.
	 */
	public int code;
	public String msg;
}
