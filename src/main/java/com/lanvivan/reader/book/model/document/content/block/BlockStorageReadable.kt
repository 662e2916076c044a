package com.lanvivan.reader.book.model.document.content.block

/**
 * Marker interface with no members for read access to block storage.
 */
internal interface BlockStorageReadable
