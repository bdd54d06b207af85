package com.garvavex.jyb.beans;

import java.util.List;

//近7日年化（%）表格数据 最高 最低
public class Jhfundgetbyids$jhfundgetbyidsbight{
    /**
     * is_7yield is a string flag. The min and max dates and values are strings as well.
     */
    public String is_7yield;
    public String min_date;
    public String min_value;
    public String max_date;
    public String max_value;
    public List<Jhfundgetbyids$jhfundgetbyidsPair> data;
    final Jhfundgetbyids outer;

    public Jhfundgetbyids$jhfundgetbyidsbight(Jhfundgetbyids jhfundgetbyids) {
        outer = jhfundgetbyids;
    }
}
