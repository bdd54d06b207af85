package com.garvavex.jyb.beans;

import java.util.List;

/**
 * One fund item. Amounts such as purchase_limit_min are strings. icons and other are lists, and
 * bight is a single chart block.
 */
public class Jhfundgetbyids$jhfundgetbyidsData{
    public String fund_id;
    public String fund_type;
    public String fund_name;
    public String investment_horizon;
    public String purchase_limit_min;//起购金额
    public String zan_num;
    public String comment_num;
    public String cat_icon;
    public String group_icon;
    public String sold_time;
    public String buy_count;
    public String  investment_type;
    public List<String> icons;
    public List<Jhfundgetbyids$jhfundgetbyidsOther> other;

    public Jhfundgetbyids$jhfundgetbyidsbight bight;
    final Jhfundgetbyids outer;

    public Jhfundgetbyids$jhfundgetbyidsData(Jhfundgetbyids jhfundgetbyids) {
        outer = jhfundgetbyids;
    }
}
