package com.garvavex.jyb.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fund line graph places each point of the data the screens give it: x evenly over the
 * graph's width, y by the value within the values' range.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsGraphTest {

    // JYBLineGraph keeps 70 px on the right for the y labels, 100 px above and 20 px below.
    private static final int WIDTH = 470;
    private static final int HEIGHT = 320;

    private GraphLine drawLine(float... values) {
        JYBLineGraph graph = new JYBLineGraph(RuntimeEnvironment.getApplication());
        GraphLine line = new GraphLine();
        for (int i = 0; i < values.length; i++) {
            GraphPoint point = new GraphPoint();
            point.setDate("2016-05-0" + (i + 1));
            point.setValue(values[i]);
            line.addPoint(point);
        }
        line.setColor("#d00000");
        graph.addLine(line);
        graph.setYText("%");
        graph.setTitle("");
        graph.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        graph.layout(0, 0, WIDTH, HEIGHT);
        graph.draw(new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)));
        return line;
    }

    @Test
    public void pointsComeFromTheValues() {
        GraphLine line = drawLine(1f, 3f, 2f);

        // graph width 400: three points at 0, 200, 400
        assertEquals(0f, line.getPoint(0).x, 0.01f);
        assertEquals(200f, line.getPoint(1).x, 0.01f);
        assertEquals(400f, line.getPoint(2).x, 0.01f);
        // range 0.99..3.01 over 200 px ending at y 300: the largest value is highest
        assertEquals(300f - 200f * 0.01f / 2.02f, line.getPoint(0).y, 0.01f);
        assertEquals(300f - 200f * 2.01f / 2.02f, line.getPoint(1).y, 0.01f);
        assertEquals(200f, line.getPoint(2).y, 0.01f);
    }

    @Test
    public void aFlatSeriesRunsThroughTheMiddle() {
        GraphLine line = drawLine(2.5f, 2.5f, 2.5f, 2.5f);

        for (GraphPoint point : line.getPoints()) {
            assertEquals(200f, point.y, 0.01f);
        }
        assertEquals(400f, line.getPoint(3).x, 0.01f);
    }

    @Test
    public void aSinglePointIsPlaced() {
        GraphLine line = drawLine(2f);

        assertEquals(0f, line.getPoint(0).x, 0.01f);
    }
}
