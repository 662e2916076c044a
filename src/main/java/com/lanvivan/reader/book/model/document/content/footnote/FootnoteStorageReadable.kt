package com.lanvivan.reader.book.model.document.content.footnote

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface FootnoteStorageReadable {
}
