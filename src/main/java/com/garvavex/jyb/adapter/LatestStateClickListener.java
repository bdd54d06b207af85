/*
 * Handles clicks for one StatesItem shown by a JYBLatestAdapter, branching on the clicked view's
 * id. The comment button posts a CommentEvent on the default EventBus with the item's msg_id and
 * is_qa value. The first image opens JYBCenterActivity for the item's user_id, sliding in from the
 * bottom, but only after JYBConversionUtils.checkLogined accepts the adapter's context. Any other
 * id does nothing.
 */
package com.garvavex.jyb.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.CommentEvent;
import com.elsavik.garvavex.JYBCenterActivity;
import com.elsavik.garvavex.R;

import de.greenrobot.event.EventBus;

public class LatestStateClickListener implements View.OnClickListener {
private JYBJhCircleIndexBean.StatesItem item;
    final JYBLatestAdapter adapter;

    public LatestStateClickListener(JYBLatestAdapter adapter, JYBJhCircleIndexBean.StatesItem statesItem) {
        this.adapter = adapter;
        this.item = statesItem;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_comment:

                // is_qa falls back to an empty string when questionsinfo or its is_qa is null, so
                // the event never receives null for it.
                EventBus.getDefault().post(new CommentEvent(item.msg_id, item.questionsinfo != null && item.questionsinfo.is_qa != null ? item.questionsinfo.is_qa : ""));
                break;
            case R.id.ly_jhcircle_item1_img_1: {

                // The adapter's context is later cast to Activity for the transition, so it must
                // be an Activity for this branch.
                if (JYBConversionUtils.checkLogined(adapter.context)) {
                    Intent intent = new Intent(adapter.context, JYBCenterActivity.class);
                    intent.putExtra("user_id", item.user_id);
                    adapter.context.startActivity(intent);
                    ((Activity) adapter.context).overridePendingTransition(R.anim.from_bottom, 0);
                }
            }
            default:
        }

    }
}
