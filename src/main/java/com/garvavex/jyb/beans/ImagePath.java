/*
 * Serializable holder for one map from string keys to string values.
 */
package com.garvavex.jyb.beans;

import java.io.Serializable;
import java.util.Map;

public class ImagePath implements Serializable{

	public Map<String,String> imgMap;
}
