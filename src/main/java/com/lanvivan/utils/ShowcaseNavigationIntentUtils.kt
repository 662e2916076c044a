/*
 * Builds the Intent for opening a topic: showcase-type navigation goes to the topics screen
 * through its intent builder, and every other type goes to the aggregated topic screen.
 */
package com.lanvivan.utils

import com.lanvivan.core.model.Topic
import android.content.Context
import android.content.Intent
import com.lanvivan.app.topics.AggregatedTopicActivity
import com.lanvivan.app.topics.TopicsActivity
import com.lanvivan.core.model.NavigationType

object ShowcaseNavigationIntentUtils {
    fun getShowcaseNavigationIntent(context: Context, navigation: Topic): Intent {
        return if (navigation.type == NavigationType.SHOWCASE) {
            TopicsActivity.IntentBuilder(context)
                    .withNavigation(navigation)
                    .createIntent()
        } else {
            AggregatedTopicActivity.Builder(context).setNavigation(navigation).createIntent()
        }
    }
}
