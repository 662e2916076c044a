/*
 * Contract for the two events a rendered reader page reports back, each carrying a JSON string
 * payload.
 */
package com.lanvivan.reader.book.webview.callback

interface JsCallback {
    fun onPageShown(jsonData: String)

    fun onRenderEnded(jsonData: String)
}
