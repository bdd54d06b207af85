package com.garvavex.jyb.event;

/**
 * A comment was made on a post: its msg id and whether it is a question ("is_qa").
 */
public class CommentEvent {
	private String msgId;
	private String isQa;

	public CommentEvent(String msgId, String isQa) {
		this.msgId = msgId;
		this.isQa = isQa;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getIsQa() {
		return isQa;
	}
}
