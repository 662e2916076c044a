/*
 * Wraps the non-null root showcase navigation model as a Result subtype.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.RootShowcaseNavigationModel

data class ShowcaseNavigationResult(
    val navigation: RootShowcaseNavigationModel
) : Result()
