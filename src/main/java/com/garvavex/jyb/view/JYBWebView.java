package com.garvavex.jyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view; isDestroy tells callers posting late scripts that destroy() has run.
 */
public class JYBWebView extends WebView {

    public boolean isDestroy = false;

    public JYBWebView(Context context) {
        super(context);
    }

    public JYBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JYBWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void destroy() {
        isDestroy = true;
        super.destroy();
    }
}
