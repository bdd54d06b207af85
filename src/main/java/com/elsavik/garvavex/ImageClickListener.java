/*
 * Opens the image browser at the tapped position, passing the image list through a static field on
 * JYBBrowseImageActivity and posting ImageBrowseEvent on the default EventBus. The activity's
 * imgClicked flag blocks further opens until ImgClickResetRunnable clears it.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.garvavex.jyb.event.ImageBrowseEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

class ImageClickListener implements View.OnClickListener {
    final JYBCenterActivity activity;
    final List imgs;
    final int position;

    ImageClickListener(final JYBCenterActivity activity, final List imgs, final int position) {
        this.activity = activity;
        this.imgs = imgs;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // While imgClicked is true the tap opens nothing, yet a one-second reset is still posted,
        // so each tap schedules another clear.
        if (!this.activity.imgClicked) {
            Intent intent = new Intent(this.activity, JYBBrowseImageActivity.class);
            // The list travels by static assignment; only the position goes as an intent extra.
            JYBBrowseImageActivity.imgs = this.imgs;
            EventBus.getDefault().post(new ImageBrowseEvent());
            intent.putExtra("position", this.position);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.alpha_in, 0);
            this.activity.imgClicked = true;
        }
        // Guard against repeated taps for one second
        new Handler().postDelayed(new ImgClickResetRunnable(this), 1000);
    }
}
