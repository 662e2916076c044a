package com.lanvivan.reader.book.model.document.content.block

/**
 * Marker interface with no members for write access to block storage.
 */
internal interface BlockStorageWritable
