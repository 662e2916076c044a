/*
 * Lets navigation code use app.uri.UriHandler under this package's name.
 */
package navigation

/**
 * Points at app.uri.UriHandler itself, so both names mean one type.
 */
typealias UriHandler = app.uri.UriHandler
