package com.garvavex.jyb.beans.utils;

public class SearchHuatiBean
{
    public int code;
    public SearchHuatiBean$Data data;
    public String msg;
}
