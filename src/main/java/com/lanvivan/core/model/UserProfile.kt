package com.lanvivan.core.model

import Lj.b_2
import app.book.model.Identifiable
import java.io.Serializable

/**
 * Each property maps to the wire key given in its b_2 annotation. Only login has no default, so a
 * payload without it cannot produce a profile.
 */
data class UserProfile(
    @b_2("uuid") val uuid: String? = null,
    @Deprecated("does not exist in graphql api. Use login as key.")
    @b_2("id") val id: Long = 0,
    @b_2("anonym") val anonym: Boolean = false,
    @b_2("login") val login: String,
    @b_2("name") val name: String? = null,
    @b_2("avatar_url") val avatarUrl: String? = null,
    @b_2("is_following") val isFollowing: Boolean = false,
    @b_2("gender") val gender: Gender = Gender.MALE,
    @b_2("info") val info: Info = Info(),
    @b_2("counters") val counters: Counters = Counters(),
    @b_2("has_unread_notifications") val hasUnreadNotifications: Boolean = false,
    @b_2("age_restriction") val ageRestriction: AgeRestriction? = null
) : Serializable, Identifiable {

    val anyName get() = name ?: "@$login"

    /**
     * Gender defaults to MALE, so a profile without a gender value reports true here.
     */
    val isMale get() = gender == Gender.MALE

    data class Info(
        @b_2("email") val email: String? = null,
        @b_2("about") val about: String? = null,
        @b_2("site") val site: String? = null
    ) : Serializable

    /**
     * Every count defaults to 0, so an absent counters object and zero counts look the same.
     */
    data class Counters(
        @b_2("following_count") val followingCount: Int = 0,
        @b_2("followers_count") val followersCount: Int = 0,
        @b_2("following_bookshelves_count") val followingBookshelvesCount: Int = 0,
        @b_2("following_series_count") val followingSeriesCount: Int = 0,
        @b_2("following_persons_count") val followingPersonsCount: Int = 0,
        @b_2("now_reading_library_cards_count") val nowReadingLibraryCardsCount: Int = 0,
        @b_2("read_later_library_cards_count") val readLaterLibraryCardsCount: Int = 0,
        @b_2("finished_library_cards_count") val finishedLibraryCardsCount: Int = 0,
        @b_2("library_cards_count") val libraryCardsCount: Int = 0,
        @b_2("quotes_count") val quotesCount: Int = 0,
        @b_2("impressions_count") val impressionsCount: Int = 0,
        @b_2("bookshelves_count") val bookshelvesCount: Int = 0,
        @b_2("new_series_count") val newSeriesCount: Int = 0
    ) : Serializable

    enum class Gender { MALE, FEMALE }
}
