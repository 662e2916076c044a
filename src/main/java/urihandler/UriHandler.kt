/*
 * Lets code in package urihandler name app.uri.UriHandler as UriHandler.
 */
package urihandler

typealias UriHandler = app.uri.UriHandler
