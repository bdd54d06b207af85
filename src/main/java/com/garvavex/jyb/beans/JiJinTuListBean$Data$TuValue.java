package com.garvavex.jyb.beans;

/**
 * One list item. All four values are kept as strings.
 */
public class JiJinTuListBean$Data$TuValue{
    public String increase;
    public String similar_r;
    public String place_r;
    public String time_dist;
    final JiJinTuListBean$Data outer;

    public JiJinTuListBean$Data$TuValue(JiJinTuListBean$Data data) {
        outer = data;
    }
}
