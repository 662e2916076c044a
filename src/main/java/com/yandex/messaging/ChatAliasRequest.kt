/*
 * Describes a chat request that names its target chat by an alias string.
 */
package com.yandex.messaging

interface ChatAliasRequest : ChatRequest {
    fun alias(): String
}
