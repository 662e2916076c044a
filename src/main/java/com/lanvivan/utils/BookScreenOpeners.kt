package com.lanvivan.utils

import android.app.Activity
import app.book.model.Book

/** Opens the book's own screen (text, audio or comics book). Written from its caller (the user screen). */
fun Activity.openBook(book: Book) = openBookScreen(this, book)
