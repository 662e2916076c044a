/*
 * Checks that loadUserContext with withMaxPreview = true combines the context response and the
 * current-user response into one UserContext. The CommonRestApi object answers only getContext and
 * getCurrentUser. Every other method calls error, so any other endpoint touched by the load throws
 * and fails the blocking wait. The DatabasesLocalStore object only implements clear, which
 * completes at once. PrefsRepository is passed as constructed, without init.
 */
package com.lanvivan.core.data.repository

import app.book.model.Image2
import app.dictionary.DictionaryResponse
import com.lanvivan.core.data.remote.model.ContentProblemModel
import com.lanvivan.core.data.remote.model.ContextModel
import com.lanvivan.core.data.remote.model.LibraryLanguageModel
import com.lanvivan.core.data.remote.request.UserViolationsRequest
import com.lanvivan.core.data.remote.rest.CommonRestApi
import com.lanvivan.core.data.remote.results.AvailableEmotionsResult
import com.lanvivan.core.data.remote.results.ContextResult
import com.lanvivan.core.data.remote.results.MaxPreviewResult
import com.lanvivan.core.data.remote.results.PushSettingsResult
import com.lanvivan.core.model.LibraryLanguage
import com.lanvivan.core.model.UserContext
import org.junit.Assert.assertEquals
import org.junit.Test
import rx.Completable
import rx.Single
import storage.DatabasesLocalStore

class UserSettingsRepositoryTest {

    private val api = object : CommonRestApi {
        // The expected UserContext takes its language name and code, country and four flags from
        // these values; the "en_GB" string does not appear in it.
        override fun getContext(): Single<ContextResult> = Single.just(
            ContextResult(ContextModel("English", "en", "GB", "en_GB", true, false, true, false)),
        )

        // The 30 here is expected as maxPreviewPercent.
        override fun getCurrentUser(): Single<MaxPreviewResult> = Single.just(MaxPreviewResult(30))

        // These overrides throw IllegalStateException when called rather than returning an
        // erroring Single, so the failure happens at call time.
        override fun getLocales(): Single<List<LibraryLanguageModel>> = error("not used")
        override fun getPushNotificationRestrictions(): Single<PushSettingsResult> = error("not used")
        override fun setPushNotificationRestriction(group: String): Completable = error("not used")
        override fun deletePushNotificationRestriction(group: String): Completable = error("not used")
        override fun postContentProblem(problem: Map<String, ContentProblemModel>): io.reactivex.Single<DictionaryResponse> =
            error("not used")
        override fun deleteBanner(bannerTag: String): Completable = error("not used")
        override fun updateUser(
            libraryLang: String, name: String?, login: String?, about: String?, site: String?, userpic: Image2?,
        ): Single<DictionaryResponse> = error("not used")
        override fun getAvailableEmotions(): Single<AvailableEmotionsResult> = error("not used")
        override fun postUserViolations(login: String, request: UserViolationsRequest): io.reactivex.Single<DictionaryResponse> =
            error("not used")
    }

    private val databases = object : DatabasesLocalStore {
        override fun clear(): io.reactivex.Completable = io.reactivex.Completable.complete()
    }

    @Test
    fun userContextJoinsTheContextAndTheMaxPreview() {
        // toBlocking().value() waits for the Single and rethrows its error, so a failed join fails
        // the test instead of hanging.
        val context = UserSettingsRepository(api, PrefsRepository(), databases)
            .loadUserContext(withMaxPreview = true)
            .toBlocking()
            .value()

        assertEquals(
            UserContext(
                isAudioAvailable = true,
                isComicsAvailable = false,
                serverSideSubscriptionCountry = "GB",
                libraryLanguage = LibraryLanguage("English", "en"),
                maxPreviewPercent = 30,
                hasAccessToPaidContent = true,
                hasFamily = false,
            ),
            context,
        )
    }
}
