/*
 * Vertical editor made of EditText fields with ImageHolder pictures between them, so a post reads
 * as text and pictures in order. Inserting a picture splits the field in use at its cursor into
 * field, picture and new field. Removing one, by backspace or its × button, merges the two fields
 * around it. lastFocusEdit tracks the field in use and imageCount the number of pictures, and
 * every change runs notifyChanged, which tells whichever callbacks are set. getText and
 * getRichEditData read the children in order to produce the post.
 */
package com.elsavik.garvavex.publish.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsavik.garvavex.publish.ContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The post editor: text fields and pictures one under another. A picture goes in at the cursor
 * of the field in use, splitting it; the text after the cursor moves to a new field below the
 * picture. Backspace at the start of a field after a picture removes the picture and joins the
 * fields. In type 1 (a status) typing "@" asks the Editcallback to pick a friend.
 */
public class RichTextEditor extends LinearLayout {

    /** Kind of post: 1 a status, 2 a discussion. */
    private int type = 1;
    /**
     * Width given to each picture; it starts as the screen width. ImageHolder reads it when built
     * and fitHeight reads it when sizing, so setViewWidth only affects pictures inserted
     * afterwards.
     */
    private int viewWidth;
    /**
     * Kept equal to the number of ImageHolder children: raised in insertHolder, lowered in
     * removeImage and reset in clearText. isEmpty relies on it.
     */
    private int imageCount = 0;
    /**
     * The field that inserts go to. It is set on focus gain and on insert or merge. It can point
     * to a field already removed, so every user checks indexOfChild before trusting it.
     */
    private EditText lastFocusEdit;
    /**
     * Given only to the first field, at construction and in clearText. Fields made by insertHolder
     * get an empty hint.
     */
    private String hint = "";

    /**
     * Each overloaded setter below stores into its own field according to the argument's
     * interface. Where two listeners cover the same event, both are called when both are set.
     */
    private LayoutClickListener layoutClickListener;
    private LayoutClick layoutClick;
    private Editcallback editcallback;
    private RichFocusCallback richFocusCallback;
    private Focuscallback focuscallback;
    private FocusCallback focusCallback;
    private TextChangedcallback textChangedcallback;
    private TextChangeCallback textChangeCallback;

    public interface LayoutClickListener {
        void layoutClick();
    }

    public interface LayoutClick {
        void onLayoutClick();
    }

    public interface Editcallback {
        void addFriend();
    }

    public interface Focuscallback {
        void getFocus();
    }

    public interface TextChangedcallback {
        void textChange();
    }

    public interface RichFocusCallback {
        void onRichFocusCallback();

        void onRichLost(boolean success);

        void onRichNull();

        void onRichChange(List<ContentItem> list);

        void onRichGetFoc();
    }

    public interface FocusCallback {
        void onTitleFocusCallback(int visbile);
    }

    public interface TextChangeCallback {
        void onTextchangeCallback(int with);
    }

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        viewWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Clicks on the editor's own area, outside any field, go to both layout listeners.
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (layoutClickListener != null) {
                    layoutClickListener.layoutClick();
                }
                if (layoutClick != null) {
                    layoutClick.onLayoutClick();
                }
            }
        });
        // The editor always starts with one field, and it is the one in use.
        lastFocusEdit = createEditText(hint);
        addView(lastFocusEdit);
    }

    public void setLayoutClickListener(LayoutClickListener listener) {
        this.layoutClickListener = listener;
    }

    public void setLayoutClickListener(LayoutClick listener) {
        this.layoutClick = listener;
    }

    public void setCallback(Editcallback callback) {
        this.editcallback = callback;
    }

    public void setCallback(RichFocusCallback callback) {
        this.richFocusCallback = callback;
    }

    public void setFocusCallback(Focuscallback callback) {
        this.focuscallback = callback;
    }

    public void setFocusCallback(FocusCallback callback) {
        this.focusCallback = callback;
    }

    public void setTextchangeCallback(TextChangedcallback callback) {
        this.textChangedcallback = callback;
    }

    public void setTextchangeCallback(TextChangeCallback callback) {
        this.textChangeCallback = callback;
    }

    public void setViewWidth(int width) {
        this.viewWidth = width;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The hint shows in the first field while the post is empty. */
    public void setHint(String hint) {
        this.hint = hint;
        // Only the first field takes the hint; later fields keep theirs.
        EditText first = firstEdit();
        if (first != null) {
            first.setHint(hint);
        }
    }

    private EditText firstEdit() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }

    private EditText createEditText(String hintText) {
        final EditText edit = new EditText(getContext());
        edit.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        edit.setBackgroundColor(Color.TRANSPARENT);
        edit.setGravity(Gravity.TOP | Gravity.LEFT);
        edit.setTextSize(16);
        edit.setHint(hintText);
        edit.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of the delete key is handled. Returning true means a picture
                // was removed and the key is consumed, so no character is deleted.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    return onBackspace((EditText) v);
                }
                return false;
            }
        });
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus makes this the field in use before the listeners run.
                    lastFocusEdit = (EditText) v;
                    if (focuscallback != null) {
                        focuscallback.getFocus();
                    }
                    if (richFocusCallback != null) {
                        richFocusCallback.onRichGetFoc();
                    }
                } else if (richFocusCallback != null) {
                    richFocusCallback.onRichLost(true);
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 catches a single inserted character, and only an '@' at the inserted
                // spot calls addFriend. Longer pasted text and type 2 posts never trigger it.
                if (type == 1 && count == 1 && editcallback != null
                        && s.length() > start && s.charAt(start) == '@') {
                    editcallback.addFriend();
                }
            }

            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText calls made while inserting a
                // picture.
                notifyChanged();
            }
        });
        return edit;
    }

    /**
     * Calls the change listeners in turn; the length passed is that of getText, with fields joined
     * by line breaks. richFocusCallback gets onRichNull when there is neither text nor picture,
     * otherwise the full content list, rebuilt on each call.
     */
    private void notifyChanged() {
        if (textChangedcallback != null) {
            textChangedcallback.textChange();
        }
        if (textChangeCallback != null) {
            textChangeCallback.onTextchangeCallback(getText().length());
        }
        if (richFocusCallback != null) {
            if (isEmpty()) {
                richFocusCallback.onRichNull();
            } else {
                richFocusCallback.onRichChange(getRichEditData());
            }
        }
    }

    /** Backspace at the start of a field that follows a picture removes the picture. */
    private boolean onBackspace(EditText edit) {
        // Applies only with an empty selection at position 0; anywhere else the delete key edits
        // text as usual.
        if (edit.getSelectionStart() != 0 || edit.getSelectionEnd() != 0) {
            return false;
        }
        int index = indexOfChild(edit);
        // The first child has nothing before it to remove.
        if (index <= 0) {
            return false;
        }
        View before = getChildAt(index - 1);
        if (before instanceof ImageHolder) {
            removeImage((ImageHolder) before);
            return true;
        }
        return false;
    }

    private void removeImage(ImageHolder holder) {
        // The index is taken before removal; afterwards it points at the child that followed the
        // picture.
        int index = indexOfChild(holder);
        removeView(holder);
        imageCount--;
        // join the fields that the picture kept apart
        View prev = index - 1 >= 0 ? getChildAt(index - 1) : null;
        View next = index < getChildCount() ? getChildAt(index) : null;
        // E.g. [field A, picture, field B] with the picture at 1: after removal, prev is A at 0
        // and next is B at 1. B's text is appended to A, B is removed, and the cursor sits where A
        // used to end.
        if (prev instanceof EditText && next instanceof EditText) {
            EditText prevEdit = (EditText) prev;
            String nextText = ((EditText) next).getText().toString();
            int cursor = prevEdit.getText().length();
            prevEdit.getText().append(nextText);
            removeView(next);
            prevEdit.requestFocus();
            prevEdit.setSelection(cursor);
            lastFocusEdit = prevEdit;
        }
        // Listeners hear of the removal whether or not fields were merged.
        notifyChanged();
    }

    /** Focuses the field in use (the last one focused), cursor at its end. */
    public void requestFoc() {
        EditText edit = lastFocusEdit;
        // lastFocusEdit may have been removed by a merge; in that case the last field is used.
        if (edit == null || indexOfChild(edit) < 0) {
            edit = lastEdit();
        }
        if (edit != null) {
            edit.requestFocus();
            edit.setSelection(edit.getText().length());
            lastFocusEdit = edit;
        }
    }

    /**
     * Scans from the end and returns the last field, or null only when there is no field at all.
     */
    private EditText lastEdit() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }

    /** Adds text at the cursor of the field in use. */
    public void insertText(String text) {
        // Falls back to the last field when the one in use is no longer a child.
        EditText edit = lastFocusEdit != null && indexOfChild(lastFocusEdit) >= 0 ? lastFocusEdit : lastEdit();
        // With no selection, the text goes at the end of the field. Inserting a lone "@" this way
        // in type 1 still calls addFriend through the watcher.
        int cursor = edit.getSelectionStart() < 0 ? edit.getText().length() : edit.getSelectionStart();
        edit.getText().insert(cursor, text);
    }

    /** Inserts a picture from a local file. */
    public void insertImage(String path) {
        // The holder goes in first. If the file doesn't decode, the holder stays in the post
        // without a bitmap.
        ImageHolder holder = insertHolder(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved width would still reach viewWidth. A 3000 px wide
        // file with viewWidth 1080 stops at 2 (1500 px), since 750 would be too narrow. A
        // viewWidth of 0 or less keeps sample 1.
        while (options.outWidth / (sample * 2) >= viewWidth && viewWidth > 0) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            holder.imageView.setImageBitmap(bitmap);
            // Sets the view's height from the decoded size so the picture spans viewWidth with its
            // proportions kept.
            holder.fitHeight(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    /** Inserts a picture from the net. */
    public void insertImageByURL(String url) {
        ImageHolder holder = insertHolder(url);
        // Glide fills the view later, asynchronously; the holder's height is left to
        // adjustViewBounds.
        Glide.with(getContext()).load(url).fitCenter().into(holder.imageView);
    }

    private ImageHolder insertHolder(String source) {
        EditText edit = lastFocusEdit != null && indexOfChild(lastFocusEdit) >= 0 ? lastFocusEdit : lastEdit();
        String all = edit.getText().toString();
        // The cursor is clamped to the text length; no selection means the end.
        int cursor = edit.getSelectionStart() < 0 ? all.length() : Math.min(edit.getSelectionStart(), all.length());
        String after = all.substring(cursor);
        // E.g. "abcdef" with the cursor at 3: this field keeps "abc", the picture goes right after
        // it, and a new field holding "def" follows the picture.
        edit.setText(all.substring(0, cursor));
        int index = indexOfChild(edit);
        ImageHolder holder = new ImageHolder(getContext(), source);
        addView(holder, index + 1);
        EditText next = createEditText("");
        next.setText(after);
        addView(next, index + 2);
        imageCount++;
        lastFocusEdit = next;
        // The new field below the picture gets focus with the cursor at its start, which also
        // makes it lastFocusEdit through the focus listener.
        next.requestFocus();
        next.setSelection(0);
        // Earlier setText calls already ran the watchers mid-insert, before imageCount rose and
        // before the new field was added; this call reports the finished layout.
        notifyChanged();
        return holder;
    }

    public int getImageNum() {
        return imageCount;
    }

    /** All the text of the post, fields joined by line breaks. */
    public String getText() {
        // Empty fields add no text and no extra line break, so fields "a", "" and "b" give "a\nb".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (text.length() > 0) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(text);
                }
            }
        }
        return sb.toString();
    }

    /** True when the post has no picture and no text. */
    public boolean isEmpty() {
        // A field holding only spaces counts as text.
        return imageCount == 0 && getText().length() == 0;
    }

    /** The post in order: "text" items for non-empty fields, "img" items for pictures. */
    public List<ContentItem> getRichEditData() {
        List<ContentItem> data = new ArrayList<ContentItem>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (text.length() > 0) {
                    data.add(new ContentItem("text", text));
                }
            } else if (child instanceof ImageHolder) {
                // The content is the path or URL given at insert.
                data.add(new ContentItem("img", ((ImageHolder) child).source));
            }
        }
        return data;
    }

    /** Empties the editor back to one field with the hint. */
    public void clearText() {
        // Every picture and field is removed, and listeners are not told of this reset.
        removeAllViews();
        imageCount = 0;
        lastFocusEdit = createEditText(hint);
        addView(lastFocusEdit);
    }

    /** A picture in the post with a button that takes it out. */
    private class ImageHolder extends FrameLayout {
        final String source;
        final ImageView imageView;

        ImageHolder(Context context, String source) {
            super(context);
            this.source = source;
            setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The image width is fixed at viewWidth as it stands when the holder is built.
            addView(imageView, new FrameLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(Color.parseColor("#80000000"));
            delete.setGravity(Gravity.CENTER);
            // A 24 dp square delete button, pinned top-right over the picture.
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
            delete.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The same removal as backspace, merging the fields around the picture.
                    removeImage(ImageHolder.this);
                }
            });
        }

        void fitHeight(int width, int height) {
            // A zero width leaves the height at wrap_content.
            if (width > 0) {
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // Keeps the proportions at the fixed width: viewWidth 1080 and a 1500x1000 bitmap
                // give a height of 720.
                lp.height = viewWidth * height / width;
                imageView.setLayoutParams(lp);
            }
        }
    }
}
