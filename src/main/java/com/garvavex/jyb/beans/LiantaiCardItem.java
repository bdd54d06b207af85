/*
 * Holds a response listing bank cards, each with a channel, a card name and a card number as
 * Strings.
 */
package com.garvavex.jyb.beans;

import java.util.ArrayList;

public class LiantaiCardItem {
    public int code;
    public String msg;
    public ArrayList<Items> data;

    public static class Items{
        public String channel;
        public String bankCardName;
        public String bankCardNo;
    }
}
