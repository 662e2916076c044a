/*
 * Holds a user's profile as an immutable data class whose properties Gson maps from JSON keys.
 * Contact text is grouped in Info, activity totals in Counters, and Gender is a two-value enum.
 * The outer class and both nested classes implement Serializable, so the whole object tree can go
 * through Java serialization. The two derived properties, anyName and isMale, are recomputed from
 * stored fields on every read rather than stored.
 */
package com.lanvivan.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each property maps to the wire key given in its SerializedName annotation. Only login has no default, so a
 * payload without it cannot produce a profile.
 */
data class UserProfile(
    @SerializedName("uuid") val uuid: String? = null,
    @Deprecated("does not exist in graphql api. Use login as key.")
    @SerializedName("id") val id: Long = 0,
    @SerializedName("anonym") val anonym: Boolean = false,
    @SerializedName("login") val login: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("is_following") val isFollowing: Boolean = false,
    @SerializedName("gender") val gender: Gender = Gender.MALE,
    @SerializedName("info") val info: Info = Info(),
    @SerializedName("counters") val counters: Counters = Counters(),
    @SerializedName("has_unread_notifications") val hasUnreadNotifications: Boolean = false,
    @SerializedName("age_restriction") val ageRestriction: AgeRestriction? = null,
    val isVerified: Boolean = false,
    val isHidden: Boolean = false,
    val isFollowed: Boolean = false
) : Serializable, Identifiable {

    val anyName get() = name ?: "@$login"

    /**
     * Because gender defaults to MALE, a profile built without a gender reports true here.
     */
    val isMale get() = gender == Gender.MALE

    /**
     * Each contact field is optional and stays null when absent.
     */
    data class Info(
        @SerializedName("email") val email: String? = null,
        @SerializedName("about") val about: String? = null,
        @SerializedName("site") val site: String? = null
    ) : Serializable

    /**
     * Every count defaults to 0, so a missing counter reads as zero. The last six carry no
     * SerializedName and so use their property names as keys.
     */
    data class Counters(
        @SerializedName("following_count") val followingCount: Int = 0,
        @SerializedName("followers_count") val followersCount: Int = 0,
        @SerializedName("following_bookshelves_count") val followingBookshelvesCount: Int = 0,
        @SerializedName("following_series_count") val followingSeriesCount: Int = 0,
        @SerializedName("following_persons_count") val followingPersonsCount: Int = 0,
        @SerializedName("now_reading_library_cards_count") val nowReadingLibraryCardsCount: Int = 0,
        @SerializedName("read_later_library_cards_count") val readLaterLibraryCardsCount: Int = 0,
        @SerializedName("finished_library_cards_count") val finishedLibraryCardsCount: Int = 0,
        @SerializedName("library_cards_count") val libraryCardsCount: Int = 0,
        @SerializedName("quotes_count") val quotesCount: Int = 0,
        @SerializedName("impressions_count") val impressionsCount: Int = 0,
        @SerializedName("bookshelves_count") val bookshelvesCount: Int = 0,
        @SerializedName("new_series_count") val newSeriesCount: Int = 0,
        val ratingsCount: Int = 0,
        val reviewsCount: Int = 0,
        val highlightsCount: Int = 0,
        val bookmarksCount: Int = 0,
        val notesCount: Int = 0,
        val shelvesCount: Int = 0
    ) : Serializable

    enum class Gender { MALE, FEMALE }
}
