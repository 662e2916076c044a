/*
 * Builds the contact info screen and exposes the views of the inflated contact layout for other
 * code to bind. Every view property is looked up in the single layout inflated at construction.
 * createView wraps that layout and the shared back-button toolbar in a new vertical container,
 * with the toolbar above the layout.
 */
package chatinfo

import android.app.Activity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import com.yandex.messaging.R
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.ui.badges.MarkedBadgeImageView
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import com.yandex.messaging.views.AppCompatEmojiTextView
import javax.inject.Inject
import app.ui.util.DensityUtils
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ViewContainer
import views.textResource
import views.wrapContext

class ContactInfoUi @Inject constructor(
    activity: Activity,
    private val toolbarUi: BackButtonToolbar
) : ActivityLayoutBuilder(activity) {
    /**
     * This property must stay declared above the findViewById properties. Kotlin runs property
     * initializers in declaration order, so those lookups need contentLayout to be inflated first.
     */
    private val contentLayout: LinearLayout = inflate(R.layout.msg_contact_info_layout)

    val toolbar = toolbarUi.toolbar
    val notificationsSwitch: SwitchCompat = contentLayout.findViewById(R.id.show_notifications)
    val userInteractionsLayout: LinearLayout = contentLayout.findViewById(R.id.contact_user_interactions)
    val actionsLayout: LinearLayout = contentLayout.findViewById(R.id.actions_with_user)
    val avatar: AvatarImageView = contentLayout.findViewById(R.id.contact_avatar)
    val statusInfo: AppCompatEmojiTextView = contentLayout.findViewById(R.id.contact_status_info)
    val findInHistory: TextView = contentLayout.findViewById(R.id.find_in_history)
    val contactName: AppCompatEmojiTextView = contentLayout.findViewById(R.id.contact_name)
    val passportName: TextView = contentLayout.findViewById(R.id.contact_passport_name)
    val onlineStatus: TextView = contentLayout.findViewById(R.id.contact_online_status)
    val badge: MarkedBadgeImageView = contentLayout.findViewById(R.id.contact_badge)
    val badge2: MarkedBadgeImageView = contentLayout.findViewById(R.id.contact_badge_2)
    /**
     * The gap list starts hidden (GONE), so it takes no space until other code changes its
     * visibility. Nested scrolling is turned off, and items get an 8 dp spacing, converted to
     * pixels by DensityUtils.
     */
    val cynoLia: RecyclerView =
        contentLayout.findViewById<RecyclerView>(R.id.user_gaps).apply {
            isNestedScrollingEnabled = false
            addItemDecoration(SpacingItemDecoration(DensityUtils.intDpToPx(8)))
            adapter = UserGapAdapter()
            visibility = View.GONE
        }
    val commonFiles: TextView = contentLayout.findViewById(R.id.common_files)
    val writeMessage: TextView = contentLayout.findViewById(R.id.write_message)
    val audioCall: TextView = contentLayout.findViewById(R.id.audio_call)
    val videoCall: TextView = contentLayout.findViewById(R.id.video_call)
    val editContact: TextView = contentLayout.findViewById(R.id.edit_contact)
    val mediaBrowser: TextView = contentLayout.findViewById(R.id.media_browser)
    val shareContact: TextView = contentLayout.findViewById(R.id.share_contact)
    val starsList: TextView = contentLayout.findViewById(R.id.stars_list)
    val reportButton: TextView = contentLayout.findViewById(R.id.report)
    val blockContact: TextView = contentLayout.findViewById(R.id.block_contact)
    val employeeContainer = BrickSlotBinder(
        contentLayout.findViewById<BrickSlotView>(R.id.employee_container)
    )

    /**
     * Creates WRAP_CONTENT params through the container's createLayoutParams, then sets both width
     * and height to MATCH_PARENT. The contents therefore fill the container in both directions.
     */
    private fun applyContentsLayout(container: AnkoLinearLayout, contents: LinearLayout) {
        contents.layoutParams = container.createLayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT
        ).apply {
            width = MATCH_PARENT
            height = MATCH_PARENT
        }
    }

    override fun BrickHost2.createView(): LinearLayout {
        val container = AnkoLinearLayout(wrapContext(ctx, 0), 0, 0)
        // The new container is attached to the host only when the host is a ViewContainer. For any
        // other host it is just returned.
        if (this is ViewContainer) {
            addToParent(container)
        }
        container.orientation = LinearLayout.VERTICAL
        // toolbar
        with(container) {
            // The toolbar is added before the contents, so it is the first child of the vertical
            // container and sits at the top. Its title is set from the contact info string
            // resource.
            addToParent(toolbarUi.root)
            toolbarUi.titleView.textResource = R.string.contact_info_title
        }
        // applyInit receives contentLayout, and inside the block `this` is that layout.
        // applyContentsLayout then gives it the full-size params, so the content comes after the
        // toolbar.
        container.applyInit(contentLayout) {
            applyContentsLayout(container, this)
        }
        return container
    }
}
