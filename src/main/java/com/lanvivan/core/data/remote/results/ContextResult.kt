/*
 * Carries exactly one non-null context model as a Result subtype.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.ContextModel

data class ContextResult(
    val context: ContextModel
) : Result()
