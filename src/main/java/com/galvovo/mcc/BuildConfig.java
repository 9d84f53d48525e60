package com.galvovo.mcc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galvovo.mcc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "offical";
  public static final int VERSION_CODE = 44;
  public static final String VERSION_NAME = "2.3.2";
  public static final boolean LOG_DEBUG = false;
}
