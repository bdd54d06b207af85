package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$StatesItem;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;

class JYBFriendFragment$20 implements View.OnClickListener {
    final JYBFriendFragment fragment;
    final JYBJhCircleIndexBean$StatesItem item;

    JYBFriendFragment$20(final JYBFriendFragment fragment, final JYBJhCircleIndexBean$StatesItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(fragment.getActivity(), JYBDynamicDetailsActivity.class);
        intent.putExtra("user_id", item.questionsinfo.user_id);
        // Only is_qa "1" uses the question's msg_id. Any other value, including an empty string,
        // falls back to the item's msg_id. user_id always comes from the question.
        if (item.questionsinfo.is_qa.equals("1")) {
            intent.putExtra("msg_id", item.questionsinfo.msg_id);
        }
        else {
            intent.putExtra("msg_id", item.msg_id);
        }
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
    }
}
