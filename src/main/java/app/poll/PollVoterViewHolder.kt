/*
 * Shows one voter row. bind resolves the voter's name through UserNameResolver and sets it at
 * once, then loads the avatar in a coroutine on the holder's scope and fades it in. Each holder
 * keeps at most one avatar load live, held in boundJob. A new bind or an unbind cancels the
 * previous load, so a recycled row does not receive an older voter's avatar.
 */
package app.poll

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.factory.UserNameParams
import app.di.factory.UserNameResolver
import app.di.factory.resolveName
import app.ui.util.DensityUtils
import com.yandex.images.FadingDrawable
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.extension.view.fadeOutAndHide
import com.yandex.messaging.extension.view.showWithFade
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.avatar.AvatarLoader
import com.yandex.messaging.internal.avatar.AvatarParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PollVoterViewHolder(
    itemView: View,
    private val avatarLoader: AvatarLoader,
    private val mainScope: CoroutineScope,
    private val userNameSyncProvider: UserNameResolver,
) : RecyclerView.ViewHolder(itemView) {

    private val avatar: AvatarImageView = itemView.requireViewById(R.id.user_avatar)
    private val memberName: TextView = itemView.requireViewById(R.id.member_name)
    private val avatarPlaceholder: View = itemView.requireViewById(R.id.avatar_placeholder)
    private val textPlaceholder: View = itemView.requireViewById(R.id.text_placeholder)

    /**
     * The admin and menu views of this member row layout are hidden, and the placeholders give way
     * to the avatar and name once, when the holder is made, not on every bind.
     */
    init {
        val adminPlaceholder: View = itemView.requireViewById(R.id.user_admin)
        adminPlaceholder.fadeOutAndHide()
        val memberPlaceholder: View = itemView.requireViewById(R.id.user_menu)
        memberPlaceholder.fadeOutAndHide()
        avatar.showWithFade()
        memberName.showWithFade()
        avatarPlaceholder.fadeOutAndHide()
        textPlaceholder.fadeOutAndHide()
    }

    private var boundJob: Job? = null

    fun bind(vote: PollInfoResponse.Vote) {
        val userName = vote.userInfo

        val userNameResult = userNameSyncProvider.resolve(
            UserNameParams(
                userId = userName.userId,
                nameOutside = userName.displayName
            )
        )

        // The same resolved name goes to the avatar parameters below, which keeps the row text and
        // the avatar in step.
        val resolvedName = userNameResult.resolveName(itemView.resources, vote.userInfo.displayName)
        memberName.text = resolvedName

        boundJob?.cancel()
        boundJob = mainScope.launch {
            // The avatar is requested at 42 dp converted to pixels, for example 126 px at a
            // density of 3.
            val avatarParams = AvatarParams.create(
                userName.avatarId,
                DensityUtils.intDpToPx(42),
                resolvedName,
                userName.userId
            )
            val drawable = avatarLoader.loadAvatar(avatarParams)
            FadingDrawable.show(avatar, drawable.bitmap, false, drawable.from)
        }
    }

    fun unbind() {
        boundJob?.cancel()
        boundJob = null
    }

}
