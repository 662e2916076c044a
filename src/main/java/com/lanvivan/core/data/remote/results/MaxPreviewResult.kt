package com.lanvivan.core.data.remote.results

import app.dictionary.DictionaryResponse

/**
 * The maxPreview Int has no default, so it is always set on construction.
 */
data class MaxPreviewResult(val maxPreview: Int) : DictionaryResponse()
