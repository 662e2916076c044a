/*
 * Fixed feature answers: isSupported and isEnabledByDefault return true unconditionally, and
 * isAndroid12OrLater compares the running API level against Android 12 (S).
 */
package com.yandex.plus.plaquesdk;

import android.os.Build;

public final class PlaqueSdkFlags {

  private PlaqueSdkFlags() {
  }

  public final static boolean isSupported() {
    return true;
  }

  public final static boolean isAndroid12OrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
  }

  public final static boolean isEnabledByDefault() {
    return true;
  }

  public final static PlaqueSdkFlags instance = new PlaqueSdkFlags();

}
