/*
 * Holds only a user_id string, tied to the owning search bean.
 */
package com.garvavex.jyb.beans;

public class NewSearchUserBeanData {
	final NewSearchUserBean bean;

	public NewSearchUserBeanData(NewSearchUserBean bean) {
		super();
		this.bean = bean;
	}

	public String user_id;

}
