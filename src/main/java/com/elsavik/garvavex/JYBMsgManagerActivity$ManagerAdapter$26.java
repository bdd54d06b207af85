package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * Click handler for one message row. The screen it opens depends on item.type, and a type not
 * listed below makes the tap do nothing.
 */
class JYBMsgManagerActivity$ManagerAdapter$26 implements android.view.View.OnClickListener {

    final JYBMsgManagerActivity$ManagerAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    public void onClick(View view) {
        // Types 3 and 6 open the author's profile and need a login. Types 1, 2, 4, 19 and 7 open
        // the post, but only the first four also send isScrollTo.
        switch(item.type) {
            default:
                return;

            case 3:
                // When checkLogined returns false, nothing is started here.
                if (JYBConversionUtils.checkLogined(adapter.this$0)) {
                    Intent intent = new Intent(adapter.this$0, JYBCenterActivity.class);
                    intent.putExtra("user_id", item.comment.create_id);
                    adapter.this$0.startActivity(intent);
                    adapter.this$0.overridePendingTransition(2130968595, 0);
                }
                return;

            case 1:
            case 2:
            case 4:
            case 19: {
                Intent intent = new Intent(adapter.this$0, JYBDynamicDetailsActivity.class);
                // Ids are sent as strings, so the receiving screen must read them as strings.
                // item.msg and item.comment must be non-null or this throws.
                intent.putExtra("msg_id", (new StringBuilder(String.valueOf(item.msg.msg_id))).toString());
                intent.putExtra("user_id", (new StringBuilder(String.valueOf(item.comment.create_id))).toString());
                intent.putExtra("isScrollTo", true);
                adapter.this$0.startActivity(intent);
                adapter.this$0.overridePendingTransition(2130968597, 2130968610);
                return;
            }

            case 5: {
                Intent intent = new Intent(adapter.this$0, JYBSystemNoticeActivity.class);
                // Type 5 hands the notice fields over as extras, so item.comment must be non-null.
                intent.putExtra("create_time", item.comment.create_time);
                intent.putExtra("comment_title", item.comment.comment_title);
                intent.putExtra("comment_content", item.comment.comment_content);
                intent.putExtra("nick_name", item.comment.nick_name);
                adapter.this$0.startActivity(intent);
                adapter.this$0.overridePendingTransition(2130968597, 2130968610);
                return;
            }

            case 6:
                if (JYBConversionUtils.checkLogined(adapter.this$0)) {
                    Intent intent1 = new Intent(adapter.this$0, JYBCenterActivity.class);
                    intent1.putExtra("user_id", (new StringBuilder(String.valueOf(item.comment.create_id))).toString());
                    adapter.this$0.startActivity(intent1);
                    adapter.this$0.overridePendingTransition(2130968595, 0);
                }
                return;

            case 7: {
                Intent intent1 = new Intent(adapter.this$0, JYBDynamicDetailsActivity.class);
                intent1.putExtra("msg_id", (new StringBuilder(String.valueOf(item.msg.msg_id))).toString());
                intent1.putExtra("user_id", (new StringBuilder(String.valueOf(item.comment.create_id))).toString());
                adapter.this$0.startActivity(intent1);
                adapter.this$0.overridePendingTransition(2130968597, 2130968610);
                return;
            }
        }
    }

    /**
     * The item is captured when the row is bound, so a tap always uses that item even if the row
     * is reused later.
     */
    JYBMsgManagerActivity$ManagerAdapter$26(JYBMsgManagerActivity$ManagerAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList item) {
        this.adapter = adapter;
        this.item = item;
    }
}
