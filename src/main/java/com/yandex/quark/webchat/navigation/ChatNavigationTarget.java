/*
 * Empty marker interface declaring no methods; implementing it only tags a type.
 */
package com.yandex.quark.webchat.navigation;

public interface ChatNavigationTarget {
}
