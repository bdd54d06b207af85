package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Comment;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean$StatesItem;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.publish.JYBPubActivity;

class JYBFriendFragment$26 implements View.OnClickListener {
    final JYBFriendFragment fragment;
    final JYBJhCircleIndexBean$Comment comment;
    final JYBJhCircleIndexBean$StatesItem item;

    JYBFriendFragment$26(final JYBFriendFragment fragment, final JYBJhCircleIndexBean$Comment comment, final JYBJhCircleIndexBean$StatesItem item) {
        this.fragment = fragment;
        this.comment = comment;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        // A trailing space is appended before normalizing. The resulting replyName decides below
        // whether the popup or the publish screen is shown.
        fragment.replyName = fragment.normalizeContent(comment.content + " ");
        // The reply context is stored before the login check, so it is set even when that check
        // fails.
        fragment.replyMode = false;
        fragment.updatedState = item;
        fragment.commentType = "2";
        if (JYBConversionUtils.checkLogined(fragment.getActivity())) {
            // A null or non-empty replyName shows the comment popup; only an empty one goes on.
            if (fragment.replyName == null || !fragment.replyName.isEmpty()) {
                fragment.showCommentPopup(comment, view, comment.nick_name);
            }
            else if (!JYBConversionUtils.getDataFromSharedPrefer("user_id").equals(comment.user_id) && comment != null) {
                // Kept on the fragment for the reply made from JYBPubActivity.
                fragment.pendingComment = comment;
                fragment.msgId = comment.comment_id;
                fragment.replyUid = comment.user_id;
                final Intent intent = new Intent(fragment.getActivity(), JYBPubActivity.class);
                intent.putExtra("flag", 10086);
                intent.putExtra("hint", "\u56de\u590d" + comment.nick_name);
                fragment.getActivity().startActivity(intent);
                fragment.getActivity().overridePendingTransition(2130968595, 0);
            }
        }
    }
}
