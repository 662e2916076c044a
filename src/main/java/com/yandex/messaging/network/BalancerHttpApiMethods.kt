/*
 * Pairs each method constant with the string name it carries.
 */
package com.yandex.messaging.network

enum class BalancerHttpApiMethods(val method: String) {
    UnreadCount("unread_count")
}
