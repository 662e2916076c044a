/*
 * Holds the outcome of a search: an optional single best match plus one paged list per content
 * type, each list pairing its hits with paging metadata. Every list type wraps a plain List<Any>
 * by delegation and narrows contains, indexOf and lastIndexOf to its own element type, so a lookup
 * with a value of another type answers false or -1 without scanning. Paging state comes from a
 * Meta object: hasNextPage is derived from Meta.isComplete, and nextCursor is always null. Lists
 * left out of the constructor default to an empty list whose metadata reports a total of zero and
 * a complete result, so isEmpty counts them as empty.
 */
package com.lanvivan.core.model

import db.MappedItem
import java.io.Serializable

/**
 * Each of the seven category lists defaults to an empty list with metadata from defaultMeta, so a
 * caller can fill only the categories it has. Data-class equality and copy cover the best match
 * and all seven lists.
 */
data class SearchResult(
  val bestMatch: BestMatch? = null,
  val audiobooks: AbstractPagedResults.AudiobookList = AbstractPagedResults.AudiobookList(defaultMeta(), emptyList()),
  val authors: AbstractPagedResults.AuthorList = AbstractPagedResults.AuthorList(defaultMeta(), emptyList()),
  val books: AbstractPagedResults.BookList = AbstractPagedResults.BookList(defaultMeta(), emptyList()),
  val bookshelves: AbstractPagedResults.BookshelfList = AbstractPagedResults.BookshelfList(defaultMeta(), emptyList()),
  val comicbooks: AbstractPagedResults.ComicbookList = AbstractPagedResults.ComicbookList(defaultMeta(), emptyList()),
  val series: AbstractPagedResults.SeriesList = AbstractPagedResults.SeriesList(defaultMeta(), emptyList()),
  val users: AbstractPagedResults.UserList = AbstractPagedResults.UserList(defaultMeta(), emptyList()),
) : Serializable {

  /**
   * True only when there is no best match and every list holds no items. The paging metadata is
   * not consulted, so a list whose meta reports a nonzero total but which holds no items still
   * counts as empty.
   */
  val isEmpty: Boolean
    get() = bestMatch == null && audiobooks.isEmpty() && authors.isEmpty() 
            && books.isEmpty() && bookshelves.isEmpty() 
            && comicbooks.isEmpty() && series.isEmpty() && users.isEmpty()

  val hasResults: Boolean
    get() = !isEmpty

  /**
   * A single top hit of one of the kinds below, with its state and a list of related items. The
   * related list is untyped, and totalRelated is stored separately and is not checked against
   * related.size.
   */
  sealed class BestMatch(open val data: Any, open val state: State, open val related: List<*>, open val totalRelated: Int) {
    enum class State { AVAILABLE, CLOSED, BANNED }

    /**
     * Each subclass narrows data to one model type and passes every property unchanged to the base
     * constructor, so reading through a BestMatch reference or through the subclass gives the same
     * values.
     */
    data class AudiobookBestMatch(override val data: Audiobook,
                                  override val state: State,
                                  override val related: List<*>,
                                  override val totalRelated: Int) : BestMatch(data, state, related, totalRelated)
    data class AuthorBestMatch(override val data: Author,
                               override val state: State,
                               override val related: List<*>,
                               override val totalRelated: Int) : BestMatch(data, state, related, totalRelated)
    data class BookBestMatch(override val data: Book,
                             override val state: State,
                             override val related: List<*>,
                             override val totalRelated: Int) : BestMatch(data, state, related, totalRelated)
    data class ComicbookBestMatch(override val data: Comicbook,
                                  override val state: State,
                                  override val related: List<*>,
                                  override val totalRelated: Int) : BestMatch(data, state, related, totalRelated)
    data class SeriesBestMatch(override val data: Series,
                               override val state: State,
                               override val related: List<*>,
                               override val totalRelated: Int) : BestMatch(data, state, related, totalRelated)
  }

  // Read-only list of search hits together with their paging metadata.
  abstract class AbstractPagedResults private constructor(
    override val meta: PagedResults.Meta,
    private val items: List<Any>
  ) : List<Any> by items, PagedResults {

    /**
     * Read from the metadata, not worked out from the items, so it stays whatever the Meta was
     * built with.
     */
    override val isPartial: Boolean
      get() = meta.isPartial
    /**
     * Gives the same count as the delegated list and does not reflect meta.total; for example, a
     * page of 20 hits out of a total of 340 reports size 20.
     */
    override val size: Int
      get() = items.size

    /**
     * The interface declares the result nullable, but here it always returns meta.total, which is
     * a non-null Int, so an empty default list returns 0.
     */
    override fun totalCount(): Int? = meta.total

    /**
     * Each lookup rejects non-Audiobook values first: indexOf(someBook) returns -1 and contains
     * returns false without touching the items. Matching values fall through to the delegated
     * list, which compares by equals.
     */
    class AudiobookList(meta: PagedResults.Meta, objects: List<Any>) : AbstractPagedResults(meta, objects) {
      override fun contains(element: Any): Boolean {
        if (element !is Audiobook) return false
        return containsAudiobook(element)
      }
      /**
       * Here super resolves to the delegated list implementation, so the answer depends on how the
       * element defines equals.
       */
      open fun containsAudiobook(audiobook: Audiobook): Boolean {
        return super.contains(audiobook)
      }

      override fun indexOf(element: Any): Int {
        if (element !is Audiobook) return -1
        return indexOfAudiobook(element)
      }
      open fun indexOfAudiobook(audiobook: Audiobook): Int {
        return super.indexOf(audiobook)
      }

      override fun lastIndexOf(element: Any): Int {
        if (element !is Audiobook) return -1
        return lastIndexOfAudiobook(element)
      }
      open fun lastIndexOfAudiobook(audiobook: Audiobook): Int {
        return super.lastIndexOf(audiobook)
      }
    }

    /**
     * Same pattern as AudiobookList, with Author as the only element type that is looked up.
     */
    class AuthorList(meta: PagedResults.Meta, objects: List<Any>) : AbstractPagedResults(meta, objects) {
      override fun contains(element: Any): Boolean {
        if (element !is Author) return false
        return containsAuthor(element)
      }
      open fun containsAuthor(author: Author): Boolean {
        return super.contains(author)
      }

      override fun indexOf(element: Any): Int {
        if (element !is Author) return -1
        return indexOfAuthor(element)
      }
      open fun indexOfAuthor(author: Author): Int {
        return super.indexOf(author)
      }

      override fun lastIndexOf(element: Any): Int {
        if (element !is Author) return -1
        return lastIndexOfAuthor(element)
      }
      open fun lastIndexOfAuthor(author: Author): Int {
        return super.lastIndexOf(author)
      }
    }

    /**
     * Same pattern, with Book as the accepted element type.
     */
    class BookList(meta: PagedResults.Meta, objects: List<Any>) : AbstractPagedResults(meta, objects) {
      override fun contains(element: Any): Boolean {
        if (element !is Book) return false
        return containsBook(element)
      }
      open fun containsBook(book: Book): Boolean {
        return super.contains(book)
      }

      override fun indexOf(element: Any): Int {
        if (element !is Book) return -1
        return indexOfBook(element)
      }
      open fun indexOfBook(book: Book): Int {
        return super.indexOf(book)
      }

      override fun lastIndexOf(element: Any): Int {
        if (element !is Book) return -1
        return lastIndexOfBook(element)
      }
      open fun lastIndexOfBook(book: Book): Int {
        return super.lastIndexOf(book)
      }
    }

    /**
     * Same pattern, with Bookshelf as the accepted element type.
     */
    class BookshelfList(meta: PagedResults.Meta, objects: List<Any>) : AbstractPagedResults(meta, objects) {
      override fun contains(element: Any): Boolean {
        if (element !is Bookshelf) return false
        return containsBookshelf(element)
      }
      open fun containsBookshelf(bookshelf: Bookshelf): Boolean {
        return super.contains(bookshelf)
      }

      override fun indexOf(element: Any): Int {
        if (element !is Bookshelf) return -1
        return indexOfBookshelf(element)
      }
      open fun indexOfBookshelf(bookshelf: Bookshelf): Int {
        return super.indexOf(bookshelf)
      }

      override fun lastIndexOf(element: Any): Int {
        if (element !is Bookshelf) return -1
        return lastIndexOfBookshelf(element)
      }
      open fun lastIndexOfBookshelf(bookshelf: Bookshelf): Int {
        return super.lastIndexOf(bookshelf)
      }
    }

    /**
     * Same pattern, with Comicbook as the accepted element type.
     */
    class ComicbookList(meta: PagedResults.Meta, objects: List<Any>) : AbstractPagedResults(meta, objects) {
      override fun contains(element: Any): Boolean {
        if (element !is Comicbook) return false
        return containsComicbook(element)
      }
      open fun containsComicbook(comicbook: Comicbook): Boolean {
        return super.contains(comicbook)
      }

      override fun indexOf(element: Any): Int {
        if (element !is Comicbook) return -1
        return indexOfComicbook(element)
      }
      open fun indexOfComicbook(comicbook: Comicbook): Int {
        return super.indexOf(comicbook)
      }

      override fun lastIndexOf(element: Any): Int {
        if (element !is Comicbook) return -1
        return lastIndexOfComicbook(element)
      }
      open fun lastIndexOfComicbook(comicbook: Comicbook): Int {
        return super.lastIndexOf(comicbook)
      }
    }

    /**
     * Same pattern, with Series as the accepted element type.
     */
    class SeriesList(meta: PagedResults.Meta, objects: List<Any>) : AbstractPagedResults(meta, objects) {
      override fun contains(element: Any): Boolean {
        if (element !is Series) return false
        return containsSeries(element)
      }
      open fun containsSeries(series: Series): Boolean {
        return super.contains(series)
      }

      override fun indexOf(element: Any): Int {
        if (element !is Series) return -1
        return indexOfSeries(element)
      }
      open fun indexOfSeries(series: Series): Int {
        return super.indexOf(series)
      }

      override fun lastIndexOf(element: Any): Int {
        if (element !is Series) return -1
        return lastIndexOfSeries(element)
      }
      open fun lastIndexOfSeries(series: Series): Int {
        return super.lastIndexOf(series)
      }
    }

    /**
     * Same pattern, with UserProfile as the accepted element type.
     */
    class UserList(meta: PagedResults.Meta, objects: List<Any>) : AbstractPagedResults(meta, objects) {
      override fun contains(element: Any): Boolean {
        if (element !is UserProfile) return false
        return containsUser(element)
      }
      open fun containsUser(profile: UserProfile): Boolean {
        return super.contains(profile)
      }

      override fun indexOf(element: Any): Int {
        if (element !is UserProfile) return -1
        return indexOfUser(element)
      }
      open fun indexOfUser(profile: UserProfile): Int {
        return super.indexOf(profile)
      }

      override fun lastIndexOf(element: Any): Int {
        if (element !is UserProfile) return -1
        return lastIndexOfUser(element)
      }
      open fun lastIndexOfUser(profile: UserProfile): Int {
        return super.lastIndexOf(profile)
      }
    }

    /**
     * The page number is stored privately and is not part of Meta, so code holding only a Meta
     * cannot read it.
     */
    class SimpleMeta(
      override val total: Int,
      private val page: Int,
      override val isPartial: Boolean,
      override val query: String,
      override val isComplete: Boolean,
    ) : PagedResults.Meta

  }

  /**
   * Paging contract shared by every list type. It implements the MappedItem paging members in
   * terms of meta.
   */
  interface PagedResults : MappedItem<Any> {
    val meta: Meta

    val isPartial: Boolean

    fun totalCount(): Int?

    override val hasNextPage: Boolean
      get() = hasMore()

    /** Search pages go by page number; they carry no cursor. */
    override val nextCursor: Int?
      get() = null

    /**
     * A next page is offered exactly when the metadata says the result is not complete. For
     * example, isComplete=false gives hasNextPage=true, while the default empty metadata, with
     * isComplete=true, gives false.
     */
    fun hasMore(): Boolean = !meta.isComplete

    /**
     * Serializable, as is SearchResult. The isPartial and isComplete flags are independent, and
     * nothing here checks that total matches the number of items.
     */
    interface Meta : Serializable {
      val total: Int
      val query: String
      val isPartial: Boolean
      val isComplete: Boolean
    }
  }
}

/** The paging metadata of an empty list: nothing found, nothing more to load. */
private fun defaultMeta(): SearchResult.PagedResults.Meta =
  SearchResult.AbstractPagedResults.SimpleMeta(total = 0, page = 0, isPartial = false, query = "", isComplete = true)
