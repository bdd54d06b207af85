/*
 * Holds an integer code, a message and a payload that carries fund_bank.
 */
package com.garvavex.jyb.beans;

public class AddJiJinBank {
    public int code;
    public String msg;
    public Value data;
    public class Value{
        public String fund_bank;
    }
}
