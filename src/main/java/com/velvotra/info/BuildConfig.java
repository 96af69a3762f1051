package com.velvotra.info;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velvotra.info";
  public static final String BUILD_TYPE = "release";

  public static final String APP_VER = "ver 202612081828";
  public static final int VERSION_CODE = 29945728;
  public static final String VERSION_NAME = "202612081828";
}
