package com.lanvivan.reader.book.model.document.content.layout

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface LayoutParamsStorageReadable {
}
