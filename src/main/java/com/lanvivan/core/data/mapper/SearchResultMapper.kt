/*
 * Converts a remote search response into the domain SearchResult. SearchModel.toSearchResult maps
 * each paged section on its own and hands the optional best match to mapToBestMatch. All paged
 * sections share one meta conversion, which works out hasMore from the page numbers. The best
 * match arrives as raw JSON for its main and spare objects, along with type and state strings.
 * mapToBestMatch checks the type pair first, then parses and maps the objects and the state. Type,
 * state and null failures inside it are logged and turn only the best match into null, so the
 * sections are kept.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.AuthorModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.model.SearchModel
import com.lanvivan.core.data.remote.model.SearchModel.BestMatch
import com.lanvivan.core.data.remote.model.SearchModel.Item
import com.lanvivan.core.data.remote.model.SeriesModel
import com.lanvivan.core.data.remote.model.toDomain
import com.lanvivan.core.model.SearchResult
import com.google.gson.reflect.TypeToken

/**
 * hasMore is true while the items covered up to this page are fewer than the total. With perPage
 * 20 and total 45, page 2 gives 40 < 45, so more remain; page 3 gives 60 < 45, so none do. total
 * is a wrapper, and its value is read for both fields.
 */
private fun Item.Meta.toSearchResultMeta(): SearchResult.Paging.Meta = SearchResult.AbstractPagedResults.SimpleMeta(
        total = total.value,
        page = page,
        hasMore = perPage * page < total.value,
        query = query,
        matchesUserLang = matchesUserLang
)

/**
 * Despite its name, this returns the best match's state enum from the raw state string. An unknown
 * string throws IllegalStateException, which mapToBestMatch catches, so an unknown state drops the
 * whole best match instead of failing the search.
 */
private fun BestMatch.toSearchResult() = when (mainObjectState) {
    "available" -> SearchResult.BestMatch.State.AVAILABLE
    "closed" -> SearchResult.BestMatch.State.CLOSED
    "banned" -> SearchResult.BestMatch.State.BANNED
    else -> throw IllegalStateException("Unknown main object state, mainObjectState = $mainObjectState")
}

/**
 * Passes when the main type matches and the spare block is absent, has no type, or has the
 * expected type. In the first two cases the safe-call chain yields null, and null != false holds.
 * A failure comes from check as an IllegalStateException, which mapToBestMatch catches.
 */
private fun BestMatch.checkObjectsType(mainObjectType: String, spareObjectsType: String) =
        check(this.mainObjectType == mainObjectType && spare?.type?.equals(spareObjectsType) != false) {
            "Unknown object type, mainObjectType = $this.mainObjectType, spareObjectsType = $this.spareObjectsType"
        }

/**
 * A null best match in the model stays null, while all seven paged sections are always mapped,
 * each from its own item.
 */
fun SearchModel.toSearchResult() = SearchResult(
        bestMatch = bestMatch?.mapToBestMatch(),
        audiobooksResult = audiobooks.toSearchResult(),
        authorsResult = authors.toSearchResult(),
        booksResult = books.toSearchResult(),
        bookshelvesResult = bookshelves.toSearchResult(),
        comicbooksSearchResult = comicbooks.toSearchResult(),
        seriesResult = series.toSearchResult(),
        usersResult = users.toSearchResult()
)

/**
 * A missing objects list becomes an empty list, so the paged result always carries a list next to
 * its meta.
 */
fun Item.AudiobooksItem.toSearchResult() = SearchResult.AbstractPagedResults.AudiobookList(
        meta = meta.toSearchResultMeta(),
        objects = objects?.mapNotNullSafely { it.mapToAudiobook() } ?: emptyList())

/**
 * Unlike the other sections, the objects are passed to AuthorsMapper as received, with no
 * empty-list fallback here.
 */
fun Item.AuthorsItem.toSearchResult() = SearchResult.AbstractPagedResults.AuthorList(
        meta = meta.toSearchResultMeta(),
        objects = AuthorsMapper.toDomain(objects)
)

fun Item.BooksItem.toSearchResult() = SearchResult.AbstractPagedResults.BookList(
        meta = meta.toSearchResultMeta(),
        objects = objects?.mapNotNullSafely { it.mapToBook() } ?: emptyList())

fun Item.BookshelvesItem.toSearchResult() = SearchResult.AbstractPagedResults.BookshelfList(
        meta = meta.toSearchResultMeta(),
        objects = objects?.mapNotNullSafely { it.mapToBookshelf() }?: emptyList())

fun Item.ComicbooksItem.toSearchResult() = SearchResult.AbstractPagedResults.ComicbookList(
        meta = meta.toSearchResultMeta(),
        objects = objects?.mapNotNullSafely { it.mapToComicbook() } ?:emptyList())

fun Item.SeriesItem.toSearchResult() = SearchResult.AbstractPagedResults.SeriesList(
        meta = meta.toSearchResultMeta(),
        objects = objects?.mapNotNullSafely { it.toDomain() } ?:emptyList())

fun Item.UsersItem.toSearchResult() = SearchResult.AbstractPagedResults.UserList(
        meta = meta.toSearchResultMeta(),
        objects = objects?.mapNotNullSafely { it.mapToUserProfile() } ?: emptyList())

/**
 * Each branch keeps the same order: build the spare list type, check the type pair, parse and map
 * the main object, convert the state, parse and map the spares, then build the typed match. total
 * falls back to 0 when spare, its meta or its total is null. Only IllegalStateException and
 * NullPointerException become null; any other exception goes on to the caller of
 * SearchModel.toSearchResult.
 */
fun BestMatch.mapToBestMatch(): SearchResult.BestMatch? =
        try {
            when (mainObjectType) {
                "book" -> {
                    // An anonymous TypeToken subclass keeps the generic ArrayList<BookModel> type
                    // at runtime, so the converter can build a typed list despite erasure.
                    val spareObjectsType = object : TypeToken<ArrayList<BookModel>>() {}.type
                    // Runs before any parsing, so a mismatched type pair fails without touching
                    // the JSON.
                    checkObjectsType("book", "book")
                    // the main object is checked for null only after the state and spare objects are parsed
                    val main = converter.fromJson<BookModel>(mainObject, object : TypeToken<BookModel>() {}.type)?.mapToBook()
                    val state = toSearchResult()
                    // Each spare is asserted non-null after mapping, so a single spare that maps
                    // to null throws NullPointerException and drops the whole best match, not just
                    // that spare. A null spare block or a null parse result gives an empty list.
                    val spareObjects = converter.fromJson<List<BookModel>>(spare?.objects, spareObjectsType)?.map { it.mapToBook()!! } ?: emptyList()
                    SearchResult.BestMatch.BookBestMatch(
                            mainObject = main!!,
                            state = state,
                            spareObjects = spareObjects,
                            total = spare?.meta?.total?: 0)
                }
                "author" -> {
                    // An author match still lists books as its spares, hence the BookModel list
                    // type here and the author/book pair checked next.
                    val spareObjectsType = object : TypeToken<ArrayList<BookModel>>() {}.type
                    checkObjectsType("author", "book")
                    // Authors are mapped through AuthorsMapper rather than an extension, the same
                    // as in the paged author section.
                    val main = converter.fromJson<AuthorModel>(mainObject, object : TypeToken<AuthorModel>() {}.type)?.let { AuthorsMapper.mapToDomain(it) }
                    val state = toSearchResult()
                    val spareObjects = converter.fromJson<List<BookModel>>(spare?.objects, spareObjectsType)?.map { it.mapToBook()!! } ?: emptyList()
                    SearchResult.BestMatch.AuthorBestMatch(
                            mainObject = main!!,
                            state = state,
                            spareObjects = spareObjects,
                            total = spare?.meta?.total ?: 0)
                }
                "comicbook" -> {
                    val spareObjectsType = object : TypeToken<ArrayList<ComicbookModel>>() {}.type
                    checkObjectsType("comicbook", "comicbook")
                    val main = converter.fromJson<ComicbookModel>(mainObject, object : TypeToken<ComicbookModel>() {}.type)?.mapToComicbook()
                    val state = toSearchResult()
                    val spareObjects = converter.fromJson<List<ComicbookModel>>(spare?.objects, spareObjectsType)?.map { it.mapToComicbook()!! } ?: emptyList()
                    SearchResult.BestMatch.ComicbookBestMatch(
                            mainObject = main!!,
                            state = state,
                            spareObjects = spareObjects,
                            total = spare?.meta?.total ?: 0)
                }
                "series" -> {
                    val spareObjectsType = object : TypeToken<ArrayList<SeriesModel>>() {}.type
                    checkObjectsType("series", "series")
                    val main = converter.fromJson<SeriesModel>(mainObject, object : TypeToken<SeriesModel>() {}.type)?.toDomain()
                    val state = toSearchResult()
                    val spareObjects = converter.fromJson<List<SeriesModel>>(spare?.objects, spareObjectsType)?.map { it.toDomain()!! } ?: emptyList()
                    SearchResult.BestMatch.SeriesBestMatch(
                            mainObject = main!!,
                            state = state,
                            spareObjects = spareObjects,
                            total = spare?.meta?.total ?: 0)
                }
                "audiobook" -> {
                    val spareObjectsType = object : TypeToken<ArrayList<AudiobookModel>>() {}.type
                    checkObjectsType("audiobook", "audiobook")
                    val main = converter.fromJson<AudiobookModel>(mainObject, object : TypeToken<AudiobookModel>() {}.type)?.mapToAudiobook()
                    val state = toSearchResult()
                    val spareObjects = converter.fromJson<List<AudiobookModel>>(spare?.objects, spareObjectsType)?.map { it.mapToAudiobook()!! } ?: emptyList()
                    SearchResult.BestMatch.AudiobookBestMatch(
                            mainObject = main!!,
                            state = state,
                            spareObjects = spareObjects,
                            total = spare?.meta?.total ?: 0)
                }
                else -> throw IllegalStateException("Unknown main object type, mainObjectType = $mainObjectType")
            }
        } catch (e: IllegalStateException) {
            // IllegalStateException and NullPointerException are caught. Each is logged with the mapper tag before the
            // match is dropped as null.
            Logger.log(Logger.Priority.ERROR, "SearchResultMapper", null, e)
            null
        } catch (e: NullPointerException) {
            Logger.log(Logger.Priority.ERROR, "SearchResultMapper", null, e)
            null
        }
