/*
 * Messages that carry a type name and an optional payload string, in three kinds: keyboard closed,
 * keyboard opened with a height, and visibility changed. The two kinds with a field build their
 * payload once, in the constructor, from that field. The closed-keyboard message has no payload
 * and gets null from WebViewMessageDefaults. Equality and hash codes depend only on the single
 * field, so two messages with the same height, or the same visibility, compare equal.
 */
package com.lanvivan.feature.webview.impl;

public interface WebViewBridgeMessage {
  String getPayload();

  String getType();

  /**
   * Stateless singleton: the private constructor leaves only one instance. equals accepts any
   * instance of the class, and hashCode is a fixed constant.
   */
  final class CloseKeyboardMessage implements com.lanvivan.feature.webview.impl.WebViewBridgeMessage {
    public static final com.lanvivan.feature.webview.impl.WebViewBridgeMessage.CloseKeyboardMessage instance = new com.lanvivan.feature.webview.impl.WebViewBridgeMessage.CloseKeyboardMessage();

    private static final String typeName;

    @Override
    public String getPayload() {
      // Delegates to the shared default, which returns null.
      return WebViewMessageDefaults.defaultPayload(this);
    }

    @Override
    public String getType() {
      return typeName;
    }

    static {
      typeName = "keyboardClosed";
    }

    private CloseKeyboardMessage() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof WebViewBridgeMessage.CloseKeyboardMessage)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      return 1805001242;
    }

    @Override
    public String toString() {
      return "CloseKeyboardMessage";
    }
  }

  abstract class WebViewMessageDefaults {
    /**
     * Returns null for every message and ignores the argument.
     */
    public static String defaultPayload(com.lanvivan.feature.webview.impl.WebViewBridgeMessage message) {
      return null;
    }
  }

  final class OpenKeyboardMessage implements com.lanvivan.feature.webview.impl.WebViewBridgeMessage {
    private final int height;
    private final String payload;
    private final String typeName;

    public OpenKeyboardMessage(int height) {
      this.height = height;

      this.typeName = "keyboardOpened";
      // For height 300 the payload is "{ keyboardHeight: 300 }". The type name is the same for
      // every instance.
      this.payload = "{ keyboardHeight: " + height + " }";
    }

    @Override
    public String getPayload() {
      return payload;
    }

    @Override
    public String getType() {
      return typeName;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof WebViewBridgeMessage.OpenKeyboardMessage)) return false;

      WebViewBridgeMessage.OpenKeyboardMessage openKeyboardMessage = (WebViewBridgeMessage.OpenKeyboardMessage) o;
      // Compares only the height, because the payload and type name follow from it. This matches
      // hashCode, which also hashes only the height.
      return height == openKeyboardMessage.height;
    }

    @Override
    public int hashCode() {
      return Integer.hashCode(height);
    }

    @Override
    public String toString() {
      return "OpenKeyboardMessage(height=" + height + ")";
    }
  }

  final class VisibilityChangeMessage implements com.lanvivan.feature.webview.impl.WebViewBridgeMessage {
    private final String payload;

    private final boolean visible;

    private final String typeName;

    public VisibilityChangeMessage(boolean visible) {
      this.visible = visible;

      this.typeName = "visibilityChange";
      // For visible true the payload reads "{ visible: true }", and for false it reads "{ visible:
      // false }".
      this.payload = "{ visible: " + visible + " }";
    }

    @Override
    public String getPayload() {
      return payload;
    }

    @Override
    public String getType() {
      return typeName;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof WebViewBridgeMessage.VisibilityChangeMessage)) return false;

      WebViewBridgeMessage.VisibilityChangeMessage visibilityChangeMessage = (WebViewBridgeMessage.VisibilityChangeMessage) o;
      // Equal when the visibility flags match, which keeps equals consistent with the Boolean hash
      // below.
      return visible == visibilityChangeMessage.visible;
    }

    @Override
    public int hashCode() {
      return Boolean.hashCode(visible);
    }

    @Override
    public String toString() {
      return "VisibilityChangeMessage(isVisible=" + visible + ")";
    }
  }
}
