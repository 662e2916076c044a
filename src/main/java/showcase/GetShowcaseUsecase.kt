package showcase

import app.book.model.Section2
import app.book.model.Showcase
import app.book.model.Topic
import app.book.model.ShowcaseNavigation
import com.lanvivan.core.data.repository.ShowcaseRepository
import javax.inject.Inject
import rx.Single

/**
 * The showcase's navigation, topics and topic pages, read from the showcase repository (whose Java
 * interface declares its singles without element types; the implementation gives the types below).
 */
@Suppress("UNCHECKED_CAST")
class GetShowcaseUsecase @Inject constructor(
    private val repository: ShowcaseRepository,
) {

    /** The top-level navigation entries of the library language's showcase. */
    fun getNavigationTopics(): Single<List<ShowcaseNavigation>> =
        repository.loadNavigationTypes() as Single<List<ShowcaseNavigation>>

    /** The topics listed under one navigation entry. */
    fun getSubTopics(navigation: ShowcaseNavigation): Single<List<ShowcaseNavigation>> =
        repository.loadSection(navigation) as Single<List<ShowcaseNavigation>>

    /** One page of a topic's showcase, with its sections. */
    fun getTopicShowcase(navigation: ShowcaseNavigation, page: Int): Single<Showcase> =
        repository.loadSectionItems(navigation, page) as Single<Showcase>

    /** A topic's page: the subtopic [subtopicSlug] of the topic [topicSlug] in [language]. */
    fun getTopic(language: String, topicSlug: String, subtopicSlug: String): Single<Topic> =
        repository.loadPage(language, topicSlug, subtopicSlug) as Single<Topic>

    /** One section of a showcase, by its slug and the showcase's slug and content type. */
    fun getSection(language: String, showcaseSlug: String, contentType: String, sectionSlug: String): Single<Section2> =
        repository.loadSections(language, showcaseSlug, contentType, sectionSlug) as Single<Section2>
}
