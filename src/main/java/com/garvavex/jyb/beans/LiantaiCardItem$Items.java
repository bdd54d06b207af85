package com.garvavex.jyb.beans;

/**
 * Card entry made of channel, card name and card number strings.
 */
public class LiantaiCardItem$Items{
    public String channel;
    public String bankCardName;
    public String bankCardNo;
    final LiantaiCardItem outer;

    public LiantaiCardItem$Items(LiantaiCardItem item) {
        outer = item;
    }
}
