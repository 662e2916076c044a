/*
 * Pairs a slider entry with its heading, either a user account with its paid flag and avatar item
 * or the single add-account entry.
 */
package app.account4

public sealed class AccountSliderModel {

    public abstract val accountSliderHeading: DsAccountSliderHeading

    public abstract val sliderItem: AccountSliderItem

    /**
     * uid and sliderItem.uid are separate fields, and nothing here keeps them equal.
     */
    public data class User(
        val uid: DsAccountUid,
        val isPaid: Boolean,
        override val accountSliderHeading: DsAccountSliderHeading,
        override val sliderItem: AccountSliderItem.Avatar
    ) : AccountSliderModel()

    public data class AddAccount(
        override val accountSliderHeading: DsAccountSliderHeading,
        override val sliderItem: AccountSliderItem.AddAccount
    ) : AccountSliderModel()

}
