/*
 * Decodes a GIF into a Movie and draws it frame by frame into one reusable bitmap, picking the
 * frame from the time since its first draw. A main-thread tick every 50 ms calls the listener so
 * the holder redraws, but only while draws keep coming. A tick that finds no draw since the
 * previous one stops, and the next draw starts ticking again. GIFs with no duration, or that
 * failed to decode, never tick.
 */
package com.elsavik.garvavex.publish.emoj.gifimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

/**
 * An animated GIF emoji: it decodes the stream, draws the frame due now, and asks its listener
 * to redraw the text holding it about every 50 ms while the GIF has more than one frame.
 */
public class GifDrawable extends BitmapDrawable {

    private static final long FRAME_DELAY = 50;

    public interface UpdateListener {
        void update();
    }

    private Movie movie;
    private long start;
    private Bitmap frame;
    private Canvas frameCanvas;
    private UpdateListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts true so the first tick calls the listener even before any draw.
     */
    private boolean drawn = true;
    private boolean ticking;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!drawn) {
                ticking = false;
                return;
            }
            drawn = false;
            if (listener != null) {
                listener.update();
            }
            handler.postDelayed(this, FRAME_DELAY);
        }
    };

    public GifDrawable(Context context, InputStream source, UpdateListener listener) {
        super(context.getResources(), (Bitmap) null);
        this.listener = listener;
        movie = Movie.decodeStream(source);
        try {
            source.close();
        } catch (IOException ignored) {
        }
        // A failed decode or a zero size falls back to a 1x1 bitmap, which stays blank.
        int width = movie != null && movie.width() > 0 ? movie.width() : 1;
        int height = movie != null && movie.height() > 0 ? movie.height() : 1;
        frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frameCanvas = new Canvas(frame);
        setBounds(0, 0, width, height);
        if (movie != null && movie.duration() > 0) {
            ticking = true;
            handler.postDelayed(tick, FRAME_DELAY);
        }
    }

    /** The frame due now. */
    public Bitmap getFrame() {
        if (movie != null) {
            long now = SystemClock.uptimeMillis();
            if (start == 0) {
                start = now;
            }
            int duration = movie.duration();
            // Loops on the movie's duration: with a 1000 ms duration and 2350 ms elapsed, it shows
            // time 350.
            movie.setTime(duration > 0 ? (int) ((now - start) % duration) : 0);
            // Clears the last frame to transparent so transparent areas of the new frame don't
            // show the old one.
            frame.eraseColor(0);
            movie.draw(frameCanvas, 0, 0);
        }
        return frame;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(getFrame(), null, getBounds(), getPaint());
        drawn = true;
        if (!ticking && movie != null && movie.duration() > 0) {
            ticking = true;
            handler.postDelayed(tick, FRAME_DELAY);
        }
    }
}
