/*
 * Response bean with a string code plus an int errcode, and a data object whose fields are all
 * strings.
 */
package com.garvavex.jyb.beans;

public class GetfundId {
    public String code;
    public String msg;
    public int errcode;
    public GetfundIdData data;

    public class GetfundIdData {
        public String fund_id;
        public String codelist;
        public String cat_id;
        public String cat_nam;
    }
}
