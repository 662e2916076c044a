/*
 * A null-or-blank check; blank means only characters that String.trim removes, those up to U+0020.
 */
package com.yandex.plus.plaquesdk;

public class TextUtils2 {

  private TextUtils2() {
  }

  public static boolean isNullOrBlank(CharSequence sequence) {
    return sequence == null || sequence.toString().trim().isEmpty();
  }
}
