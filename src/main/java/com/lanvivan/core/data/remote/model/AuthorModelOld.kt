/*
 * Holds one author's profile and book totals as a DictionaryResponse; about, gender, the dates and
 * image are nullable, while name and both counts are always set.
 */
package com.lanvivan.core.data.remote.model

import app.dictionary.DictionaryResponse

data class AuthorModelOld(
        val uuid: String,
        val name: String,
        val about: String?,
        val gender: String?,
        val bornAt: String?,
        val diedAt: String?,
        val image: String?,
        val booksCount: Int,
        val translatedBooksCount: Int
): DictionaryResponse()
