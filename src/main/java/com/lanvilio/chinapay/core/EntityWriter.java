/*
 * Streams the body of a PostTask: content is encoded with charset and flushed, and both must be
 * set before writeTo runs.
 */
package com.lanvilio.chinapay.core;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ContentProducer;

/**
 * Writes the body of a PostTask.
 */
class EntityWriter implements ContentProducer {
	final PostTask task;
	String content;
	String charset;

	EntityWriter(PostTask task) {
		this.task = task;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		out.write(content.getBytes(charset));
		out.flush();
	}
}
