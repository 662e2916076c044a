/*
 * Stores profile settings shared by the whole app in the "messenger" shared preferences file: the
 * default profile id, the chosen environment and the set of previous profile ids. Getters return
 * null or an empty set when nothing was stored. Each setter writes its value inside an edit block.
 */
package com.yandex.messaging.profile

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.messaging.MessengerEnvironment
import javax.inject.Inject

class ProfilePreferences @Inject constructor(
    context: Context
) {

    /**
     * Opened once at construction, and every getter and setter goes through this one file.
     */
    private val sharedPreferences = context.getSharedPreferences("messenger", Context.MODE_PRIVATE)

    fun defaultProfileId(): String? {
        return sharedPreferences.getString("profile_default_id", null)
    }

    fun environment(): MessengerEnvironment? {
        val envId = sharedPreferences.getInt("MESSENGER_ENVIRONMENT", -1)
        // -1, or any number that matches no constant's ordinal, yields null rather than throwing.
        // For example, a stored 0 yields the first declared constant.
        return MessengerEnvironment.values().find { it.ordinal == envId }
    }

    fun prevProfileIds(): Set<String> {
        // A missing key yields an empty set instead of null.
        return sharedPreferences.getStringSet("prev_profile_ids", null) ?: emptySet()
    }

    fun setDefaultProfileId(string: String?) {
        sharedPreferences.edit {
            // Passing null clears the value, so defaultProfileId then returns null.
            putString("profile_default_id", string)
        }
    }

    fun setEnvironment(environment: MessengerEnvironment?) {
        sharedPreferences.edit {
            // A null environment is written as -1, which environment() reads back as null.
            putInt("MESSENGER_ENVIRONMENT", environment?.ordinal ?: -1)
        }
    }

    fun setPrevProfileIds(value: Set<String>) {
        sharedPreferences.edit {
            putStringSet("prev_profile_ids", value)
        }
    }

}
