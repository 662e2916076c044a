/*
 * Entries a slider can show, each with a string id: one avatar per account, or a single
 * add-account entry.
 */
package app.account4

import com.yx360.design.compose.atoms.Fill

public sealed class AccountSliderItem(public open val id: String) {

    /**
     * The id is uid.value as text, so value 42 gives "42"; env does not enter the id.
     */
    public data class Avatar(
        val uid: DsAccountUid,
        val style: Fill,
        val avatarModel: AvatarModel,
        val contentDescription: String?
    ) : AccountSliderItem(uid.value.toString())

    public data object AddAccount : AccountSliderItem("ADD_ACCOUNT_ID") {
        public override fun toString(): String = "AddAccount"
    }

}
