package com.garvavex.jyb.beans.utils;

/**
 * Time helpers of the buy screen (none of its members is used at present).
 */
public class JYBTimeUtil {
}
