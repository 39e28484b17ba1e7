/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.example.wgjc;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.example.wgjc.permission.JPUSH_MESSAGE";
  }
}
