/*
 * Wraps an Apollo GraphQL error that came back from a sync request.
 */
package sync.progress.analytics

import com.apollographql.apollo3.api.Error

class SyncErrorParams(val error: Error)
