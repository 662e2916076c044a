/*
 * Books feature contract exposing a session; the companion factory constructs a fresh provider
 * instance on every create call.
 */
package books

import app.books.feature.QuarkBooksFeatureProvider
import feature.Feature2

interface BooksCapability : Feature2 {
    fun getSession(): BooksSession
    companion object BooksCapabilityFactory {

        fun create(): BooksCapability {
            return QuarkBooksFeatureProvider()
        }
    }
}
