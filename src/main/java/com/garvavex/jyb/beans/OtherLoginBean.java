/*
 * A response with a string code, a message and login data from another sign-in route.
 */
package com.garvavex.jyb.beans;

public class OtherLoginBean {
    public String code;
    public String msg;
    public OtherLoginBeanValue data;
}
