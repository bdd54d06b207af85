package com.garvavex.jyb.fragment;

/**
 * What the comment dialog (CommentCommonDialog) asks of its screen: "@" pressed to pick people,
 * and the send button pressed with the typed text.
 */
public interface CommentInputCallback {
    void addPeople();

    void send(String content);
}
