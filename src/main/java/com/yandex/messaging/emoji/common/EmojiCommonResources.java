/*
 * Empty holder class with a private constructor, so it is never instantiated.
 */
package com.yandex.messaging.emoji.common;

public final class EmojiCommonResources {

    private EmojiCommonResources() { }

}
