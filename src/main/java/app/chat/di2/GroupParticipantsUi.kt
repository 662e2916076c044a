package app.chat.di2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import com.yandex.messaging.ui.toolbar.DefaultTitleToolbar
import javax.inject.Inject

/**
 * The group participants screen, written from GroupParticipantsBrick (its only user): a toolbar
 * whose title the brick sets, above the participants list.
 */
class GroupParticipantsUi @Inject constructor(
    activity: Activity,
    val toolbar: DefaultTitleToolbar
) : ActivityLayoutBuilder(activity) {

    val recyclerView: RecyclerView = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
    }

    override fun BrickHost2.layout(): View = LinearLayout(ctx).apply {
        orientation = LinearLayout.VERTICAL
        addView(toolbar.root)
        addView(
            recyclerView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}
