/*
 * Builds a SessionProvider, passing the DocumentFetchResult constructor as its factory.
 */
package flex.engine.document

import document.DocumentFetchResult

fun createSessionFactory(): SessionProvider = SessionProvider(::DocumentFetchResult)
