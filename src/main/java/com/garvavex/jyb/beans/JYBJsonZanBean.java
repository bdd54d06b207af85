package com.garvavex.jyb.beans;

/**
 * Reply of a like.
 */
public class JYBJsonZanBean {
}
