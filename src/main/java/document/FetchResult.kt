/*
 * Sealed base type for fetch results, which DocumentFetchResult extends.
 */
package document

internal sealed class FetchResult
