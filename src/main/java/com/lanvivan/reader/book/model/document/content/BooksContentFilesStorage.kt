/*
 * Declares an empty interface with no members, so implementers owe nothing.
 */
package com.lanvivan.reader.book.model.document.content

interface BooksContentFilesStorage
