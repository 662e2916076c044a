/*
 * Placeholder chat list row with a shine animation. The animation is built once over the container
 * and shine view, starts on resume and is cancelled on pause.
 */
package chatlist

import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.R
import com.yandex.messaging.views.ShineAnimation
import javax.inject.Inject
import javax.inject.Named
import app.support.inflateWithDirection

class ChatListPlaceholderHolder @Inject constructor(
    @Named("view_holder_container_view") private val containerView: ViewGroup,
) : ViewHolderBrick(
    containerView.inflateWithDirection(R.layout.msg_vh_chatlist_item_placeholder, false)
) {
    /**
     * The cast throws if R.id.shine is missing or not an ImageView.
     */
    private val shineView: ImageView = itemView.findViewById<View>(R.id.shine) as ImageView

    private val shineAnimator: AnimatorSet =
        ShineAnimation.create(containerView, shineView)

    /**
     * Every pair of keys counts as the same data.
     */
    override fun isSameData(prevKey: Any, newKey: Any): Boolean = true

    fun requestUpdate() {
        // Binds a fresh Object as the key.
        bind(Any())
    }

    override fun onResume() {
        super.onResume()
        shineAnimator.start()
    }

    override fun onPause() {
        super.onPause()
        shineAnimator.cancel()
    }
}
