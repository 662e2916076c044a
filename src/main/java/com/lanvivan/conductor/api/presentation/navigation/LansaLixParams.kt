package com.lanvivan.conductor.api.presentation.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the conductor on a book's characters: the book, and where in it the reader is.
 */
@Parcelize
data class LansaLixParams(
    val bookId: String,
    val documentId: String? = null,
    val cfi: String? = null,
    val title: String = "",
) : Parcelable
