package com.garvavex.jyb.event;

/**
 * Login outcome that needs the user's attention: a message when the account was signed in on
 * another device, or a type (3: logged in again, 4: logging in again failed).
 */
public class LoginConflictEvent {
	private String msg;
	private int type;

	public LoginConflictEvent(String msg) {
		this.msg = msg;
	}

	public LoginConflictEvent(int type) {
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public int getType() {
		return type;
	}
}
