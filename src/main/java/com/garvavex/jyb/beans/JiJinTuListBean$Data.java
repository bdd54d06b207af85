package com.garvavex.jyb.beans;

import java.util.List;

/**
 * next_page is an int rather than a string.
 */
public class JiJinTuListBean$Data{

    public List<JiJinTuListBean$Data$TuValue> list;
    public int next_page;
    final JiJinTuListBean outer;

    public JiJinTuListBean$Data(JiJinTuListBean bean) {
        outer = bean;
    }
}
