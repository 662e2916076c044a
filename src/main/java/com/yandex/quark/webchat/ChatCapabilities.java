/*
 * Singleton exposing one shared set of two capability names; getCapabilities returns that same set
 * object on every call.
 */
package com.yandex.quark.webchat;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ChatCapabilities {
    public static final ChatCapabilities INSTANCE = new ChatCapabilities();

    private ChatCapabilities() {
    }

    private static final Set<String> capabilities = SetsKt.setOf(new String[]{"QuarkChatCapability", "QuarkSkillsCapability"});

    public final Set<String> getCapabilities() {
        return capabilities;
    }
}
