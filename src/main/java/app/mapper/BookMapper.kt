package app.mapper

import app.book.model.Audiobook
import app.books2.AudioBookFragment
import app.books2.AudioBookSnippetFragment
import app.books2.AudiobookItemsFragment
import app.books2.FullAudioBookFragment
import app.books2.SearchSnippetAudioBookFragment
import app.books2.SnippetAudioBookFragment
import app.listening.AudioListeningProgress
import com.lanvivan.data.sync.audio.AudioProgressSource
import settings.AppSettings
import sync.progress2.BookList
import sync.progress2.pageFromCursor

/**
 * Converts an AudioBookFragment to Audiobook.
 */
fun AudioBookFragment.toBook(): Audiobook {
    // Age restriction becomes its string form, or null when the fragment has none.
    return Audiobook(
        uuid = book.bookFragment.localizedName(),
        initUuid = book.bookFragment.uuid,
        name = book.bookFragment.name,
        annotation = book.bookFragment.annotation,

        authors = book.bookFragment.authors.map { a -> a.personFragment.toPersonBasic() },
        image = book.bookFragment.cover.image.toImage(round = true),

        ageRestriction = availability.ageRestriction.ageRestriction?.value?.toString(),
        editorNote = book.bookFragment.editorAnnotation,
    )
}

/**
 * Builds the full snippet book, then overrides only availability from this fragment's own
 * availability data.
 */
fun AudioBookSnippetFragment.toBookSummary(): Audiobook {
    return snippetAudioBookFragment.toFullBook().copy(
        availability = availability.availabilityFragment.toAvailability()
    )
}

fun FullAudioBookFragment.toBookDetails(): Audiobook {
    return Audiobook(
        uuid = book.pickTitle(),
        initUuid = book.uuid,
        hasExplicitContent = book.cover.isExplicit,

        ageRestriction = availability.availabilityFragment.ageRestriction?.value?.toString(),
        progressListening = toListeningProgress(),

        documentUuid = document.documentUuid,
        futureAccessRestrictions = availability.subscriptions.toNameItems(),

        linkedBooks = toDisplayNames(),

        availability = availability.availabilityFragment.toAvailability(),
        bookTags = book.bookTagsFragment.toBookTags(),
        isCanRecap = isCanRecap,
    )
}

/**
 * Same as the snippet conversion, but book tags come from this search result rather than the
 * snippet.
 */
fun SearchSnippetAudioBookFragment.toBookFromShelf(): Audiobook {
    return snippetAudioBookFragment.toFullBook().copy(
        bookTags = book.bookTags.toBookTags(),
    )
}

fun SnippetAudioBookFragment.toFullBook(): Audiobook {
    return Audiobook(
        uuid = book.bookSnippet.bookFragment.localizedName(),
        initUuid = book.bookSnippet.bookFragment.uuid,
        name = book.bookSnippet.bookFragment.name,
        annotation = book.bookSnippet.bookFragment.annotation,

        publishers = listOfNotNull(
            book.bookSnippet.publisherBookFragment.publisher?.publisherFragment?.let { publisher ->
                toPublisherFromBook(publisher)
            }
        ),
        authors = book.bookSnippet.bookFragment.authors.map {
            a -> a.personFragment.toPersonBasic()
        },

        image = book.bookSnippet.bookFragment.cover.image.toImage(round = true),

        readers = listenersCountAudioBookFragment.authorsList.map { a ->
            a.personFragment.toPersonBasic()
        },
        illustrators = book.bookSnippet.bookDetails.details.map { a ->
            a.personFragment.toPersonBasic()
        },

        accessRestrictions = toWrappedList(book.bookSnippet.bookTags.drugs),
        futureAccessRestrictions = availability.subscriptions.toNameItems(),

        ageRestriction = availability.ageRestriction.ageRestriction?.value?.toString(),
        editorNote = book.bookSnippet.bookFragment.editorAnnotation,
        progress = progressAudioBookFragment.progress,
    )
}

fun AudiobookItemsFragment.toCollectionPage(): BookList {
    // Page entries without an availability snippet are dropped, so the page can hold fewer books
    // than the server sent while the cursor stays unchanged.
    val books = page.mapNotNull { it.availabilitySnippetAudioBookFragment?.toBookSummary() }
    return pageFromCursor(books, cursor)
}

private fun FullAudioBookFragment.toDisplayNames(): List<String> {
    // Titles follow the app language setting: English titles unless Russian names are enabled,
    // read once per call.
    val useEn = !AppSettings.AppSettingsHolder.isRussianNames()
    return linkedTextbooks.map {
        if (useEn) it.textBookUuidFragment.titles.en
        else it.textBookUuidFragment.titles.ru
    }
}

/**
 * With Russian names enabled the uuid field is used as the title, otherwise initUuid.
 */
private fun FullAudioBookFragment.BookInfo.pickTitle() =
    if (AppSettings.AppSettingsHolder.isRussianNames()) uuid else initUuid

/**
 * Returns null unless both the progress percent and the remote audio position are present, so
 * partial server data never yields a track-based progress.
 */
private fun FullAudioBookFragment.toListeningProgress(): AudioListeningProgress.TrackBased? {
    val progress = progress?.progressFragment?.progress ?: return null
    val audioPosition = document.audioPosition?.audioDocumentPosition ?: return null

    return AudioListeningProgress.TrackBased(
        position = audioPosition.seconds,
        track = audioPosition.trackNumber,
        timestamp = audioPosition.listenedAt.date.time,
        percent = progress,
        source = AudioProgressSource.REMOTE_GQL,
        documentUuid = document.documentUuid,
    )
}
