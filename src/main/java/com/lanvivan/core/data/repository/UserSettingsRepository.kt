/*
 * Reads and changes user-level settings through the REST API, and caches nothing itself, except
 * that the library language is read from the user context in prefsRepository when one is there.
 * Most calls pass a server result through unwrap and then through a mapper in the companion
 * object, which turns domain enums into the strings the server expects and turns results into
 * domain models. The return types mix RxJava 1 (rx.Single, rx.Completable) and RxJava 2
 * (io.reactivex.Completable), so callers must handle each method with the matching library.
 * loadUserContext merges two requests, and getLibraryLanguage falls back to it when no cached
 * context is found.
 */
package com.lanvivan.core.data.repository

import com.lanvivan.core.data.mapper.toDomain
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.ContentProblemModel
import com.lanvivan.core.data.remote.model.ContextModel
import com.lanvivan.core.data.remote.model.LibraryLanguageModel
import com.lanvivan.core.data.remote.request.UserViolationsRequest
import com.lanvivan.core.data.remote.rest.CommonRestApi
import com.lanvivan.core.data.remote.results.AvailableEmotionsResult
import com.lanvivan.core.data.remote.results.ContextResult
import com.lanvivan.core.data.remote.results.MaxPreviewResult
import com.lanvivan.core.data.remote.results.PushSettingsResult
import com.lanvivan.core.model.ContentProblem
import com.lanvivan.core.model.Emotion
import com.lanvivan.core.model.LibraryLanguage
import com.lanvivan.core.model.PushSettings
import com.lanvivan.core.model.UserContext
import storage.DatabasesLocalStore
import interop.toV1Completable
import network.unwrap
import extensions.unwrap
import utils.nonNull
import kotlin.Pair
import rx.Completable
import rx.Single

class UserSettingsRepository(
    private val api: CommonRestApi,
    private val prefsRepository: PrefsRepository,
    private val databasesStoreLocal: DatabasesLocalStore,
) {

    fun setPushGroupEnabled(
        group: PushSettings.Group,
        enabled: Boolean,
    ): Completable {
        val groupString = group.groupKey()
        // The server stores restrictions, not permissions, so the logic is inverted: enabling a
        // group deletes its restriction and disabling a group creates one.
        return if (enabled) {
            api.deletePushNotificationRestriction(groupString)
        } else {
            api.setPushNotificationRestriction(groupString)
        }
    }

    fun sendContentProblem(problem: ContentProblem): io.reactivex.Completable {
        // The problem kind is always "complaint". The resource type is sent as the server string
        // from resourceTypeName, and the model goes under the "content_problem" key.
        val problemModel = ContentProblemModel(
            problemKind = "complaint",
            problemType = problem.id,
            resourceType = problem.resourceTypeName(),
            resourceUuid = problem.resourceUuid,
            comment = problem.comment,
            email = problem.email,
            itemUuid = problem.itemUuid,
            textSelection = problem.textSelection,
            progress = problem.progress,
            cfi = problem.cfi
        )
        // ignoreElement drops the response body, so the Completable only reports whether the post
        // succeeded or failed.
        return api.postContentProblem(
            mapOf("content_problem" to problemModel)
        ).ignoreElement()
    }

    fun sendUserViolation(login: String, comment: String): io.reactivex.Completable {
        return api.postUserViolations(
            login = login,
            request = UserViolationsRequest(comment = comment)
        ).ignoreElement()
    }

    fun getLibraryLanguage(): Single<LibraryLanguage> {
        // The cached value is used only when both userContext and its libraryLanguage are
        // non-null. Otherwise the full context is fetched with the max preview, and this method
        // writes nothing back to prefsRepository.
        return prefsRepository.userContext?.libraryLanguage?.let { Single.just(it) }
            ?: loadUserContext(true).map(UserContext::libraryLanguage)
    }

    fun getLibraryLanguages(): Single<List<LibraryLanguage>> =
        api.getLocales().map(::toLibraryLanguages)

    fun setLibraryLanguage(languageCode: String): Completable {
        // require throws IllegalArgumentException right away, at call time, so an empty code never
        // reaches the returned Completable.
        require(languageCode.isNotEmpty()) { "Missing languageCode" }
        return api.updateUser(languageCode)
            .unwrap()
            .toCompletable()
    }

    fun getAvailableEmotions(): Single<List<Emotion>> {
        return api.getAvailableEmotions().unwrap().map(::toEmotions)
    }

    fun loadUserContext(withMaxPreview: Boolean): Single<UserContext> {
        val contextReq = api.getContext().unwrap()
        // When withMaxPreview is false, getCurrentUser is skipped and a fixed MaxPreviewResult(0)
        // is used, so maxPreviewPercent comes out as 0.
        val prevReq = if (withMaxPreview) api.getCurrentUser().unwrap()
        else Single.just(MaxPreviewResult(0))

        // zip emits only after both requests succeed, and an error from either one fails the whole
        // Single.
        return Single.zip(
            contextReq,
            prevReq,
            ::toContextPair
        )
            .map(::toUserContext)
    }
    fun getPushSettings(): Single<PushSettings> {
        return api.getPushNotificationRestrictions()
            .unwrap()
            .map(ModelMapper::toPushSettings)
    }
    /**
     * The store's delete result is turned into an RxJava 1 Completable to match the other return
     * types here.
     */
    fun clearDatabases(): Completable = databasesStoreLocal.delete().toV1Completable()
    fun dismissBanner(bannerTag: String): Completable = api.deleteBanner(bannerTag)

    companion object {

        // The when is exhaustive with no else branch, so adding a Group value will not compile
        // until a key for it is mapped here.
        private fun PushSettings.Group.groupKey(): String = when (this) {
            PushSettings.Group.LIKES -> "likes"
            PushSettings.Group.REPLIES -> "replies"
            PushSettings.Group.BOOKSHELVES -> "bookshelves"
            PushSettings.Group.NEWS -> "news"
        }

        private fun ContentProblem.resourceTypeName(): String {
            // These strings are sent as they are and must match the server's resource type names;
            // like groupKey, this when needs a branch for every ResourceType.
            return when (resourceType) {
                ContentProblem.ResourceType.BOOK -> "book"
                ContentProblem.ResourceType.QUOTE -> "m"
                ContentProblem.ResourceType.IMPRESSION -> "document_impression"
                ContentProblem.ResourceType.POST -> "bsd"
                ContentProblem.ResourceType.COMMENT -> "comment"
            }
        }

        private fun toUserContext(pair: Pair<ContextModel, Int>): UserContext = with(pair) {
            // first holds the context model, and second holds the max preview percent taken from
            // toContextPair.
            UserContext(
                isAudioAvailable = first.audio,
                isComicsAvailable = first.comics,
                serverSideSubscriptionCountry = first.country,
                libraryLanguage = LibraryLanguage(name = first.libraryLangName, code = first
                    .libraryLang),
                maxPreviewPercent = second,
                hasAccessToPaidContent = first.hasAccessToPaidContent,
                hasFamily = first.familyManagement
            )
        }

        private fun toContextPair(context: ContextResult, maxPreview: MaxPreviewResult): Pair<ContextModel, Int> = Pair(
            context.context,
            maxPreview.maxPreview
        )

        private fun toEmotions(emotions: AvailableEmotionsResult): List<Emotion> =
            emotions.objects.nonNull().map { ModelMapper.toEmotion(it) }

        private fun toLibraryLanguages(languages: List<LibraryLanguageModel>?): List<LibraryLanguage> =
            languages.orEmpty().map { LibraryLanguage(name = it.name, code = it.code) }
    }
}
