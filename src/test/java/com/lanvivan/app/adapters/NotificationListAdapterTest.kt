/*
 * Checks that NotificationListAdapter shows notifications in the order of each submitted list.
 * This holds for the first list and for a second list that drops one notification and reorders the
 * others. Every row is created and bound anew, and its text is read from cardText. The image
 * loader is set up by hand before any row binds, because the avatars load through it.
 */
package com.lanvivan.app.adapters

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.book.model.Notification2
import com.lanvivan.R
import com.lanvivan.core.model.UserProfile
import com.lanvivan.utils.PublicImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationListAdapterTest {

    /**
     * The date comes from the key's hashCode, so the same key always gives the same time; for
     * example "a" hashes to 97, giving Date(97).
     */
    private fun notification(key: String) = Notification2(
        key = key, activist = UserProfile(login = "user-$key"), createdAt = Date(key.hashCode().toLong()),
        primaryDeeplink = null, elements = listOf(Notification2.ContentElement("text $key", null)),
    )

    @Test
    fun rowsShowTheNotificationsInTheOrderGiven() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup().use {
            // The avatars load through the app's image loader, which the application sets up at start.
            PublicImageLoader.init(ImageLoaderConfiguration.createDefault(controller.get()))
            val parent = FrameLayout(controller.get())
            val adapter = NotificationListAdapter()

            // Builds and binds a fresh holder for every position and returns the row texts in
            // position order. The assertions check only the prefix "text <key> ", not what follows
            // it.
            fun rowTexts(): List<String> = (0 until adapter.itemCount).map { position ->
                val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
                adapter.bindViewHolder(holder, position)
                holder.itemView.findViewById<TextView>(R.id.cardText)!!.text.toString()
            }

            adapter.submitList(listOf(notification("a"), notification("b"), notification("c")))
            val first = rowTexts()
            assertEquals(3, first.size)
            assertTrue(first[0], first[0].startsWith("text a "))
            assertTrue(first[1], first[1].startsWith("text b "))
            assertTrue(first[2], first[2].startsWith("text c "))

            // The second list puts c before a and drops b, so both the count and the order must
            // change.
            adapter.submitList(listOf(notification("c"), notification("a")))
            val second = rowTexts()
            assertEquals(2, second.size)
            assertTrue(second[0], second[0].startsWith("text c "))
            assertTrue(second[1], second[1].startsWith("text a "))
        }
    }
}
