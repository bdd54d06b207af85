/*
 * Declares an empty public class with no fields or methods.
 */
package com.garvavex.jyb.beans.utils;

public class JYBObjectRequestUtils {

}
