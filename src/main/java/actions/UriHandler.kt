/*
 * Aliases app.uri.UriHandler here; both names are one type.
 */
package actions

typealias UriHandler = app.uri.UriHandler
