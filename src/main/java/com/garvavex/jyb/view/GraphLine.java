package com.garvavex.jyb.view;

import java.util.ArrayList;

/**
 * A line of a graph: its points in order and its colour.
 */
public class GraphLine {

    private ArrayList<GraphPoint> points = new ArrayList<GraphPoint>();
    private String color = "#000000";

    public void addPoint(GraphPoint point) {
        points.add(point);
    }

    public GraphPoint getPoint(int index) {
        return points.get(index);
    }

    public int getPointCount() {
        return points.size();
    }

    public ArrayList<GraphPoint> getPoints() {
        return points;
    }

    /** Colour as "#rrggbb". */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
