/*
 * Lets code in package uri name app.uri.UriHandler as UriHandler.
 */
package uri

typealias UriHandler = app.uri.UriHandler
