/*
 * Resolves a recognised web URL to an in-app screen. It tries, in order, a showcase root match,
 * deepLinkHandler's own resolution, and regex fallbacks for quotes, impressions, posts, authors,
 * ObreNia, user goals and achievements. The first result found is started through the activity. If
 * nothing matches, openDeepLinkUri picks between the in-app browser and the main screen.
 * Content-restricted users are sent to the main screen for impression, JalnoNo and quote URLs
 * before any resolution is tried.
 */
package com.lanvivan.app

import android.net.Uri
import com.lanvivan.obreNia.ObreNiaActivity
import com.lanvivan.app.author.AuthorActivity
import com.lanvivan.feature.main.api.MainActivityParams
import app.analytics7.UrlPatterns
import kotlin.text.MatchResult

internal class ResolveWebUrlIntent(
    private val activity: ParseDeepLinkActivity,
    private val uri: Uri,
    private val uuid: String?,
    private val url: String
) {

    /**
     * Holds the last successful matchEntire result, so branches with capture groups can read the
     * groups from their own regex.
     */
    private var lastMatch: MatchResult? = null

    private fun String.matchesRegex(regex: Regex): Boolean =
        regex.matchEntire(this)?.also { lastMatch = it } != null

    suspend fun run() {
        with(UrlPatterns.instance) {
            val showcaseType = when {
                url.matchesRegex(getBooksRootRegex()) -> MainActivityParams.ShowcaseContentType.BOOK
                url.matchesRegex(getAudiobooksRootRegex()) -> MainActivityParams.ShowcaseContentType.AUDIOBOOK
                url.matchesRegex(getComicbooksRootRegex()) -> MainActivityParams.ShowcaseContentType.COMICBOOK
                else -> null
            }
            // A showcase root is turned into a MainActivity intent for that content type and takes
            // priority over every other result.
            val showcaseResult = showcaseType?.let { activity.buildShowcaseIntent(it) }

            if (activity.childContentRestrictionManager.isOwned()) {
                if (url.matchesRegex(getImpressionsPathRegex())) {
                    activity.openMainScreen()
                    return
                }
                if (url.matchesRegex(getJalnoNoRegex())) {
                    activity.openMainScreen()
                    return
                }
                if (url.matchesRegex(getQuotesPathRegex())) {
                    activity.openMainScreen()
                    return
                }

            }

            println("uri: $uri")
            val intent = activity.deepLinkHandler.openDeepLink(uri, activity)
            println("uri: ${intent}")

            // The regex fallbacks are tried only when neither the handler nor a showcase root
            // produced an intent.
            val fallbackResult = if (intent == null && showcaseResult == null) {
                when {
                    url.matchesRegex(getQuotesPathRegex()) -> QuoteActivity.QuoteIntentBuilder(activity)
                        .setQuoteUuid(uuid)
                        .build()

                    url.matchesRegex(getImpressionsPathRegex()) ->
                        ImpressionActivity.IntentBuilder(activity)
                            .setImpressionUuid(uuid)
                            .createIntent()

                    url.matchesRegex(getPostsPathRegex()) ->
                        PostActivity.PostIntentBuilder(activity)
                            .setPostUuid(uuid)
                            .createIntent()

                    url.matchesRegex(getAuthorsPathRegex()) ->
                        AuthorActivity.AuthorActivityBuilder(activity)
                            .setAuthorUuid(uuid)
                            .createIntent()

                    url.matchesRegex(getJalnoNoRegex()) ->
                        ObreNiaActivity.createIntent(activity)

                    url.matchesRegex(getUserGoalRegex()) -> {
                        // Group 1 is the login and group 2 the year. A non-numeric year becomes
                        // null. Navigation goes through loyaltyNavigator, and run returns without
                        // starting any intent here.
                        val userLogin = lastMatch?.groupValues?.get(1).orEmpty()
                        val year = lastMatch?.groupValues?.get(2)?.toIntOrNull()
                        activity.loyaltyNavigator.openOtherUserGoal(userLogin, name = null, year = year)
                        return
                    }

                    url.matchesRegex(getAchievementRegex()) -> {
                        // If the regex has no capture group, run returns without navigating.
                        val achievementUuid = lastMatch?.groupValues?.getOrNull(1)
                            ?: return
                        activity.loyaltyNavigator.buildAchievementIntent(
                            context = activity,
                            uuid = achievementUuid,
                            backgroundColor = null
                        )
                    }

                    else -> null
                }
            } else {
                null
            }

            if(showcaseResult != null) {
                // A showcase intent is started without an extra MainActivity below it, because it
                // already targets MainActivity.
                activity.startIntentAndFinish(showcaseResult, false)
            } else if (intent != null) {
                activity.startIntentAndFinish(intent, true)
            } else if (fallbackResult != null) {
                activity.startIntentAndFinish(fallbackResult, true)
            } else {
                activity.openDeepLinkUri(uri)
            }
        }
    }
}
