/*
 * Response bean whose code starts at -1 rather than 0, with Data.value starting at 0.
 */
package com.garvavex.jyb.beans;

public class GetPacketvalBean {
    public int code;
    public String msg;
    public Data data;

    public GetPacketvalBean() {
        code = -1;
    }

    public class Data {
        public int value;

        public Data() {
            this.value = 0;
        }
    }
}
