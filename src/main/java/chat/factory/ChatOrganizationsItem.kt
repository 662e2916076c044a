/*
 * Holds one row's display name and its already rendered avatar drawable.
 */
package chat.factory

import android.graphics.drawable.Drawable

data class ChatOrganizationsItem(val name: String, val avatar: Drawable)
