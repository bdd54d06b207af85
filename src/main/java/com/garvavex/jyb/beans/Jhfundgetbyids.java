package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Response with a string code and message and a list of fund items.
 */
public class Jhfundgetbyids {
    public String code;
    public String msg;
    public List<Jhfundgetbyids$jhfundgetbyidsData> data;
}
