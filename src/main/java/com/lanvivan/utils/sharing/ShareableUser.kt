/*
 * Shares a user profile. The parent gets the user id as text and a profile link whose lang
 * parameter is the default locale's country code in lower case. getText wraps that link in a
 * localized message for some destinations.
 */
package com.lanvivan.utils.sharing

import android.content.Context
import com.lanvivan.R
import java.util.Locale

class ShareableUser(
    val userLogin: String,
    userId: Long,
) : ShareableObject(
    uuid = userId.toString(),
    link = "https://sharing.example/@$userLogin?lang=" + Locale.getDefault().country.lowercase(Locale.getDefault()),
) {
    override val analyticsContext: String = "user"

    override fun getImageUrl(destination: Destination): String {
        return "https://canvas.sharing.example/users/$userLogin?mode=instagram"
    }

    /**
     * Destination.Vk and Destination.Twitter share one string template and Destination.Email uses
     * another; any other destination gets the bare link.
     */
    override fun getText(context: Context, destination: Destination, link: String): String {
        return when {
            destination is Destination.Vk || destination is Destination.Twitter ->
                context.getString(R.string.user_sharing_vk_twitter, link)
            destination is Destination.Email ->
                context.getString(R.string.user_sharing_email, link)
            else -> link
        }
    }
}
