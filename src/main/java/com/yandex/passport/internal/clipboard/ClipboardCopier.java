/*
 * Contract for copying text to the clipboard under a given label.
 */
package com.yandex.passport.internal.clipboard;

public interface ClipboardCopier {
  void copyToClipboard(String label, String text);
}
