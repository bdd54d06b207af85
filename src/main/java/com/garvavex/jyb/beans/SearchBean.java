package com.garvavex.jyb.beans;

/**
 * Search reply.
 */
public class SearchBean {
}
