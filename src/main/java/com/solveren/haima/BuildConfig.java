package com.solveren.haima;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.solveren.haima";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.3";
}
