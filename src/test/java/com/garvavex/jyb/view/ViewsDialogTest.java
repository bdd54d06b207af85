/*
 * Checks the two confirm dialogs on a started plain activity. JYBAlertDialog is expected to post
 * message 1990 carrying the given item to the screen's handler only when the positive button is
 * pressed. The handler copies each message into received, so the assertions see it after dispatch.
 * JYBDialog is expected to be showing once its texts and positive button are set, and its click
 * runs the screen's listener. Robolectric's shadows supply the latest dialog and its message text,
 * and idling the main looper delivers what was posted.
 */
package com.garvavex.jyb.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.elsavik.garvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The confirm dialogs: JYBAlertDialog hands the item to the screen's handler as message 1990
 * only on 确定; JYBDialog shows its texts and runs the buttons the screen gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsDialogTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, handler and
     * empty received list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Message> received = new ArrayList<Message>();
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // The looper recycles msg once handleMessage returns, so a copy is kept.
            received.add(Message.obtain(msg));
            // Returning true marks the message as handled.
            return true;
        }
    });

    @Test
    public void confirmingSendsTheItemToTheScreen() {
        Object item = new Object();
        new JYBAlertDialog(activity, "确认删除么？", handler, item).show();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除么？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The message is posted, not handled inline; idling the looper delivers it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(1990, received.get(0).what);
        // The very object passed to the dialog comes back, not a copy.
        assertSame(item, received.get(0).obj);
    }

    @Test
    public void cancellingSendsNothing() {
        new JYBAlertDialog(activity, "确认删除么？", handler, "x").show();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(received.isEmpty());
        // The negative button closes the dialog without posting anything.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theRedeemConfirmShowsAndRunsItsButtons() {
        final JYBDialog jybDialog = new JYBDialog(activity);
        jybDialog.setTitleText("赎回确认");
        jybDialog.setMessageText("确认赎回100元吗？");
        final List<String> clicked = new ArrayList<String>();
        jybDialog.setPositiveButton("赎回", new View.OnClickListener() {
            public void onClick(View view) {
                clicked.add("redeem");
                jybDialog.dismissDialog();
            }
        });

        // The test never calls show(); the dialog is expected to be showing once the setters above
        // have run.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("赎回确认", ((TextView) shown.findViewById(R.id.jyb_dialog_title)).getText().toString());
        assertEquals("确认赎回100元吗？", ((TextView) shown.findViewById(R.id.jyb_dialog_message)).getText().toString());
        TextView positive = (TextView) shown.findViewById(R.id.jyb_dialog_positive);
        assertEquals("赎回", positive.getText().toString());
        positive.performClick();

        assertEquals(1, clicked.size());
        // The dialog closes through the listener's own dismissDialog call.
        assertFalse(shown.isShowing());
    }
}
