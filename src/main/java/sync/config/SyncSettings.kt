/*
 * Immutable holder of sync configuration values; type and filter are private, and the other four
 * are public.
 */
package sync.config

import document.Content
import document.Context2
import document.DocumentSettings
import query.DocumentQuery

class SyncSettings(
    private val type: Int,
    val config: DocumentQuery,
    val policy: Content,
    val source: DocumentSettings,
    private val filter: Context2,
    val enabled: Boolean,
)
