/*
 * Message interface with one kind, FinishActivityMessage, which is a stateless singleton.
 */
package com.lanvivan.feature.webview.impl;

public interface WebViewMessage {
  /**
   * The private constructor leaves only one instance. equals accepts any instance of the class,
   * and hashCode is a fixed constant.
   */
  final class FinishActivityMessage implements com.lanvivan.feature.webview.impl.WebViewMessage {
    public static final com.lanvivan.feature.webview.impl.WebViewMessage.FinishActivityMessage instance = new com.lanvivan.feature.webview.impl.WebViewMessage.FinishActivityMessage();

    private FinishActivityMessage() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof WebViewMessage.FinishActivityMessage)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      return -1610669069;
    }

    @Override
    public String toString() {
      return "FinishActivity";
    }
  }
}
