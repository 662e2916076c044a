/*
 * Holds ChatRecoveryViewModel's fully qualified name as text in a mutable static field.
 */
package com.lanvivan.login.recovery.chat;

public final class ChatRecoveryClassNames {
    public static String chatRecoveryEntryClassName = "com.lanvivan.login.recovery.chat.ChatRecoveryViewModel";
}
