package model

/**
 * A book whose files the downloader services fetch: a text book or a comic book. Audiobooks have
 * their own downloads and are told apart before this type is used.
 */
typealias DownloaderBook = app.book.model.Book
