/*
 * Declares Retrofit calls that load showcase content, sections, navigation trees and catalog
 * topics, each keyed by a locale or language plus slugs. Content and root navigation use v6 paths
 * and the rest use v5; all paths are relative to the base URL.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.SectionResult
import com.lanvivan.core.data.remote.results.ShowcaseNavigationResult
import com.lanvivan.core.data.remote.results.ShowcaseResult
import com.lanvivan.core.data.remote.results.TopicResult

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Single

@Suppress("LongParameterList")
interface ShowcaseRestApi {

    /**
     * The value passed as page is sent as the from query parameter, next to limit.
     */
    @GET("api/v6/showcases/{locale}/{slug}/{type}/content")
    fun getShowcaseContent(
        @Path("locale") locale: String,
        @Path("slug") slug: String,
        @Path("type") type: String,
        @Query("from") page: Int,
        @Query("limit") limit: Int
    ): Single<ShowcaseResult>

    /**
     * per_page=1 is fixed in the path, so callers cannot change it; each slug is URL-encoded
     * before substitution.
     */
    @GET("api/v5/showcases/{language}/{showcaseSlug}/{contentType}/sections/{sectionSlug}?per_page=1")
    fun getSectionByShowcase(
        @Path("language") language: String,
        @Path("showcaseSlug") showcaseSlug: String,
        @Path("contentType") contentType: String,
        @Path("sectionSlug") sectionSlug: String
    ): Single<SectionResult>

    @GET("api/v5/showcases/{locale}/{slug}/{type}/navigation")
    fun getShowcaseNavigation(
        @Path("locale") locale: String,
        @Path("slug") slug: String,
        @Path("type") type: String
    ): Single<ShowcaseNavigationResult>

    @GET("api/v6/showcases/{locale}/root_navigation")
    fun getRootNavigation(
        @Path("locale") locale: String
    ): Single<ShowcaseNavigationResult>

    /**
     * Two path values fill one segment joined by a hyphen, so topicSlug history and language en
     * give catalog/history-en/ followed by the subtopic.
     */
    @GET("api/v5/catalog/{topicSlug}-{language}/{subtopicSlug}?per_page=1")
    fun getTopic(
        @Path("language") language: String,
        @Path("topicSlug") topicSlug: String,
        @Path("subtopicSlug") subtopicSlug: String
    ): Single<TopicResult>

    @GET("api/v5/{type}/{uuid}/topics/navigation")
    fun getResourceTopicsNavigation(
        @Path("type") resourceType: String,
        @Path("uuid") resourceId: String
    ): Single<ShowcaseNavigationResult>
}
