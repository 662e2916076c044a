/*
 * Builds a call to the page script's getViewportCFI function.
 */
package com.lanvivan.reader.book.webview.request

internal class GetViewPortCfi : SimpleJsRequest("getViewportCFI")
