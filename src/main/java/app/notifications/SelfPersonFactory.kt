/*
 * Builds the Person that stands for the local user in MessagingStyle notifications, named by a
 * localized resource string.
 */
package app.notifications

import android.content.Context
import androidx.core.app.Person
import com.yandex.messaging.AppResources
import javax.inject.Inject

class SelfPersonFactory @Inject constructor(
    private val context: Context
) {
    fun buildPerson(): Person {
        return Person.Builder()
            .setName(getSelfName())
            .build()
    }

    private fun getSelfName(): String {
        return context.resources.getString(AppResources.string.your_message_in_notification)
    }
}
