package com.garvavex.jyb.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable response. Its item type also implements Serializable, which serializing data needs.
 */
public class LianTaiBeans implements Serializable{

	public int code;
	public String msg;
	public List<LianTaiBeans$LianTaiFundHoldGather> data;
}
