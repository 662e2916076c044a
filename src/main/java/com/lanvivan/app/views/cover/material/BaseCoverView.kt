/*
 * Builds a cover frame from an inflated layout that holds the cover image, a placeholder, an audio
 * icon and an episode badge with a label. Init inflates the layout and fetches each child with !!,
 * so a layout missing any of these ids throws during construction. The two size properties resize
 * their views into squares, and setEpisodeLabel changes the badge text.
 */
package com.lanvivan.app.views.cover.material

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import com.lanvivan.R
import com.lanvivan.common.android.dimenPx

/**
 * View обложки. Содержит следующие элементы:
 * - ImageView для отображения обложки.
 * - PlaceholderCoverView
 * - ImageView для отображения иконки аудио.
 * - View эпизода с текстовой меткой.
 */
class BaseCoverView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    /**
     * widthRes is applied to both width and height, giving a square icon: SMALL uses space_20 and
     * MEDIUM uses space_28.
     */
    enum class AudioIconSize(@DimenRes val widthRes: Int) {
        SMALL(R.dimen.space_20),
        MEDIUM(R.dimen.space_28)
    }

    enum class EpisodeIconSize(@DimenRes val widthRes: Int) {
        SMALL(R.dimen.space_20),
        MEDIUM(R.dimen.space_28)
    }

    private val coverImageView: ImageView
    private val placeholderView: PlaceholderCoverView
    private val audioIconView: ImageView
    private val episodeView: View
    private val episodeLabelView: TextView

    /**
     * The initial SMALL value is assigned without running the setter, so the icon keeps its
     * layout-defined size until this property is first set.
     */
    var audioIconSize: AudioIconSize = AudioIconSize.SMALL
        set(value) {
            field = value
            // Only the layout params are changed; no relayout is requested here
            audioIconView.layoutParams.apply {
                val sizePx = context.dimenPx(value.widthRes)
                width = sizePx
                height = sizePx
            }
        }

    var episodeIconSize: EpisodeIconSize = EpisodeIconSize.SMALL
        set(value) {
            field = value
            // This is the same square resizing as audioIconSize, applied to the whole episode view
            // rather than only to its label.
            episodeView.layoutParams.apply {
                val sizePx = context.dimenPx(value.widthRes)
                width = sizePx
                height = sizePx
            }
        }

    init {
        View.inflate(context, R.layout.view_base_cover, this)

        coverImageView = findViewById<ImageView>(R.id.image_view_cover)!!
        placeholderView = findViewById<PlaceholderCoverView>(R.id.view_placeholder)!!
        audioIconView = findViewById<ImageView>(R.id.image_view_audio_icon)!!
        episodeView = findViewById<View>(R.id.view_episode)!!
        episodeLabelView = findViewById<TextView>(R.id.text_view_episode_label)!!
    }

    fun setEpisodeLabel(label: String) {
        episodeLabelView.setText(label)
    }
}
