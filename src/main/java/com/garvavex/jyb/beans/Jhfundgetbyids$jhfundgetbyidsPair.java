package com.garvavex.jyb.beans;

//近7日年化（%）表格内容
public class Jhfundgetbyids$jhfundgetbyidsPair{
    /**
     * One date and value point. The value is a string, not a number.
     */
    public String date;
    public String value;
    final Jhfundgetbyids outer;

    public Jhfundgetbyids$jhfundgetbyidsPair(Jhfundgetbyids jhfundgetbyids) {
        outer = jhfundgetbyids;
    }
}
