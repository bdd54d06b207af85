/*
 * Minimal result: a numeric status code and a message, nothing else.
 */
package com.garvavex.jyb.beans;

/**
 * 最基础的javaBean
 */
public class JYBBaseBean {
    public int code;
    public String msg;

}
