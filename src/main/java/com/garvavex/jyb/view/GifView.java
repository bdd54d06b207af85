/*
 * Decodes a raw resource into a Movie and sizes itself to the GIF. Each draw picks the frame from
 * the time since the first draw, modulo the GIF's duration, then schedules the next frame, so it
 * keeps redrawing while a movie is set.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF resource in a loop.
 */
public class GifView extends View {

    private Movie movie;
    private long movieStart;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMovieResource(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // Resetting the start makes a newly set GIF play from its first frame.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If decoding yields no movie or a zero size, the default View measuring is used.
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                    resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Zero means not started yet, so the first draw stamps the start time.
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        if (duration <= 0) {
            // A zero duration, as in a single-frame GIF, is replaced with 1000 so the modulo below
            // never divides by zero.
            duration = 1000;
        }
        // Example: a duration of 1200 ms and 3000 ms elapsed gives time 600, the middle of the
        // third loop.
        movie.setTime((int) ((now - movieStart) % duration));
        // The scale fits the GIF inside the view and keeps its aspect ratio, so a 300x200 view
        // with a 100x100 GIF gives a scale of 2; max(1, …) guards against division by zero.
        float scale = Math.min(getWidth() / (float) Math.max(1, movie.width()),
                getHeight() / (float) Math.max(1, movie.height()));
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Each draw requests the next one, so the animation runs as long as the view is drawn.
        postInvalidateOnAnimation();
    }
}
