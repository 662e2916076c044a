/*
 * Selection units a request can name, each serialized as its lowercase JSON string.
 */
package com.lanvivan.feature.reader2.webview.model.js.selection

import json.JsonName

enum class Granularity {
    @JsonName("character")
    CHARACTER,

    @JsonName("word")
    WORD,

    @JsonName("phrase")
    PHRASE,
}
