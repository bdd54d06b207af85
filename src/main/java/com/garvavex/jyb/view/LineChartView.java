/*
 * Draws a line chart from a map kept in ascending key order. onDraw fills the background,
 * recomputes one point per entry from the current view size, then draws a vertical grid line
 * through each point, the connecting path, the point markers, each value above its point and each
 * month label along the bottom. computePoints and the drawing loop walk the same map in the same
 * order, so the i-th point belongs to the i-th entry. New data redraws at once; new colours show
 * on the next draw.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.garvavex.jyb.beans.PageViewData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The monthly bill's line chart: one point a month, in key order, its height the month's
 * amount against the largest amount, the month under it and the amount over it.
 */
public class LineChartView extends View {

    /**
     * The TreeMap keeps ascending keys. setDataTotal keeps the caller's map itself, so changes
     * made to it later appear on the next draw.
     */
    private TreeMap<Integer, PageViewData> dataTotal = new TreeMap<Integer, PageViewData>();
    /**
     * Rebuilt on every draw; index i matches the i-th entry of dataTotal.
     */
    private List<PointF> points = new ArrayList<PointF>();

    private int backgroundColor = Color.WHITE;
    private int gridColor = Color.rgb(234, 234, 250);
    private int lineColor = Color.rgb(74, 208, 204);
    private int pointColor = Color.rgb(105, 210, 249);
    private int axisTextColor = Color.rgb(203, 203, 203);
    private int pointInnerColor = Color.WHITE;
    private int selectedColor = Color.rgb(105, 210, 249);
    private int valueTextColor = Color.BLACK;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDataTotal(TreeMap<Integer, PageViewData> dataTotal) {
        this.dataTotal = dataTotal;
        invalidate();
    }

    /**
     * Colours: background, grid lines, the line, the points' rings, the month texts, the points'
     * insides, the last (latest) point, the amount texts.
     */
    public void setPaints(int backgroundColor, int gridColor, int lineColor, int pointColor, int axisTextColor,
                          int pointInnerColor, int selectedColor, int valueTextColor) {
        this.backgroundColor = backgroundColor;
        this.gridColor = gridColor;
        this.lineColor = lineColor;
        this.pointColor = pointColor;
        this.axisTextColor = axisTextColor;
        this.pointInnerColor = pointInnerColor;
        this.selectedColor = selectedColor;
        this.valueTextColor = valueTextColor;
    }

    /** Works out where each month's point goes in a chart of the given size. */
    void computePoints(int width, int height) {
        points.clear();
        int count = dataTotal.size();
        if (count == 0 || width <= 0 || height <= 0) {
            return;
        }
        // Insets in dp: 20 on each side, 30 above for the value texts and 25 below for the month
        // labels.
        float density = getResources().getDisplayMetrics().density;
        float textSpace = 20 * density;
        float left = 20 * density;
        float right = width - 20 * density;
        float top = textSpace + 10 * density;
        float bottom = height - textSpace - 5 * density;
        // Both start at 0, so max is never below 0 and min never above 0; values that are all
        // positive are scaled from 0, not from their smallest value.
        int max = 0;
        int min = 0;
        for (PageViewData data : dataTotal.values()) {
            max = Math.max(max, data.getValue());
            min = Math.min(min, data.getValue());
        }
        float range = max - min;
        // A single entry has no step and is centred horizontally, which avoids dividing by count -
        // 1 = 0.
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        int i = 0;
        for (Map.Entry<Integer, PageViewData> entry : dataTotal.entrySet()) {
            float x = count > 1 ? left + step * i : (left + right) / 2;
            // Values 40, 100 and 70 give min 0, max 100 and ratios 0.4, 1 and 0.7. A zero range
            // arises only when every value is 0, and then every point sits on the bottom line.
            float ratio = range == 0 ? 0 : (entry.getValue().getValue() - min) / range;
            float y = bottom - ratio * (bottom - top);
            points.add(new PointF(x, y));
            i++;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        computePoints(getWidth(), getHeight());
        if (points.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(gridColor);
        for (PointF p : points) {
            // Grid lines run from the top to 20dp above the bottom, leaving room for the month
            // labels.
            canvas.drawLine(p.x, 0, p.x, getHeight() - 20 * density, paint);
        }
        paint.setColor(lineColor);
        paint.setStrokeWidth(2 * density);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        canvas.drawPath(path, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        int i = 0;
        for (PageViewData data : dataTotal.values()) {
            PointF p = points.get(i);
            // The last point, the one with the highest key, gets selectedColor for its ring.
            boolean last = i == points.size() - 1;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(last ? selectedColor : pointColor);
            canvas.drawCircle(p.x, p.y, 4 * density, paint);
            paint.setColor(pointInnerColor);
            // A 4dp disc with a 2dp disc of the inner colour drawn over it makes a ring.
            canvas.drawCircle(p.x, p.y, 2 * density, paint);
            paint.setColor(valueTextColor);
            canvas.drawText(String.valueOf(data.getValue()), p.x, p.y - 8 * density, paint);
            paint.setColor(axisTextColor);
            canvas.drawText(data.getMonth() + "月", p.x, getHeight() - 5 * density, paint);
            i++;
        }
    }
}
