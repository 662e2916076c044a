/*
 * Defines the two kinds of account slider slot, each with a string key: an avatar slot keyed by
 * its uid's value as text, and a single add-account slot with a fixed key. The companion factory
 * builds avatar slots and picks their fill style.
 */
package accounts

import com.yx360.design.compose.atoms.Fill
import account.Uid

/**
 * Элемент слайдера аккаунтов.
 * Поле `key` — идентификатор слота: значение uid либо "ADD_ACCOUNT_ID".
 */
sealed class SliderItem(open val key: String) {
    companion object AvatarItemFactory {
        fun create(
            uid: Uid,
            isPlus: Boolean,
            avatarModel: Avatar2,
            contentDescription: String?,
        ): SliderItem.Avatar {
            // Plus accounts get the YaPlusFill color fill, and all others get DefaultFill.
            val style =
                if (isPlus) Fill.ColorFill.YaPlusFill else Fill.DefaultFill
            return Avatar(
                uid = uid,
                style = style,
                avatarModel = avatarModel,
                contentDescription = contentDescription,
            )
        }
    }

    /**
     * Слот с аватаркой и данными для её отрисовки
     */
    data class Avatar(
        val uid: Uid,
        val style: Fill,
        val avatarModel: Avatar2,
        val contentDescription: String?,
    ): SliderItem(uid.value.toString())

    /**
     * Being one object, the add-account slot always has the same key.
     */
    data object AddAccount: SliderItem("ADD_ACCOUNT_ID")
}
