package mapper

import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook
import app.books2.AudioBookFragment
import app.books2.ComicBookFragment
import app.books2.ComicBookSnippetFragment
import app.books2.SnippetAudioBookFragment
import app.books2.SnippetTextBookFragment
import app.books2.SnippetTextSerialFragment
import app.books2.TextBook
import app.books2.TextSerialFragment
import app.mapper.BookMapper
import app.mapper.BookMappers
import app.mapper.ComicMappers

// The GraphQL fragment mappers of app.mapper as the section mappers call them: an extension on each
// fragment (the previews map the plain fragments, the full forms the snippet fragments).

fun TextBook.toBookPreview(): Book2 = BookMappers.toTextBook(this)

fun TextSerialFragment.toSerialPreview(): Book2 = BookMappers.toTextSerialBook(this)

fun AudioBookFragment.toBook(): Audiobook = BookMapper.toBook(this)

fun ComicBookFragment.toComicDetail(): Comicbook = ComicMappers.toComicDetail(this)

fun SnippetTextBookFragment.toFullBook(): Book2 = BookMappers.toFullBook(this)

fun SnippetAudioBookFragment.toFullBook(): Audiobook = BookMapper.toFullBook(this)

fun ComicBookSnippetFragment.toComicFull(): Comicbook = ComicMappers.toComicFull(this)

fun SnippetTextSerialFragment.toFullSerialBook(): Book2 = BookMappers.toFullSerialBook(this)
