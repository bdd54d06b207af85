package com.garvavex.jyb.view;

import com.garvavex.jyb.beans.BightBean;

/**
 * One point of a line graph: the value the app gives it with its label (date), and the screen
 * position (x, y) that the graph view computes for it when it draws.
 */
public class GraphPoint {

    /** Screen position, set by the graph view while drawing. */
    public float x;
    public float y;

    private float value;
    private String label;
    private String netValue;
    /** is_buy of the day ("1" marks it): drawn as a red mark. */
    private String redMark;
    /** is_sale of the day ("1" marks it): drawn as a dark mark. */
    private String darkMark;
    private BightBean.Info.BuyInfo info1;
    private BightBean.Info.BuyInfo info2;

    public float getValue() {
        return value;
    }

    /** The value on the graph's y axis. */
    public float getY() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setValue(Float value) {
        this.value = value.floatValue();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The date of the point is its label on the x axis. */
    public void setDate(String date) {
        this.label = date;
    }

    public String getNetValue() {
        return netValue;
    }

    public void setNetValue(String netValue) {
        this.netValue = netValue;
    }

    /** The net value shown beside the date of a touched point. */
    public String getValueText() {
        return netValue;
    }

    public String getDetail() {
        return netValue;
    }

    public void setBuy(String isBuy) {
        this.redMark = isBuy;
    }

    public void setSale(String isSale) {
        this.darkMark = isSale;
    }

    public String getRedMark() {
        return redMark;
    }

    public String getDarkMark() {
        return darkMark;
    }

    public void setBuyInfo(BightBean.Info.BuyInfo info) {
        this.info1 = info;
    }

    public void setSaleInfo(BightBean.Info.BuyInfo info) {
        this.info2 = info;
    }

    /** The first buy of the day, or null. */
    public BightBean.Info.BuyInfo getInfo1() {
        return info1;
    }

    /** The first sale of the day, or null. */
    public BightBean.Info.BuyInfo getInfo2() {
        return info2;
    }
}
