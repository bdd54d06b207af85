/*
 * Holds one custom permission name as a string constant.
 */
package com.elsavik.garvavex;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.elsavik.garvavex.permission.JPUSH_MESSAGE";
  }
}
