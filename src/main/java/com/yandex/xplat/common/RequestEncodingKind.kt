/*
 * Lists the two request encoding kinds: url and json.
 */
package com.yandex.xplat.common

enum class RequestEncodingKind {
    url,
    json
}
