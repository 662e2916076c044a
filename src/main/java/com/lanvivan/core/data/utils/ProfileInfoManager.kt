/*
 * Exposes the current user profile and library language through functions supplied once by init,
 * so this object keeps no profile state of its own. Each read calls those functions again. profile
 * throws when its function yields null, while profileOrNull returns null. updateCounter reads the
 * current counters, adjusts one kind, and passes a full four-kind Counters set back through the
 * supplied action.
 */
package com.lanvivan.core.data.utils

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.LibraryLanguage
import com.lanvivan.core.model.UserProfile
import java.util.Locale
import kotlin.math.max

object ProfileInfoManager {

    /**
     * These are lateinit, so reading any of them before init throws
     * UninitializedPropertyAccessException; only getProfileSafely checks for that case.
     */
    private lateinit var getProfileFunc: () -> UserProfile?
    private lateinit var getLibraryLanguageFunc: () -> LibraryLanguage?
    private lateinit var updateCountersAction: (Counters) -> Unit

    val language: String
        get() = libraryLanguage.name

    /**
     * Falls back to an English language built from Locale.ENGLISH when the supplied function
     * returns null.
     */
    val libraryLanguage: LibraryLanguage
        get() = getLibraryLanguageFunc.invoke() ?: defaultLanguage

    private val defaultLanguage = LibraryLanguage(Locale.ENGLISH.displayName, Locale.ENGLISH.language)

    val profile: UserProfile
        get() = getProfileFunc.invoke()
            ?: throw IllegalStateException("open session before getting profile")

    val profileOrNull: UserProfile?
        get() = getProfileFunc.invoke()

    /**
     * The profile, or null both when there is none and when init has not run yet.
     */
    fun getProfileSafely(): UserProfile? =
        if (::getProfileFunc.isInitialized) getProfileFunc.invoke() else null

    /**
     * A null argument logs a warning and returns false. Otherwise the comparison is by login and
     * goes through profile, so it throws when there is no profile.
     */
    fun isMe(another: UserProfile?) = when (another) {
        null -> {
            Logger.w("ProfileInfoManager", "isMe(): anotherUser is null")
            false
        }
        else -> profile.login == another.login
    }

    // Must be called before any other member is used
    fun init(
        getProfileFunc: () -> UserProfile?,
        getLibraryLanguageFunc: () -> LibraryLanguage?,
        updateCountersAction: (Counters) -> Unit
    ) {
        this.getProfileFunc = getProfileFunc
        this.getLibraryLanguageFunc = getLibraryLanguageFunc
        this.updateCountersAction = updateCountersAction
    }

    /**
     * Only the selected kind changes, and it is clamped at zero: a following count of 2 with value
     * -5 gives max(0, -3) = 0. The other three counts are copied unchanged.
     */
    fun updateCounter(kind: Counters.Kind, value: Int) {
        val followingUsers = profile.counters.followingCount
            .let { if (kind == Counters.Kind.FOLLOWING_USERS) max(0, it + value) else it }

        val followingBookshelves = profile.counters.followingBookshelvesCount
            .let { if (kind == Counters.Kind.FOLLOWING_BOOKSHELVES) max(0, it + value) else it }

        val followingSeries = profile.counters.followingSeriesCount
            .let { if (kind == Counters.Kind.FOLLOWING_SERIES) max(0, it + value) else it }

        val followingPersons = profile.counters.followingPersonsCount
            .let { if (kind == Counters.Kind.FOLLOWING_PERSONS) max(0, it + value) else it }

        updateCountersAction.invoke(
            Counters(
                mapOf(
                    Counters.Kind.FOLLOWING_USERS to followingUsers,
                    Counters.Kind.FOLLOWING_BOOKSHELVES to followingBookshelves,
                    Counters.Kind.FOLLOWING_SERIES to followingSeries,
                    Counters.Kind.FOLLOWING_PERSONS to followingPersons
                )
            )
        )
    }

    class Counters(
        private val counts: Map<Kind, Int>
    ) {
        /**
         * The !! throws NullPointerException for a kind missing from the map; updateCounter always
         * supplies all four kinds.
         */
        fun getCount(kind: Kind): Int = counts[kind]!!

        enum class Kind {
            FOLLOWING_USERS,
            FOLLOWING_BOOKSHELVES,
            FOLLOWING_SERIES,
            FOLLOWING_PERSONS
        }
    }
}
