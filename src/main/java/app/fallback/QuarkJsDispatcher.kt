/*
 * Implements the URI dispatcher interface and holds the JS facade it is given.
 */
package app.fallback

import app.uri.UriDispatcher
import quark.QuarkJsFacade

class QuarkJsDispatcher(private val quarkJsFacade: QuarkJsFacade) : UriDispatcher
