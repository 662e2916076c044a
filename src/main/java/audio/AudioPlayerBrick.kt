package audio

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.yandex.bricks.Brick
import javax.inject.Inject

/**
 * The audio player strip of the chat screens. ThreadListBrick2 and ChatTimelinePresenter inject it
 * and show it in their audio player slot; neither reads or drives anything of it, so it is an
 * empty strip.
 */
class AudioPlayerBrick @Inject constructor(private val activity: Activity) : Brick() {

    override fun createView(): View = FrameLayout(activity)
}
