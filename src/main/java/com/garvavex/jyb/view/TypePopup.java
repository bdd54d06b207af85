package com.garvavex.jyb.view;

import android.app.Activity;
import android.view.View;

/**
 * The card-change type picker (0 stopped, 1 phone number changed, 2 cancelled) dropped under its
 * anchor: JYBChangeCardSelectPop with a ChangeTypeListener.
 */
public class TypePopup extends JYBChangeCardSelectPop {

    public TypePopup(Activity context, View locationView, int tag) {
        super(context, locationView, tag);
    }

    public void setOnChangeListener(final ChangeTypeListener listener) {
        setPopcallback(new Popcallback() {
            public void Change(int position) {
                listener.Change(position);
            }
        });
    }

    public void show() {
        showPop();
    }
}
