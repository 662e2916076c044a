/*
 * Serves ShowcaseRepository from a remote ShowcaseStore, mapping each RxJava Single result into
 * domain models. Calls driven by navigation params need a non-null language and content type. The
 * navigation-type list first reads the library language from user settings and then requests with
 * its code. Failed navigation-position lookups fall back to an empty list.
 */
package com.lanvivan.core.data.repository

import model.Section
import model.Showcase
import app.book.model.ShowcaseNavigation
import com.lanvivan.core.model.Topic
import app.mapper2.toShowcase
import app.mapper2.toShowcaseNavigations
import com.lanvivan.core.data.mapper.SectionMapper
import com.lanvivan.core.data.mapper.TopicMapper
import com.lanvivan.core.data.remote.store.ShowcaseStore
import javax.inject.Inject
import rx.Single

class ShowcaseRepositoryImpl @Inject constructor(
    private val remote: ShowcaseStore,
    private val commonRepository: UserSettingsRepository,
) : ShowcaseRepository {

    /**
     * Always requests 10 items per page. The destructured pair passes pagination into the mapper.
     * A null language or contentType throws IllegalArgumentException at call time rather than as a
     * Single error.
     */
    override fun loadSectionItems(showcase: ShowcaseNavigation, page: Int): Single<Showcase> = with(showcase.params) {
        remote.getShowcase(requireNotNull(language) { "Language must not be null" }, slug,
            requireNotNull(contentType) { "ContentType must not be null" },
            page = page,
            itemsOnPage = EXTENDED_PAGE_SIZE
        ).map { (showcase, pagination) -> showcase.toShowcase(pagination) }
    }

    override fun loadPage(language: String, topicSlug: String, subtopicSlug: String): Single<Topic> =
        remote.getTopic(language, topicSlug, subtopicSlug).map(TopicMapper::toTopic)

    /**
     * A null from SectionMapper becomes an IllegalStateException inside map, so the Single fails.
     */
    override fun loadSections(
        language: String,
        showcaseSlug: String,
        contentType: String,
        sectionSlug: String
    ): Single<Section> =
        remote.getSection(language, showcaseSlug, contentType, sectionSlug).map { checkNotNull(SectionMapper.mapSection(it)) { "Section not mappable: $it" } }

    override fun loadSection(showcase: ShowcaseNavigation): Single<List<ShowcaseNavigation>> = with(showcase.params) {
        remote.getTopicsList(
            requireNotNull(language) { "Language must not be null" }, slug,
            requireNotNull(contentType) { "ContentType must not be null" }
        ).map { it.toShowcaseNavigations() }
    }


    /**
     * flatMap holds the request until the language arrives, and a failed lookup fails the whole
     * chain.
     */
    override fun loadNavigationTypes(): Single<List<ShowcaseNavigation>> = commonRepository
        .getLibraryLanguage()
        .flatMap { remote.getShowcaseNavigation(it.code) }
        .map { it.toShowcaseNavigations() }

    /**
     * Any request or mapping error resolves to an empty list.
     */
    override fun loadNavigation(navigationType: ShowcaseNavigationType, bookUuid: String): Single<List<ShowcaseNavigation>> =
        remote.getNavigationPositions(navigationType.type, bookUuid).map { it.toShowcaseNavigations() }.onErrorResumeNext { Single.just(emptyList()) }

    companion object {
        private const val EXTENDED_PAGE_SIZE = 10
    }
}
