/*
 * Bundles a content update, an optional list of values and a coroutine scope into one value.
 */
package app.divcontent

import concurrent.CoroutineScope
import evsanix.bridge.PlusValue
import plus.features.ContentUpdate

private data class UpdateHolder(
    val update: ContentUpdate,
    val variables: List<PlusValue<*>>?,
    val scope: CoroutineScope
)
