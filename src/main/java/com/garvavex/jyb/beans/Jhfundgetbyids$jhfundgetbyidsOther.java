package com.garvavex.jyb.beans;

/**
 * Title and value pair, both strings, kept in a fund item's other list.
 */
public class Jhfundgetbyids$jhfundgetbyidsOther{
    public String title;
    public String value;
    final Jhfundgetbyids outer;

    public Jhfundgetbyids$jhfundgetbyidsOther(Jhfundgetbyids jhfundgetbyids) {
        outer = jhfundgetbyids;
    }
}
