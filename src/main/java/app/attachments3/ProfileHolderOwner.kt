/*
 * Injectable class that holds a ProfileHolder reference for as long as the class itself lives.
 */
package app.attachments3

import com.yandex.messaging.profile.ProfileHolder
import javax.inject.Inject

class ProfileHolderOwner @Inject constructor(private val profileHolder: ProfileHolder)
