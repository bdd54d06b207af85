package com.garvavex.jyb.beans.utils;

import java.util.ArrayList;

public class SearchHuatiBean$Data
{
    public ArrayList<SearchHuatiBean$Item> data;
    public int has_next;
    public int page;
    public String total;
    //分词结果
    public String wordseg;
    public SearchHuatiBean$Data list;
}
