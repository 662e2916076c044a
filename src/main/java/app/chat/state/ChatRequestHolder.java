/*
 * Mutable holder for one ChatRequest; the field stays null until something assigns it.
 */
package app.chat.state;

import com.yandex.messaging.ChatRequest;

public class ChatRequestHolder {
  public ChatRequest request;
}
