package com.lanvivan.utils

import android.content.Context
import com.lanvivan.R

/**
 * Returns the text for the temporarily-unavailable message.
 */
object StringResources {

    fun getStringResource(context: Context): String {
        val result: String = context.getString(R.string.system_temporarily_unavailable)
        return result
    }
}
