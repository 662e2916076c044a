/*
 * Carries one TopicCommonResources value as a Result subtype with data-class equality.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.TopicCommonResources

data class TopicCommonResourcesResult(
    val resources: TopicCommonResources
) : Result()
