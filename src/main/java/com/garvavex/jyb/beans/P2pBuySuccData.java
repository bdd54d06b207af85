package com.garvavex.jyb.beans;

public class P2pBuySuccData {
	
	public int code;
	public String msg;
	public Value data;
	
	public class Value{
		/**
		 * float keeps about 7 significant digits, so 123456.78 is held as 123456.78125; round
		 * before showing it.
		 */
		public float Amount;  //**产品购买申请的金额，单位：元   通联接口
        public String ApplyDateTime; // **申请交易时间，该份额变化确认的当前所属交易日，格式：YYYY-MM-DD
        public String FundCode;  // **产品代码
        public String FundName; // **产品名称
        public int PayResult; //**是否实时查询：1 实时查询 0 非实时查询   通联接口
        public String detailamount ; // **投资人投资金额（元）    通联接口
        public String detailbankacco; // **投资人绑定银行卡账号   通联接口
        public String detailbankname; // **投资人绑定银行卡名称   通联接口
        public String detailrate_value; // **投资人投资年化率   通联接口
        public String detailshouyi; // **投资人投资预期到期收益    通联接口
        public String _input_charset;  // **参数编码字符集 UTF-8或者GBK    通联接口
        public String partner_id; // **[通联分配给平台的ID]    通联接口
        /**
         * Codes are two-digit strings such as "00"; compare with equals, since parsing to int
         * would drop the leading zero.
         */
        public String response_code; // **通知返回代码  (00：成功、02：失败、03：未知、07：投资程序异常、15:定期)    通联接口
        public String response_message; // **通知返回代码说明  (00：成功、02：失败、03：未知、07：投资程序异常、15:定期)   通联接口
        public String response_time; // **返回结果时间戳（yyyymmddhhMMss）    通联接口
        public String sign; // **签名数字串
        public String sign_type; // **签名类型

		
	}

}
