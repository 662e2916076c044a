/*
 * Shows story items in a RecyclerView, each inside a full-size FrameLayout holder whose content is
 * a new view built by the injected factory on every bind. submitStories replaces the whole list
 * and rebinds everything. setVisible only records a flag, which later binds read to decide whether
 * to resume or pause the new view; views that are already bound are not changed. A listener set
 * through setOnItemAttached is called with the adapter position each time a holder's view is
 * attached to the window.
 */
package app.stories

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.yandex.plus.home.feature.webviews.internal.stories.JalteNia
import com.yandex.plus.home.feature.webviews.internal.stories.list.StoriesListItem

class StoriesAdapter(
    private val viewFactory: (StoriesListItem) -> JalteNia
) : RecyclerView.Adapter<StoriesAdapter.StoryViewHolder>() {

    private val stories = mutableListOf<StoriesListItem>()
    private var onItemAttached: (Int.() -> Unit)? = null

    private var isVisible: Boolean = false

    fun setVisible(isVisible: Boolean) {
        this.isVisible = isVisible
    }

    fun submitStories(
        stories: List<StoriesListItem>
    ) {
        this.stories.clear()
        this.stories.addAll(stories)
        // This is a full refresh with no diffing, so every visible holder is rebound and gets a
        // newly built view.
        notifyDataSetChanged()
    }

    fun setOnItemAttached(onItemAttached: (Int.() -> Unit)?) {
        this.onItemAttached = onItemAttached
    }

    fun getStory(position: Int): StoriesListItem? = stories.getOrNull(position)

    override fun getItemCount(): Int = stories.size

    override fun onViewAttachedToWindow(holder: StoryViewHolder) {
        // The listener runs before the base call and receives bindingAdapterPosition as its
        // receiver. This is -1 (NO_POSITION) if the holder no longer has a position.
        onItemAttached?.invoke(holder.bindingAdapterPosition)
        super.onViewAttachedToWindow(holder)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        // A position past the end of the list leaves the holder showing its previous content.
        val story = stories.getOrNull(position) ?: return
        holder.bind(story)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return StoryViewHolder(
            container = FrameLayout(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            },
            viewFactory = viewFactory
        )
    }

    /**
     * Inner, so bind can read the adapter's isVisible flag.
     */
    inner class StoryViewHolder(
        private val container: ViewGroup,
        private val viewFactory: (StoriesListItem) -> JalteNia
    ) : RecyclerView.ViewHolder(container) {

        fun bind(story: StoriesListItem) {
            val view = viewFactory(story)
            // Old content is removed before the new view is added, so a holder shows only the view
            // from its latest bind.
            container.removeAllViews()
            container.addView(view)
            // The tag is the item's hashCode, so equal items give equal tags.
            view.tag = story.hashCode()
            if (isVisible) {
                view.onResume()
            } else {
                view.pause()
            }
        }
    }
}
