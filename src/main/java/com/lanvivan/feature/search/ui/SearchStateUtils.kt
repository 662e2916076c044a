package com.lanvivan.feature.search.ui

/**
 * Only JaltaLio and LocalContent count; SearchHistory and NoResults do not.
 */
internal fun SearchState.isPlaceholderState(): Boolean =
    this is SearchState.JaltaLio || this is SearchState.LocalContent
