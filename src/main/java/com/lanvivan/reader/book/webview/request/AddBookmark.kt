/*
 * Builds a call to the page script's addBookmark function.
 */
package com.lanvivan.reader.book.webview.request

internal class AddBookmark : SimpleJsRequest("addBookmark")
