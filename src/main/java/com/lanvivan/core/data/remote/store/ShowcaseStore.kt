/*
 * Fetches showcase content, topics, sections and navigation positions from ShowcaseRestApi as
 * RxJava 1 Singles and reshapes each response into the value callers need. Every call passes the
 * API Single through unwrap and then maps the result. getShowcase, getShowcaseNavigation and
 * getTopicsList also store the whole unwrapped result in CacheManager for one day, and on an error
 * they emit the cached copy instead. The private action and fallback classes at the end hold that
 * cache logic in three pairs, and each pair shares a key string built by the calling method. The
 * other methods have no cache, so their errors reach the subscriber unchanged.
 */
package com.lanvivan.core.data.remote.store

import app.cache2.CacheManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.remote.model.RootShowcaseNavigationModel
import com.lanvivan.core.data.remote.model.SectionModel
import com.lanvivan.core.data.remote.results.SectionResult
import com.lanvivan.core.data.remote.results.ShowcaseNavigationResult
import com.lanvivan.core.data.remote.results.ShowcaseResult
import com.lanvivan.core.data.remote.results.TopicResult
import com.lanvivan.core.data.remote.rest.ShowcaseRestApi
import com.google.gson.JsonObject
import rx.Single
import rx.functions.Action1
import rx.functions.Func1
import network.checkOnSuccess as unwrap
import java.util.concurrent.TimeUnit

class ShowcaseStore(private val showcaseRestApi: ShowcaseRestApi) {
    private val api get() = showcaseRestApi

    companion object {
        /**
         * Each built model gets a new, empty JsonObject instance as its objects; nothing from the
         * result fills them.
         */
        private fun toSectionModel(result: SectionResult) = SectionModel(
                uuid = result.uuid,
                title = result.title,
                allUrl = result.allUrl,
                slug = result.slug,
                objectsType = result.objectsType,
                sectionType = result.sectionType,
                tag = result.tag,
                objects = JsonObject())

        /**
         * Splits a result into a (showcase, meta) Pair, which getShowcase hands to callers.
         */
        private fun toShowcasePair(result: ShowcaseResult) = result.showcase to result.meta
    }

    /**
     * The cache key joins the arguments with bars but leaves out itemsOnPage: locale ru, slug
     * main, type film and page 2 give showcase|ru|main|film|2, so requests with different page
     * sizes for the same page share one entry. doOnSuccess sits before onErrorResumeNext, so a
     * value served from the cache is not written back and its one-day lifetime is not renewed.
     */
    fun getShowcase(locale: String,
                    slug: String,
                    type: String,
                    page: Int,
                    itemsOnPage: Int) = api
            .getShowcaseContent(locale, slug, type, page, itemsOnPage)
            .unwrap()
            .doOnSuccess(CacheSuccessAction("showcase|$locale|$slug|$type|$page", 1, TimeUnit.DAYS))
            .onErrorResumeNext(CacheFallback("showcase|$locale|$slug|$type|$page"))
            .map(::toShowcasePair)

    /**
     * Not cached, so any API or unwrap error goes straight to the subscriber.
     */
    fun getTopic(language: String, topicSlug: String, subtopicSlug: String) = api
            .getTopic(language, topicSlug, subtopicSlug)
            .unwrap()
            .map(TopicResult::topic)

    /**
     * Not cached; the returned model is built by toSectionModel.
     */
    fun getSection(language: String,
                   showcaseSlug: String,
                   contentType: String,
                   sectionSlug: String): Single<SectionModel> = api
            .getSectionByShowcase(language, showcaseSlug, contentType, sectionSlug)
            .unwrap()
            .map(::toSectionModel)

    /**
     * Caches the whole ShowcaseNavigationResult under a key such as showcase_list|en before the
     * maps run. The two maps then keep only the navigation positions, so a cached fallback yields
     * the same shape as a fresh response.
     */
    fun getShowcaseNavigation(locale: String) = api
            .getRootNavigation(locale)
            .unwrap()
            .doOnSuccess(NavigationCacheSuccessAction("showcase_list|$locale", 1, TimeUnit.DAYS))
            .onErrorResumeNext(NavigationCacheFallback("showcase_list|$locale"))
            .map(ShowcaseNavigationResult::navigation)
            .map(RootShowcaseNavigationModel::positions)

    /**
     * Same mapping as getShowcaseNavigation but without a cache, so failures are not masked by
     * stored data.
     */
    fun getNavigationPositions(type: String, uuid: String) = api
            .getResourceTopicsNavigation(type, uuid)
            .unwrap()
            .map(ShowcaseNavigationResult::navigation)
            .map(RootShowcaseNavigationModel::positions)

    /**
     * Unlike the other keys, the arguments after the bar are joined with underscores: locale en,
     * slug kids and type series give topics_list|en_kids_series.
     */
    fun getTopicsList(locale: String,
                      slug: String,
                      type: String) = api
            .getShowcaseNavigation(locale, slug, type)
            .unwrap()
            .doOnSuccess(PositionsCacheSuccessAction("topics_list|${locale}_${slug}_${type}", 1, TimeUnit.DAYS))
            .onErrorResumeNext(PositionsCacheFallback("topics_list|${locale}_${slug}_${type}"))
            .map(ShowcaseNavigationResult::navigation)
            .map(RootShowcaseNavigationModel::positions)

    //region cache
    private class CacheSuccessAction(
            private val key: String,
            private val amount: Int,
            private val unit: TimeUnit) : Action1<ShowcaseResult> {
        // Runs only for values that unwrap let through; a result whose isSuccessful is false is
        // logged and not stored, so the fallback can never serve it later.
        override fun call(result: ShowcaseResult) {
            if (!result.isSuccessful) {
                val exception = IllegalArgumentException("You are trying to cache unsuccessful result!")
                val priority = Logger.Priority.WTF
                // The log line is built and written only when WTF clears the logger's minimum
                // priority.
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "withCache", "key = '$key', class = ${ShowcaseResult::class.java}", exception)
                }
                return
            }
            // The lifetime is converted to milliseconds, so 1 with TimeUnit.DAYS gives 86,400,000.
            CacheManager.put(key, result, unit.toMillis(amount.toLong()))
        }
    }

    private class CacheFallback(private val key: String) : Func1<Throwable, Single<ShowcaseResult>> {
        /**
         * Because of the as? cast, a missing entry or one of another type makes the fallback
         * re-emit the original error, so the subscriber sees the network failure rather than a
         * cache miss.
         */
        override fun call(e: Throwable): Single<ShowcaseResult> {
            val result = CacheManager.get(key, ShowcaseResult::class.java) as? ShowcaseResult
            return if (result == null) {
                Single.error(e)
            } else {
                Single.just(result)
            }
        }
    }

    /**
     * Same logic as CacheSuccessAction for navigation results; getShowcaseNavigation uses it.
     */
    private class NavigationCacheSuccessAction(
            private val key: String,
            private val amount: Int,
            private val unit: TimeUnit) : Action1<ShowcaseNavigationResult> {
        override fun call(result: ShowcaseNavigationResult) {
            if (!result.isSuccessful) {
                val exception = IllegalArgumentException("You are trying to cache unsuccessful result!")
                val priority = Logger.Priority.WTF
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "withCache", "key = '$key', class = ${ShowcaseNavigationResult::class.java}", exception)
                }
                return
            }
            CacheManager.put(key, result, unit.toMillis(amount.toLong()))
        }
    }

    /**
     * Pairs with NavigationCacheSuccessAction and reads back what that class stored under the same
     * key.
     */
    private class NavigationCacheFallback(private val key: String) : Func1<Throwable, Single<ShowcaseNavigationResult>> {
        override fun call(e: Throwable): Single<ShowcaseNavigationResult> {
            val result = CacheManager.get(key, ShowcaseNavigationResult::class.java) as? ShowcaseNavigationResult
            return if (result == null) {
                Single.error(e)
            } else {
                Single.just(result)
            }
        }
    }

    /**
     * Identical to NavigationCacheSuccessAction; only getTopicsList uses it, with topics_list
     * keys, so its entries never collide with showcase_list ones.
     */
    private class PositionsCacheSuccessAction(
            private val key: String,
            private val amount: Int,
            private val unit: TimeUnit) : Action1<ShowcaseNavigationResult> {
        override fun call(result: ShowcaseNavigationResult) {
            if (!result.isSuccessful) {
                val exception = IllegalArgumentException("You are trying to cache unsuccessful result!")
                val priority = Logger.Priority.WTF
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "withCache", "key = '$key', class = ${ShowcaseNavigationResult::class.java}", exception)
                }
                return
            }
            CacheManager.put(key, result, unit.toMillis(amount.toLong()))
        }
    }

    /**
     * Counterpart of PositionsCacheSuccessAction that reads back the topics_list entries it
     * stored.
     */
    private class PositionsCacheFallback(private val key: String) : Func1<Throwable, Single<ShowcaseNavigationResult>> {
        override fun call(e: Throwable): Single<ShowcaseNavigationResult> {
            val result = CacheManager.get(key, ShowcaseNavigationResult::class.java) as? ShowcaseNavigationResult
            return if (result == null) {
                Single.error(e)
            } else {
                Single.just(result)
            }
        }
    }
    //endregion
}
