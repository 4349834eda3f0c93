package net.torlevo.android.player.core.ijk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "net.torlevo.android.player.core.ijk";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_VERSION = "2.5.0";
  public static final String BUILD_TIME = "20250318";
}
