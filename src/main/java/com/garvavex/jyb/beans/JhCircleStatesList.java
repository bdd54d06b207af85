package com.garvavex.jyb.beans;

import java.util.List;

public class JhCircleStatesList {//states
	/*"has_next": 1,//是否存在下一页  1存在  0不存在
	"list": []*/
	public 	int has_next;//	"是否需要刷新",
	public List<JhCircleIndexDataStatesList> list;//	动态数组

	@Override
	public String toString() {
		return "JhCircleStatesList [has_next=" + has_next + ", list=" + list
				+ "]";
	}
	
}
