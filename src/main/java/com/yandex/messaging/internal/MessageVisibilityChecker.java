/*
 * Decides whether a message may be shown. A message not hidden by moderation is always visible,
 * and a hidden one is visible only when the user's moderation choice is true.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.internal.entities.MessageData;

import javax.inject.Inject;

public class MessageVisibilityChecker {

  @Inject
  public MessageVisibilityChecker() {
  }

  public boolean isVisible(MessageData message, boolean serverMessage) {
    if (!message.hiddenByModeration) {
      return true;
    }
    Boolean shown = message.moderationUserChoice;
    // A null choice counts as not shown.
    return shown != null ? shown.booleanValue() : false;
  }
}
