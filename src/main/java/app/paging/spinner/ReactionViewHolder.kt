/*
 * Shows one public reaction as a list row with the reacting user's resolved name, the reaction
 * date, an image chosen by reaction type and the user's avatar. The adapter calls bind for each
 * item and unbind when the row is recycled. bind starts the avatar load as a coroutine in the
 * holder's own scope and keeps its Job, so a later bind or unbind can cancel a load started for an
 * earlier item.
 */
package app.paging.spinner

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.DateFormatter
import app.di.factory.UserNameParams
import app.di.factory.UserNameResolver
import app.di.factory.resolveName
import app.factory.chat.PublicReactionInfo
import app.ui.util.DensityUtils
import com.yandex.images.FadingDrawable
import com.yandex.images.ImageManager
import com.yandex.images.ImageResult
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.extension.view.setHidden
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.avatar.AvatarLoader
import com.yandex.messaging.internal.avatar.AvatarParams
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.microseconds

class ReactionViewHolder(
    itemView: View,
    private val avatarLoader: AvatarLoader,
    private val mainScope: CoroutineScope,
    private val reactionsUrl: String,
    private val dateFormatter: DateFormatter,
    private val imageManager: ImageManager,
    private val userNameSyncProvider: UserNameResolver,
    private val clickListener: ((targetId: String) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    @Suppress("LeakingThis")
    private val avatarView: AvatarImageView = itemView.findViewById<AvatarImageView>(R.id.user_avatar)!!
    private val userNameView: TextView = itemView.findViewById<TextView>(R.id.user_name)!!
    private val reactionImageVIew: ImageView = itemView.findViewById<ImageView>(R.id.reaction_image)!!
    private val dateTextView: TextView = itemView.findViewById<TextView>(R.id.reaction_date_text)!!

    /**
     * Pixel size for 32 dp, used for the avatar request and for both the width and the height of
     * the reaction image.
     */
    private val avatarSize = DensityUtils.dpToPx(32)

    private var reactionJob: Job? = null

    /**
     * The name and the avatar start hidden; bind shows the name at once, and the avatar appears
     * only after its image has loaded.
     */
    init {
        avatarView.setHidden(true)
        userNameView.setHidden(true)
    }

    fun bind(reaction: PublicReactionInfo) {
        val userInfo = reaction.userInfo
        itemView.setOnClickListener { onItemClick(reaction) }

        userNameView.text = userNameSyncProvider.resolve(UserNameParams(userInfo.userId, userInfo.displayName)).resolveName(
            itemView.resources,
            userInfo.displayName
        )
        userNameView.setHidden(false)

        // The reaction timestamp is stored in microseconds
        dateTextView.text = dateFormatter.format(
            Date(reaction.timestamp.microseconds.inWholeMilliseconds)
        )

        // Cancels the previous item's avatar load first, so a slow result for an old user cannot
        // be drawn over this row.
        reactionJob?.cancel()
        reactionJob = mainScope.launch { applyAvatar(userInfo) }

        loadReactionImage(reaction.type)
    }

    /**
     * Called from the adapter's onViewRecycled; cancelling here stops a pending avatar load from
     * reaching a row that will show another item.
     */
    fun unbind() {
        reactionJob?.cancel()
        reactionJob = null
    }

    /**
     * Suspends until the loader returns an image for these params, using an empty name when
     * displayName is null, then fades the bitmap in and shows the view.
     */
    private suspend fun applyAvatar(info: ReducedUserInfo) {
        val avatarParams = AvatarParams.create(
            info.avatarId,
            avatarSize,
            info.displayName ?: "",
            info.userId
        )

        val imageResult: ImageResult = avatarLoader.loadAvatar(avatarParams)
        FadingDrawable.show(avatarView, imageResult.bitmap, false, imageResult.from)
        avatarView.setHidden(false)
    }

    private fun loadReactionImage(reactionType: Int) {
        // The image address is reactionsUrl with the type number appended, so type 5 gives
        // reactionsUrl followed by "5", requested as an avatarSize square.
        imageManager.load("$reactionsUrl$reactionType")
            .width(avatarSize)
            .height(avatarSize)
            .getUriForView(reactionImageVIew)
    }

    private fun onItemClick(reaction: PublicReactionInfo) {
        clickListener?.invoke(reaction.userInfo.userId)
    }

    companion object {
        const val VIEW_SIZE = 8
    }
}
