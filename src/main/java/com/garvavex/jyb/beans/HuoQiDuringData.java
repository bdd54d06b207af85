package com.garvavex.jyb.beans;

import java.util.List;
import java.util.Map;

/**
 * Rate periods of a current-account product: each entry a map of its columns.
 */
public class HuoQiDuringData {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public List<Map<String, String>> list;
	}
}
