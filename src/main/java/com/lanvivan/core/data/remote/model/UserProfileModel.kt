/*
 * Holds a user profile where only login is required, so omitted fields default to null, zero or
 * false. Counters is a separate value type for per-list totals, and the companion holds
 * single-character gender codes.
 */
package com.lanvivan.core.data.remote.model

@Suppress("MagicNumber")
class UserProfileModel(
    val uuid: String? = null,
    val id: Long = 0,
    val anonym: Boolean = false,
    val login: String,
    val name: String? = null,
    val libraryCardsCount: Int = 0,
    val bookshelvesCount: Int = 0,
    val followingsCount: Int = 0,
    val followersCount: Int = 0,
    val followingSeriesCount: Int = 0,
    val avatar: ImageModel? = null,
    val gender: String? = null,
    val following: Boolean = false,
    val email: String? = null,
    val about: String? = null,
    val site: String? = null
) {

    companion object {
        /**
         * These are Char values while gender is a String?, so comparing them needs one side
         * converted.
         */
        const val MALE = 'm'
        const val FEMALE = 'f'
    }

    /**
     * Counters is a data class, unlike its outer class, so it gets value equality and copy, and
     * its fields have no defaults.
     */
    data class Counters(
        val finished: Int,
        val reading: Int,
        val readLater: Int,
        val total: Int,
        val quotes: Int,
        val impressions: Int,
        val bookshelves: Int,
        val followingBookshelves: Int,
        val followingSeries: Int,
        val followingPersons: Int,
        val updatedSeries: Int
    )
}
