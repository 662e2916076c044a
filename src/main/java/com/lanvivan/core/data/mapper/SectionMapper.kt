/*
 * Converts a remote SectionModel into a domain Section. The concrete class is chosen first by
 * objectsType and then, for book, audiobook and comicbook objects, by sectionType. Each branch
 * reads the raw objects JSON into a typed model list through the shared GsonMapper, using one of
 * the nested TypeToken subclasses. It then converts each element with a ModelMapper function or,
 * for series, the toSeries extension. The uuid, title, tag and slug fields are passed through
 * unchanged, and so is allUrl, except that every "top" section gets null in its place.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.BannerModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.BookshelfModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.model.SectionModel
import com.lanvivan.core.data.remote.model.SeriesModel
import com.lanvivan.core.data.remote.model.ShowcasePostModel
import com.google.gson.reflect.TypeToken
import app.mapper2.toSeries
import app.book.model.BannersBlock
import app.book.model.BookCollection
import domain.BookRecord
import app.book.model.BookSeries
import app.book.model.BookSet
import app.book.model.BookShelf
import app.book.model.BooksCategory
import app.book.model.BooksListGroup
import app.book.model.BookshelvesBlock
import app.book.model.ComicbookWithSeries
import app.book.model.PostList
import domain.Section
import app.book.model.ShowcaseBooks
import app.util6.GsonMapper

object SectionMapper {

    /**
     * The result is null only in the final else branch. Each named objectsType builds a section
     * even when sectionType is absent or unrecognised, because each nested choice has a fallback.
     * For example, objectsType "book" with sectionType "new" falls through to BooksCategory.
     */
    fun mapSection(model: SectionModel): Section? {
        return when (model.objectsType) {
            "book" -> {
                // sectionType is matched as an exact string: "recommendation" and "top" get their
                // own classes, and any other value, null included, becomes a category.
                when (model.sectionType) {
                    "recommendation" -> {
                        BooksListGroup(
                            model.uuid,
                            model.title,
                            model.allUrl,
                            model.tag,
                            model.slug,
                            GsonMapper.instance.fromJsonElement<List<BookModel>>(
                                model.objects,
                                RecommendationBookListType().type
                            ).mapNotNullSafely(ModelMapper::toBook)
                        )
                    }
                    "top" -> {
                        // Example: a model with objectsType "book", sectionType "top" and a
                        // non-empty allUrl still yields a BookSeries whose third argument is null.
                        BookSeries(
                            model.uuid,
                            model.title,
                            null,
                            model.tag,
                            model.slug,
                            GsonMapper.instance.fromJsonElement<List<BookModel>>(
                                model.objects,
                                TopBookListType().type
                            ).mapNotNullSafely(ModelMapper::toBook)
                        )
                    }
                    else -> {
                        BooksCategory(
                            model.uuid,
                            model.title,
                            model.allUrl,
                            model.tag,
                            model.slug,
                            GsonMapper.instance.fromJsonElement<List<BookModel>>(
                                model.objects,
                                BookListType().type
                            ).mapNotNullSafely(ModelMapper::toBook)
                        )
                    }
                }
            }
            "audiobook" -> when (model.sectionType) {
                "recommendation" -> {
                    // Audiobook sections follow the same three-way split as books but produce
                    // BookRecord, BookCollection and BookShelf, converting items with
                    // ModelMapper.toAudiobook.
                    BookRecord(
                        model.uuid,
                        model.title,
                        model.allUrl,
                        model.tag,
                        model.slug,
                        GsonMapper.instance.fromJsonElement<List<AudiobookModel>>(
                            model.objects,
                            RecommendationAudiobookListType().type
                        ).mapNotNullSafely(ModelMapper::toAudiobook)
                    )
                }
                "top" -> {
                    BookCollection(
                        model.uuid,
                        model.title,
                        null,
                        model.tag,
                        model.slug,
                        GsonMapper.instance.fromJsonElement<List<AudiobookModel>>(
                            model.objects,
                            TopAudiobookListType().type
                        ).mapNotNullSafely(ModelMapper::toAudiobook)
                    )
                }
                else -> {
                    BookShelf(
                        model.uuid,
                        model.title,
                        model.allUrl,
                        model.tag,
                        model.slug,
                        GsonMapper.instance.fromJsonElement<List<AudiobookModel>>(
                            model.objects,
                            AudiobookListType().type
                        ).mapNotNullSafely(ModelMapper::toAudiobook)
                    )
                }
            }
            "comicbook" -> {
                // Comicbooks have no recommendation branch; only "top" is singled out, so a
                // "recommendation" comicbook section becomes ShowcaseBooks and keeps its allUrl.
                if (model.sectionType == "top")
                    BookSet(
                        model.uuid,
                        model.title,
                        null,
                        model.tag,
                        model.slug,
                        GsonMapper.instance.fromJsonElement<List<ComicbookModel>>(
                            model.objects,
                            TopComicbookListType().type
                        ).mapNotNullSafely(ModelMapper::toComicbook)
                    )
                else
                    ShowcaseBooks(
                        model.uuid,
                        model.title,
                        model.allUrl,
                        model.tag,
                        model.slug,
                        GsonMapper.instance.fromJsonElement<List<ComicbookModel>>(
                            model.objects,
                            ComicbookListType().type
                        ).mapNotNullSafely(ModelMapper::toComicbook)
                    )
            }
            "banner" -> BannersBlock(
                model.uuid,
                model.title,
                model.allUrl,
                model.tag,
                model.slug,
                GsonMapper.instance.fromJsonElement<List<BannerModel>>(
                    model.objects,
                    BannerListType().type
                ).mapNotNullSafely(ModelMapper::toBanner)
            )
            "post" -> {
                // As with banner above, sectionType plays no part here or in the bookshelf and
                // series branches; objectsType alone picks the class, so any sectionType gives the
                // same shape.
                PostList(
                    model.uuid,
                    model.title,
                    model.allUrl,
                    model.tag,
                    model.slug,
                    GsonMapper.instance.fromJsonElement<List<ShowcasePostModel>>(
                        model.objects,
                        ShowcasePostListType().type
                    ).mapNotNullSafely(ModelMapper::toShowcasePost)
                )
            }
            "bookshelf" -> {
                // Bookshelves go through toBookshelf with its default creator.
                BookshelvesBlock(
                    model.uuid,
                    model.title,
                    model.allUrl,
                    model.tag,
                    model.slug,
                    GsonMapper.instance.fromJsonElement<List<BookshelfModel>>(
                        model.objects,
                        BookshelfListType().type
                    ).mapNotNullSafely { ModelMapper.toBookshelf(it) }
                )
            }
            "series" -> {
                // Series items are converted by the toSeries extension on SeriesModel rather than
                // through ModelMapper, so changes to series conversion belong there.
                ComicbookWithSeries(
                    model.uuid,
                    model.title,
                    model.allUrl,
                    model.tag,
                    model.slug,
                    GsonMapper.instance.fromJsonElement<List<SeriesModel>>(
                        model.objects,
                        SeriesListType().type
                    ).mapNotNullSafely(SeriesModel::toSeries)
                )
            }
            else -> {
                // An unknown or null objectsType ends here, and no JSON is read for it.
                null
            }
        }
    }

    /**
     * Each token subclass captures its full parameterized List type for Gson, which erasure would
     * otherwise lose. Tokens with the same element type, such as the three BookModel lists,
     * resolve to equal types, so exchanging one for another does not change parsing.
     */
    class RecommendationBookListType : TypeToken<List<BookModel>>()

    class TopBookListType : TypeToken<List<BookModel>>()

    class BookListType : TypeToken<List<BookModel>>()

    class AudiobookListType : TypeToken<List<AudiobookModel>>()

    class RecommendationAudiobookListType : TypeToken<List<AudiobookModel>>()

    class TopAudiobookListType : TypeToken<List<AudiobookModel>>()

    class ComicbookListType : TypeToken<List<ComicbookModel>>()

    class TopComicbookListType : TypeToken<List<ComicbookModel>>()

    class BookshelfListType : TypeToken<List<BookshelfModel>>()

    class BannerListType : TypeToken<List<BannerModel>>()

    class ShowcasePostListType : TypeToken<List<ShowcasePostModel>>()

    /**
     * This token is used only by the series branch, whose items then go through the toSeries
     * extension.
     */
    class SeriesListType : TypeToken<List<SeriesModel>>()
}
