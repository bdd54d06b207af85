/*
 * Stand-in for the RongCloud chat SDK (io.rong.*), which no registry serves. Written from the
 * app's calls: the plain text message, sent and stored through
 * the in-memory RongIMClient.
 */
package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * The plain text message, sent as a JSON object with a content key in UTF-8 bytes or in a Parcel;
 * unlike the SDK's, it carries no extra field or sender user info.
 */
@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {

	private String content;

	public static TextMessage obtain(String text) {
		TextMessage m = new TextMessage();
		m.content = text;
		return m;
	}

	public TextMessage() {
	}

	/** Reads back what encode wrote. */
	public TextMessage(byte[] data) {
		try {
			JSONObject obj = new JSONObject(new String(data, StandardCharsets.UTF_8));
			content = obj.optString("content", null);
		} catch (JSONException e) {
			content = null;
		}
	}

	public TextMessage(Parcel in) {
		content = ParcelUtils.readFromParcel(in);
	}

	@Override
	public byte[] encode() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("content", content);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return obj.toString().getBytes(StandardCharsets.UTF_8);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, content);
	}

	public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
		@Override
		public TextMessage createFromParcel(Parcel source) {
			return new TextMessage(source);
		}

		@Override
		public TextMessage[] newArray(int size) {
			return new TextMessage[size];
		}
	};
}
