/*
 * Holds the app's custom permission names as string constants, each prefixed with the package
 * name, so code can refer to them.
 */
package com.galvovo.mcc;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.galvovo.mcc.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.galvovo.mcc.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.galvovo.mcc.permission.MIPUSH_RECEIVE";
  }
}
