package com.garvavex.jyb.imp;

/**
 * 初始化接口
 */
public interface JYBIInit {
	/** 初始化SDK */
	public void initSDK();

	/** 初始化组件 */
	public void initWidget();

	/** 初始化数据 */
	public void initData();

	/** 网络请求 */
	public void doHttp();

}
