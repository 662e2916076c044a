/*
 * Builds a call to the page script's getViewportCFIRange function.
 */
package com.lanvivan.reader.book.webview.request

internal class GetViewportCfiRange : SimpleJsRequest("getViewportCFIRange")
