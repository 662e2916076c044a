/*
 * Turns a showcase section into an Intent for a full list screen and can start it directly.
 * Audiobook, book, bookshelf, comic-book and series sections each map to their own list activity,
 * configured with repository parameters that load that section's items by its id, plus the
 * section's title and extras built from the section and its tap position. Showcase, social and
 * other sections produce no Intent, and the start helper then does nothing.
 */
package com.lanvivan.utils

import showcase.AudiobookCollectionSection
import showcase.AudiobookListSection
import showcase.AudiobookSection
import showcase.BookCollectionSection
import showcase.BookListSection
import showcase.BookSection
import showcase.BookshelfSection
import showcase.ComicbookListSection
import showcase.ComicbookSection
import showcase.OtherSection
import showcase.SectionUtils
import showcase.SeriesSection
import showcase.ShowcaseSection
import showcase.Section
import showcase.SocialSection
import android.content.Context
import android.content.Intent
import com.lanvivan.app.AudiobooksListActivity
import com.lanvivan.app.BooksListActivity
import com.lanvivan.app.BookshelfListActivity
import com.lanvivan.app.ComicbooksListActivity
import com.lanvivan.app.series.SeriesListActivity
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import extras.SectionExtras

/**
 * Holds no state; both functions depend only on their arguments.
 */
object ShowcaseUtils {

    /**
     * The when has no else branch, so the compiler requires it to cover every Section subtype, and
     * a new subtype will not build until it gets a branch here. Book sections are the only ones
     * whose list kind varies: recommendation sections load as RECOMMENDATIONS, all others as
     * SECTION. The audiobook, book and comic-book branches pass the section uuid, the bookshelf
     * and series branches do not, and the series branch also sets no subtitle. The position
     * reaches the list screen only through SectionExtras.
     */
    fun getSectionActivityIntent(context: Context, section: Section, position: Int): Intent? =
        when (section) {
            is AudiobookSection, is AudiobookListSection, is AudiobookCollectionSection ->
                AudiobooksListActivity.Builder(context)
                    .repository(
                        AudiobookRepository.Params(
                            listKind = AudiobookRepository.ListKind.SECTION,
                            id = section.id,
                        )
                    )
                    .title(section.title)
                    .subtitle(section.subtitle)
                    .uuid(section.uuid)
                    .extras(SectionExtras.create(section, position))
                    .createIntent()
            is BookSection, is BookListSection, is BookCollectionSection ->
                BooksListActivity.Builder(context)
                    .repository(
                        BookRepository.Params(
                            listKind = if (SectionUtils.isRecommendations(section))
                                BookRepository.ListKind.RECOMMENDATIONS else BookRepository.ListKind.SECTION,
                            sectionId = section.id
                        )
                    )
                    .title(section.title)
                    .subtitle(section.subtitle)
                    .uuid(section.uuid)
                    .extras(SectionExtras.create(section, position))
                    .createIntent()
            is BookshelfSection ->
                BookshelfListActivity.Builder(context)
                    .repository(
                        BookshelfRepository.Params(
                            listKind = BookshelfRepository.ListKind.SECTION,
                            id = section.id
                        )
                    )
                    .title(section.title)
                    .subtitle(section.subtitle)
                    .extras(SectionExtras.create(section, position))
                    .createIntent()
            is ComicbookSection, is ComicbookListSection ->
                ComicbooksListActivity.Builder(context)
                    .repository(
                        ComicbookRepository.Params(
                            listKind = ComicbookRepository.ListKind.SECTION,
                            sectionId = section.id
                        )
                    )
                    .title(section.title)
                    .subtitle(section.subtitle)
                    .uuid(section.uuid)
                    .extras(SectionExtras.create(section, position))
                    .createIntent()
            is SeriesSection ->
                SeriesListActivity.Builder(context)
                        .repository(
                                SeriesRepository.Params(
                                        listKind = SeriesRepository.ListKind.SECTION,
                                        sectionId = section.id
                                )
                        )
                        .title(section.title)
                        .extras(SectionExtras.create(section, position))
                        .createIntent()
            is ShowcaseSection, is SocialSection -> null
            is OtherSection -> null
        }

    fun startSectionActivityIfCan(context: Context, section: Section, position: Int) {
        // A null Intent means the section has no list screen, so the early return skips
        // startActivity.
        val intent = getSectionActivityIntent(context, section, position) ?: return
        context.startActivity(intent)
    }

}
