/*
 * Passes an instance id to an activity through an intent extra, reads it back, and finds the
 * OutMessageCompanion fragments and activity above a fragment.
 */
package com.yandex.plus.di

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Uses the same "INSTANCE_ID" key that getInstanceId reads.
 */
public fun Intent.withInstanceId(instanceId: String): Intent {
    return this.putExtra("INSTANCE_ID", instanceId)
}

// Walks up through the parent fragments to the host activity and collects those that are OutMessageCompanion.
public fun Fragment.findAncestors(): List<OutMessageCompanion> {
    // The cursor steps up before the check, so the starting fragment is never included; the loop
    // stops once the cursor reaches a non-Fragment (the activity) or a fragment with no parent and
    // no activity.
    var cursor: Any? = this
    val ancestors = mutableListOf<OutMessageCompanion>()

    while (cursor != null) {
        cursor = (cursor as? Fragment)?.let { nextCandidate ->
            nextCandidate.parentFragment ?: nextCandidate.activity
        }

        (cursor as? OutMessageCompanion)?.let { ancestors.add(it) }
    }

    return ancestors
}

/**
 * Returns null when the intent, its extras or the key is absent.
 */
private fun Activity.getInstanceId(): String? = this.intent?.extras?.getString("INSTANCE_ID")

/**
 * Throws IllegalStateException when no id was passed.
 */
public fun Activity.requireInstanceId(): String =
    getInstanceId() ?: error("instanceId must be passed as argument for Activity")
