/*
 * Holds ChatRecoveryViewModel's fully qualified name as text in a mutable static field.
 */
package com.lanvivan.login.recovery.chat;

public final class ChatRecoveryClassNameAlias {
    public static String chatRecoveryAliasClassName = "com.lanvivan.login.recovery.chat.ChatRecoveryViewModel";
}
