/*
 * A Result subtype carrying onboarding topics, returned by getOnboardingTopics.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.TopicModel

data class OnboardingTopicsResult(val topics: List<TopicModel>) : Result()
