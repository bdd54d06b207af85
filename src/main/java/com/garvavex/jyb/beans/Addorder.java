/*
 * Holds a message and an integer code that starts at -1, so an unset code is not 0.
 */
package com.garvavex.jyb.beans;

public class Addorder {
    public String msg;
    public int code=-1;

}
