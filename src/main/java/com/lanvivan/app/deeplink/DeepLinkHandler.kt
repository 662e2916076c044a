/*
 * Turns an incoming link into a navigation screen, and for the public entry points into an intent
 * that opens DeepLinkContainerFragmentActivity with the same URI. Web links on the app's host go
 * through handleWebUrl, which tries a fixed list of URL patterns in order. App-scheme links go
 * through resolveLinkType and routeByType, which pick a destination from the URI authority and its
 * query parameters. Some branches build a screen from the link alone. Others first await
 * GetShowcaseUsecase lookups, bridged from Rx with await, to turn slugs into a uuid and title.
 */
package com.lanvivan.app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.book.model.Section2
import app.book.model.ShowcaseNavigation
import app.book.model.ShowcaseNavigationParams
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.NavigationType
import com.lanvivan.core.model.params.SearchParams
import app.lansalix.LansaLixNavigator
import app.deeplink.KeyValueStore
import graphs.BookGraph
import graphs.BookshelfGraph
import graph.SettingsGraph
import interop.CoroutineRxInterop
import kotlinx.coroutines.rx2.await
import app.analytics7.AnalyticsScreen
import app.analytics7.getBookUuid
import app.analytics7.UrlPatterns
import navigation.Router
import app.fragment.FragmentScreen2 as Screen
import screen.routing.SearchGraph
import app.showcase.Showcase
import app.navigation.SeriesNavigator
import uri.UriChecks
import uri.firstQueryParameter
import showcase.GetShowcaseUsecase
import javax.inject.Inject

/**
 * Resolves a deep link URI to a Screen / Intent.
 */
class DeepLinkHandler @Inject constructor(
    private val router: Router,
    private val containersCiceroneHolder: KeyValueStore,
    private val myBookGraph: BookGraph,
    private val searchGraph: SearchGraph,
    private val conductor: LansaLixNavigator,
    private val profileGraph: SettingsGraph,
    private val bookshelfGraph: BookshelfGraph,
    private val showcaseGraph: SeriesNavigator,
    private val getShowcaseUsecase: GetShowcaseUsecase
) {
    /**
     * Only checks that handleWebUrl finds a screen and then drops it; the intent gets the raw uri.
     * A URL that no pattern matches therefore yields a null intent.
     */
    suspend fun openDeepLink(uri: Uri, context: Context): Intent? {
        handleWebUrl(uri) ?: return null

        return DeepLinkContainerFragmentActivity.createIntent(context, uri)
    }

    private fun openCollection(uuid: String) = showcaseGraph.navigateToUrl(uuid)

    private fun openBookshelf(uuid: String) = bookshelfGraph.shelfScreen(uuid, null)

    private fun openAuthor(uuid: String) = showcaseGraph.navigateToAuthor(uuid)

    /**
     * Keeps only the text after the last dash: "my-book-42" becomes "42", and a uuid with no dash
     * passes through whole.
     */
    private fun openBookPage(uuid: String, title: String?): Screen {
        val id = uuid.split("-").last()
        return showcaseGraph.navigateToSection(id, title, null)
    }

    private fun openTopicScreen(uuid: String?) = showcaseGraph.navigateToSeries(uuid)

    private fun openSection(uuid: String) = showcaseGraph.navigateToBook(uuid)

    fun openShowcaseScreen(showcaseUuid: String, isSeries: Boolean, title: String?): Screen =
        showcaseGraph.navigateToScreen(Showcase(showcaseUuid, isSeries, title ?: ""))

    private fun matchesPattern(input: String, regex: Regex): MatchResult? =
        regex.matchEntire(input)

    /**
     * Returns null when there is no match or the regex has fewer than three capture groups. An
     * optional group that took no part in the match gives an empty string, not null, so it still
     * reaches builder.
     */
    private fun extractGroupAndOpen(
        match: MatchResult?,
        builder: (String) -> Screen?
    ): Screen? {
        val uuid = match?.groupValues?.getOrNull(3) ?: return null
        return builder(uuid)
    }

    /**
     * Turns plural web path keys into content type values, so "books" becomes "book" and "library"
     * becomes "mixed". Any other key, such as "podcasts", is returned unchanged.
     */
    private fun mapContentType(contentType: String): String = when (contentType) {
        "books" -> "book"
        "audiobooks" -> "audiobook"
        "comicbooks" -> "comicbook"
        "library" -> "mixed"
        else -> contentType
    }

    /**
     * An explicit uuid wins and opens at once with the title parameter, or an empty title. Without
     * one, a slug triggers a showcase lookup whose result supplies the uuid and title. With
     * neither, the result is null.
     */
    private suspend fun resolveShowcaseUri(uri: Uri): Screen? {
        val uuid = uri.getQueryParameter(QUERY_UUID)
        val slug = uri.getQueryParameter(QUERY_SLUG)
        val contentType = uri.getQueryParameter(QUERY_CONTENT_TYPE)
        val lang = uri.getQueryParameter("lang")
        val title = uri.getQueryParameter("title") ?: ""
        val nav = slug?.let { ShowcaseNavigation("", NavigationType.SHOWCASE, ShowcaseNavigationParams(null, contentType, lang, it)) }
        return when {
            uuid != null -> openShowcaseScreen(uuid, isSeries = false, title = title)
            nav != null -> CoroutineRxInterop.toV2Single(getShowcaseUsecase.getTopicShowcase(nav, 1)).await().let { s -> openShowcaseScreen(s.uuid, false, s.title) }
            else -> null
        }
    }

    /**
     * Capture groups 1 to 3 are read as the path key, slug and language, and the key is mapped
     * before the lookup.
     */
    private suspend fun resolveShowcaseMatch(m: MatchResult): Screen {
        val key = m.groupValues[1]
        val slug = m.groupValues[2]
        val lang = m.groupValues[3]
        val type = mapContentType(key)
        val nav = ShowcaseNavigation("", NavigationType.SHOWCASE, ShowcaseNavigationParams(null, type, lang, slug))
        val s = CoroutineRxInterop.toV2Single(getShowcaseUsecase.getTopicShowcase(nav, 1)).await()
        return openShowcaseScreen(s.uuid, false, s.title)
    }

    /**
     * Group 1 is not used; groups 2 to 4 feed the topic lookup. The result opens with isSeries set
     * to true, unlike the other showcase matches.
     */
    private suspend fun resolveBooksMatch(m: MatchResult): Screen {
        val collectionOwnerSlug = m.groupValues[2]
        val bookFormatValue = m.groupValues[3]
        val bookSlugValue = m.groupValues[4]
        val s = CoroutineRxInterop.toV2Single(getShowcaseUsecase.getTopic(bookFormatValue, collectionOwnerSlug, bookSlugValue)).await()
        return openShowcaseScreen(s.uuid, true, s.title)
    }

    /**
     * Both showcase_path and section_slug are required, otherwise the result is null. A missing
     * topic_lang falls back to the profile's library language. A missing topic_slug is taken from
     * the first navigation topic whose content type equals the mapped path, and first throws if
     * none matches.
     */
    private suspend fun resolveSectionUri(uri: Uri): Section2? {
        val collectionType = uri.getQueryParameter(QUERY_SHOWCASE_PATH) ?: return null
        val slug = uri.getQueryParameter(QUERY_SECTION_SLUG) ?: return null
        val topicLang = uri.getQueryParameter(QUERY_TOPIC_LANG)
        return CoroutineRxInterop.toV2Single(
            getShowcaseUsecase.getSection(
                topicLang ?: ProfileInfoManager.libraryLanguage.code,
                uri.getQueryParameter(QUERY_TOPIC_SLUG) ?: CoroutineRxInterop.toV2Single(getShowcaseUsecase.getNavigationTopics()).await()
                    .first { it.params.contentType == mapContentType(collectionType) }.params.slug,
                mapContentType(collectionType),
                slug,
            )
        ).await()
    }

    /**
     * A uuid query parameter opens the book page straight away. Otherwise the section is looked up
     * from its slug parameters, and a null lookup gives a null screen.
     */
    private suspend fun resolveUuidUri(uri: Uri): Screen? {
        val u = uri.getQueryParameter(QUERY_UUID)
        val title = uri.getQueryParameter(QUERY_UUID_TITLE) ?: ""
        return if (u != null) openBookPage(u, title)
        else resolveSectionUri(uri)?.let { s -> openBookPage(s.uuid, s.title) }
    }

    /**
     * Group 1 is compared as-is, without mapContentType, against each navigation topic's content
     * type. The first match provides the topic slug for the section lookup, and the language
     * always comes from the profile.
     */
    private suspend fun resolveProfileMatch(m: MatchResult): Screen {
        val type = m.groupValues[1]
        val slug = m.groupValues[2]
        val profileLang = ProfileInfoManager.libraryLanguage.code
        val item = CoroutineRxInterop.toV2Single(getShowcaseUsecase.getNavigationTopics()).await().first { it.params.contentType == type }
        val s = CoroutineRxInterop.toV2Single(getShowcaseUsecase.getSection(profileLang, item.params.slug, type, slug)).await()
        return openBookPage(s.uuid, s.title)
    }

    /**
     * Groups 1 to 4 give the type, book, uuid and language; only the type is passed through
     * mapContentType before getSection.
     */
    private suspend fun resolveContentMatch(m: MatchResult): Screen {
        val type = m.groupValues[1]
        val book = m.groupValues[2]
        val uuid = m.groupValues[3]
        val lang = m.groupValues[4]
        val mapped = mapContentType(type)
        val s = CoroutineRxInterop.toV2Single(getShowcaseUsecase.getSection(uuid, book, mapped, lang)).await()
        return openBookPage(s.uuid, s.title)
    }

    /**
     * The routed screen only decides whether an intent is made. Search, for example, navigates as
     * a side effect and returns null, so no intent is built for it.
     */
    suspend fun openDeepLinkForType(type: AnalyticsScreen, uri: Uri, context: Context): Intent? {
        routeByType(type, uri) ?: return null

        return DeepLinkContainerFragmentActivity.createIntent(context, uri)
    }

    /**
     * prepare must run before get so that the container for the tag exists; the stored router is
     * then cast to Router.
     */
    private fun findContainer(tag: String): Router {
        containersCiceroneHolder.prepare(tag)
        return containersCiceroneHolder.get(tag).router as Router
    }

    private fun findSearchContainer() = findContainer(SEARCH_CONTAINER_TAG)

    /**
     * URIs that neither check accepts give null.
     */
    suspend fun handleUri(uri: Uri): Screen? = when {
        UriChecks.isLanvivanUri(uri) -> handleWebUrl(uri)
        UriChecks.isLanvivanScheme(uri) -> handleTypedUri(uri)
        else -> null
    }

    private suspend fun handleTypedUri(uri: Uri): Screen? {
        val type = resolveLinkType(uri) ?: return null
        // Only these link types may be opened from a typed URI
        if (type != AnalyticsScreen.Book && type != AnalyticsScreen.Serial &&
            type != AnalyticsScreen.Audiobook && type != AnalyticsScreen.Comics &&
            type != AnalyticsScreen.Bookshelf2 && type != AnalyticsScreen.Showcase &&
            type != AnalyticsScreen.Section2 && type != AnalyticsScreen.Topic &&
            type != AnalyticsScreen.Series
        ) return null
        return routeByType(type, uri)
    }

    /**
     * The authority names the link type. Discussion links take their real type from the
     * resource_type parameter, which may be absent and then yields null. LegacyWebView becomes
     * WebView2, which the allow-list in handleTypedUri then rejects.
     */
    private fun resolveLinkType(uri: Uri): AnalyticsScreen? {
        val authority = uri.authority
        val type = AnalyticsScreen.fromKey(authority) ?: return null
        return when (type) {
            AnalyticsScreen.Book -> AnalyticsScreen.Book
            AnalyticsScreen.Discussion -> AnalyticsScreen.fromKey(uri.getQueryParameter("resource_type"))
            AnalyticsScreen.LegacyWebView -> AnalyticsScreen.WebView2
            AnalyticsScreen.CrowdTest -> AnalyticsScreen.CrowdTest
            AnalyticsScreen.AiChat -> AnalyticsScreen.AiChat
            else -> type
        }
    }

    /**
     * Book links read their id with getBookUuid, and every other type uses the first query
     * parameter. Topic and Series ignore that value and read "uuid" themselves. The id-based
     * branches return null when it is missing.
     */
    private suspend fun routeByType(type: AnalyticsScreen, uri: Uri): Screen? {
        val (effectiveType, uuid) = when {
            type == AnalyticsScreen.Book -> type to uri.getBookUuid()
            else -> type to uri.firstQueryParameter()
        }
        return when (effectiveType) {
            AnalyticsScreen.Book -> uuid?.let { showcaseGraph.navigateToBook(it) }
            AnalyticsScreen.Audiobook -> uuid?.let { showcaseGraph.navigateToUrl(it) }
            AnalyticsScreen.Comics -> uuid?.let { showcaseGraph.navigateToAuthor(it) }
            AnalyticsScreen.Serial -> uuid?.let { showcaseGraph.navigateToBook(it) }
            AnalyticsScreen.Bookshelf2 -> uuid?.let { openBookshelf(it) }
            AnalyticsScreen.Topic -> {
                val u = uri.getQueryParameter("uuid")
                val title = uri.getQueryParameter("title")
                if (u != null) openShowcaseScreen(u, isSeries = true, title = title ?: "") else null
            }
            AnalyticsScreen.Series -> openTopicScreen(uri.getQueryParameter("uuid"))
            AnalyticsScreen.Showcase -> resolveShowcaseUri(uri)
            AnalyticsScreen.Section2 -> resolveUuidUri(uri)
            AnalyticsScreen.Search -> {
                val q = uri.getQueryParameter(QUERY)
                val p = SearchParams(q)
                findSearchContainer().navigateTo(searchGraph.searchScreen(false, p))
                null
            }
            else -> null
        }
    }

    /**
     * The last path segment is the id, so "/books/abc" gives "abc", and the pattern matching
     * ignores the query. Patterns are tried in the order written and the first match returns.
     * Reordering them can send a URL to a different screen when more than one pattern accepts it.
     * A URI with no path returns null before any matching.
     */
    private suspend fun handleWebUrl(uri: Uri): Screen? {
        val uuid = uri.path?.substringAfterLast("/")?.substringBefore("?")
        val url = uri.toString().substringBefore("?")
        Logger.i(TAG) { "openWebUrl(): uuid = $uuid | url = $url" }
        val screenshot = uuid ?: return null
        val p = UrlPatterns.instance
        matchesPattern(url, p.booksPathRegex)?.let { return openSection(screenshot) }
        matchesPattern(url, p.serialsPathRegex)?.let { return openSection(screenshot) }
        matchesPattern(url, p.audiobooksPathRegex)?.let { return openCollection(screenshot) }
        matchesPattern(url, p.comicbooksPathRegex)?.let { return openAuthor(screenshot) }
        matchesPattern(url, p.seriesPathRegex)?.let { return openTopicScreen(screenshot) }
        matchesPattern(url, p.bookshelvesPathRegex)?.let { return openBookshelf(screenshot) }
        matchesPattern(url, p.bookTitleSectionRegex)?.let { return resolveContentMatch(it) }
        matchesPattern(url, p.libraryTitleSectionRegex)?.let { return resolveContentMatch(it) }
        matchesPattern(url, p.bookSectionRegex)?.let { return resolveProfileMatch(it) }
        // The builder ignores the captured group and opens the last path segment instead.
        matchesPattern(url, p.sectionRegex)?.let { return extractGroupAndOpen(it) { openBookPage(screenshot, null) } }
        matchesPattern(url, p.showcaseRegex)?.let { return extractGroupAndOpen(it) { openShowcaseScreen(it, isSeries = false, title = null) } }
        matchesPattern(url, p.topicRegex)?.let { return extractGroupAndOpen(it) { openShowcaseScreen(it, isSeries = true, title = null) } }
        matchesPattern(url, p.bookTitleTwiceRegex)?.let { return resolveBooksMatch(it) }
        matchesPattern(url, p.bookTitleRegex)?.let { return resolveShowcaseMatch(it) }
        matchesPattern(url, p.libraryTitleRegex)?.let { return resolveShowcaseMatch(it) }
        return null
    }

    /**
     * Query parameter names read from incoming URIs, plus the log tag and the container tag used
     * for search navigation.
     */
    private companion object {
        const val TAG = "DeepLinkHandler"
        const val QUERY_UUID = "uuid"
        const val QUERY_SLUG = "slug"
        const val QUERY_CONTENT_TYPE = "content_type"
        const val QUERY_SHOWCASE_PATH = "showcase_path"
        const val QUERY_SECTION_SLUG = "section_slug"
        const val QUERY_TOPIC_LANG = "topic_lang"
        const val QUERY_TOPIC_SLUG = "topic_slug"
        const val QUERY_UUID_TITLE = "title"
        const val QUERY = "query"
        const val SEARCH_CONTAINER_TAG = "SearchContainerFragment"
    }
}
