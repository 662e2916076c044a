/*
 * Represents a screen by a name and a context to draw with. The Activity variant holds its
 * activity weakly. Equality and hashing rely only on values captured at construction, so they keep
 * working after the activity is collected.
 */
package com.yandex.metrica

import android.content.Context
import java.lang.ref.WeakReference

public interface MviScreen {
    public val name: String

    public val visualContext: Context

    public class Activity(activity: android.app.Activity) : MviScreen {
        private val activityRef = WeakReference(activity)
        private val activityClass = activity.javaClass
        /**
         * Captured once so that equals and hashCode still work after the weak reference clears.
         */
        private val identityHash = System.identityHashCode(activity)

        override val name: String = activityClass.simpleName

        override val visualContext: Context
            get() {
                val activity = activityRef.get()
                // Throws IllegalStateException rather than returning null once the activity has
                // been collected.
                check(activity != null) { "Activity `$name` is already dead" }
                return activity
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Activity) return false
            if (other.activityClass != this.activityClass) return false
            if (other.identityHash != identityHash) return false
            return true
        }

        override fun hashCode() = identityHash
    }
}
