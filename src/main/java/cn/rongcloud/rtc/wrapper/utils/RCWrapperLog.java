/*
 * Static log helpers under one fixed tag: errors are logged as method and message, and calls as
 * method and parameters.
 */
package cn.rongcloud.rtc.wrapper.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * The wrapper's log, to android.util.Log.
 */
public final class RCWrapperLog {

  private static final String TAG = "RCRTCIWrapper";

  private RCWrapperLog() {
  }

  public static void logE(String method, String message) {
    Log.e(TAG, method + ": " + message);
  }

  public static void logL(String method, Object... params) {
    // For example, logL("publish", "AUDIO", 1) logs "publish [AUDIO, 1]" at info level.
    Log.i(TAG, method + " " + Arrays.toString(params));
  }
}
