/*
 * Groups a list of symmetric language strings with a list of LanguagePair values.
 */
package com.lanvivan.core.data.remote.model

import com.lanvivan.core.model.LanguagePair

data class Languages(
    val symmetric: List<String>,
    val pairs: List<LanguagePair>,
)
