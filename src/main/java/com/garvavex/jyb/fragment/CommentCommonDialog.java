/*
 * Lets a screen open a bottom comment box and choose what sending does. The setters only store
 * state, so they can be called before the box is shown; onCreateView copies the stored hint and
 * text into the field. After that, the field holds the text instead of the content field. onClick
 * sends the text to the first handler that is set: the input callback, then the common callback,
 * then the box's own request. That request needs a message id and a type, and uses a Volley queue
 * that is made on first use and stopped in onDestroy.
 */
package com.garvavex.jyb.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.elsavik.garvavex.CommonInterface;
import com.elsavik.garvavex.R;

/**
 * The comment box that slides up from the bottom of a screen: a text field, an "@" button to
 * add people and a send button. The screen decides what sending does:
 * - setCommentListener: the screen's CommentInputCallback gets "@" and the text (it sends it);
 * - setCommentCallback: the screen's CommonInterface gets the text, and the box closes;
 * - setMsgId + setType: the box itself sends the text as a comment on that message
 *   (jh.circle.comment) and tells the screen through GoCommentListenner when it went through.
 */
public class CommentCommonDialog extends DialogFragment implements View.OnClickListener {

    /** Told when the box's own comment has been sent. */
    public interface GoCommentListenner {
        /**
         * Called only when the reply's code is 0, just before the box closes.
         */
        void gogoComment();
    }

    private CommentInputCallback commentListener;
    private CommonInterface commentCallback;
    private GoCommentListenner goCommentListener;
    /**
     * Passed as the last argument of the comment address unless setCommentUid replaces it.
     */
    private String commentUid = "0";
    private String msgId;
    private String targetId;
    private String hint;
    /**
     * Text set before the view exists; onCreateView copies it into the field, and from then on the
     * field is read instead.
     */
    private String content;
    private int mode;
    private int type;
    private int commentType;
    /**
     * Null until onCreateView runs, which is why each setter checks it before touching the view.
     */
    private EditText inputEdit;
    /**
     * Made on the first own send and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    public void setCommentListener(CommentInputCallback listener) {
        this.commentListener = listener;
    }

    public void setCommentCallback(CommonInterface callback) {
        this.commentCallback = callback;
    }

    public void setGoCommentListener(GoCommentListenner listener) {
        this.goCommentListener = listener;
    }

    public void setCommentUid(String commentUid) {
        this.commentUid = commentUid;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setHint(String hint) {
        this.hint = hint;
        // Lets setHint work both before and after the view is built.
        if (inputEdit != null) {
            inputEdit.setHint(hint);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    /** Replaces the typed text. */
    public void setContent(String text) {
        this.content = text;
        if (inputEdit != null) {
            inputEdit.setText(text);
            // Moves the cursor to the end, so typing goes on after the new text.
            inputEdit.setSelection(inputEdit.getText().length());
        }
    }

    public void setInputText(String text) {
        setContent(text);
    }

    /** Adds text (e.g. an "@name" picked by addPeople) after what is typed. */
    public void appendContent(String text) {
        // For example, typed "hi " plus "@Li " gives "hi @Li ". Before the view exists, a null
        // content counts as "".
        setContent((inputEdit != null ? inputEdit.getText().toString() : (content == null ? "" : content)) + text);
    }

    public String getContent() {
        // Before onCreateView this returns the stored content, which may be null.
        return inputEdit != null ? inputEdit.getText().toString() : content;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CommentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside the box closes it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Asks for the keyboard to show as soon as the box opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_common_dialog, container, false);
        inputEdit = (EditText) view.findViewById(R.id.comment_dialog_edit);
        TextView atButton = (TextView) view.findViewById(R.id.comment_dialog_at);
        TextView sendButton = (TextView) view.findViewById(R.id.comment_dialog_send);
        if (hint != null) {
            inputEdit.setHint(hint);
        }
        if (content != null) {
            inputEdit.setText(content);
        }
        atButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Only a screen that handles "@" gets the button.
        atButton.setVisibility(commentListener != null ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_dialog_at:
                if (commentListener != null) {
                    commentListener.addPeople();
                }
                break;
            case R.id.comment_dialog_send:
                String text = inputEdit.getText().toString();
                // The input callback gets the text as typed, even when it is blank, and the box
                // stays open; that screen decides what to do with it.
                if (commentListener != null) {
                    commentListener.send(text);
                } else if (commentCallback != null) {
                    if (text.trim().length() == 0) {
                        JYBConversionUtils.showToast("评论内容不能为空");
                        return;
                    }
                    commentCallback.callBack(text);
                    dismiss();
                } else if (msgId != null) {
                    sendOwnComment(text);
                }
                break;
            default:
                break;
        }
    }

    /** Sends the text as a comment of type `type` on message msgId. */
    private void sendOwnComment(String text) {
        // Text made only of spaces trims to length 0, so it is refused here with a toast.
        if (text.trim().length() == 0) {
            JYBConversionUtils.showToast("评论内容不能为空");
            return;
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        // The int type becomes text through "" + type; for example, 2 becomes "2".
        String url = JYBAllMethodUrl.getSendComment(msgId, "" + type, text, commentUid);
        requestQueue.add(new JYBGsonRequest<JYBBaseBean>(Request.Method.GET, url, JYBBaseBean.class, null,
                new Response.Listener<JYBBaseBean>() {
                    @Override
                    public void onResponse(JYBBaseBean response) {
                        // Only code 0 closes the box. Another code shows the server's message and
                        // keeps the box open with its text. A null reply does nothing.
                        if (response != null && response.code == 0) {
                            if (goCommentListener != null) {
                                goCommentListener.gogoComment();
                            }
                            dismiss();
                        } else if (response != null) {
                            JYBConversionUtils.showToast("" + response.msg);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The box stays open, so the typed text is kept for another try.
                        JYBConversionUtils.showToast("网络不给力，请检查网络");
                    }
                }));
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue made by sendOwnComment; it is null when the box never sent its own
            // comment.
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
