/*
 * Holds an initialization reply: an int result code, a message and a nested block with a device
 * identifier and an anniversary flag.
 */
package com.garvavex.jyb.beans;

/**
 * 初始化数据
 */
public class RetJhBasicInstall {
	public int code; /*  0] 业务码	 */ 
	public String msg; 
	public retbiBasicinstall data;
	@Override
	public String toString() {
		return "RetJhBasicInstall [code=" + code + ", msg=" + msg + ", data="
				+ data + "]";
	}

	public class retbiBasicinstall{
		
		public int is_anniversary;
		/*  设备唯一标识	 */ 
		public String guid; 
		/**
		 * Prints only guid and leaves out is_anniversary.
		 */
		@Override
		public String toString() {
			return "retbiBasicinstall [guid=" + guid + "]";
		} 
		
		
		
	}
}
