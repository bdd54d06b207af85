/*
 * Holds a list of BANGDAN entries, each giving a type, title, redirect url and Android image.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class JYBBangDanBean {
    public String msg;
    public int code;
    public List<BANGDAN> data;

    public class BANGDAN {
        public String type;
        public String title;
        public String redirect_url;
        public String androidimg;
    }
}
