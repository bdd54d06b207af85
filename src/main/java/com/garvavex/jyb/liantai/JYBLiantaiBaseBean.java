/*
 * Response holder: message text, an integer code and an untyped result map.
 */
package com.garvavex.jyb.liantai;

import java.util.Map;

public class JYBLiantaiBaseBean {
	public String message;
	public int code;
	@SuppressWarnings("rawtypes")
	public Map result;
}
