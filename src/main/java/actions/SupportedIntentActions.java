/*
 * Singleton holding a fixed set of intent action strings, exposed through getActions. The set
 * holds three standard Android actions plus several messenger-specific OPEN actions.
 */
package actions;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * External actions which supported by messenger.
 */
public final class SupportedIntentActions
{
  public static final SupportedIntentActions INSTANCE = new SupportedIntentActions();

  private SupportedIntentActions() {
  }

  /**
   * setOf keeps the listed order and drops duplicates. getActions returns this shared static
   * instance directly, not a copy.
   */
  private static final Set<String> actions = SetsKt.setOf(
          "android.intent.action.VIEW",
          "android.intent.action.SEND",
          "android.intent.action.SEND_MULTIPLE",
          "com.yandex.messenger.ChatList.OPEN",
          "com.yandex.alicenger.ChatList.OPEN",
          "com.yandex.messenger.Chat.OPEN",
          "com.yandex.messenger.Profile.OPEN",
          "com.yandex.messenger.NotificationSettings.OPEN",
          "com.yandex.messenger.ChatInfo.OPEN",
          "com.yandex.messenger.ContactInfo.OPEN",
          "com.yandex.messenger.ChannelInfo.OPEN",
          "com.yandex.messenger.ChannelParticipants.OPEN"
  );

  public final Set<String> getActions() {
    return actions;
  }
}
