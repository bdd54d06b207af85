/*
 * Builds a loading dialog that shows an animated image in the center, full screen, with nothing
 * dimmed behind it, and touching outside does not cancel it. createDialog builds and configures
 * the dialog, and the animation starts in onWindowFocusChanged.
 */
package com.garvavex.jyb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elsavik.garvavex.R;

/**
 * progressbar
 */
public class JYBProgressBar extends Dialog {

	public JYBProgressBar(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public JYBProgressBar(Context context, int theme) {
		super(context, theme);
	}

	public JYBProgressBar(Context context) {
		super(context);
	}

	/**
	 * Returns null for a null context, so callers must check before calling show().
	 */
	public static JYBProgressBar createDialog(Context context){
		if(context != null){
			JYBProgressBar jybProgressBar = new JYBProgressBar(context,R.style.CustomProgressDialog);
			jybProgressBar.setContentView(R.layout.jyb_progress_bar);
			// gravity is set on the window's live attributes object, and lp is that same object,
			// so setAttributes applies gravity, alpha and dimming together.
			jybProgressBar.getWindow().getAttributes().gravity = Gravity.CENTER;
			WindowManager.LayoutParams lp = jybProgressBar.getWindow().getAttributes();
			jybProgressBar.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			        WindowManager.LayoutParams.FLAG_FULLSCREEN);
			lp.alpha = 1.0f;
			// alpha 1 keeps the dialog fully opaque, and dimAmount 0 leaves the content behind it
			// undimmed.
			lp.dimAmount=0.0f;
			jybProgressBar.getWindow().setAttributes(lp);
			jybProgressBar.setCanceledOnTouchOutside(false);
			return jybProgressBar;
		}
		return null;

	}

	/**
	 * Called both when focus is gained and when it is lost, and start() runs each time. The
	 * layout's loadingImageView needs an AnimationDrawable background for the cast to succeed.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// The animation is started once the window has focus, on this dialog's own image.
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView
				.getBackground();
		animationDrawable.start();
	}

}
