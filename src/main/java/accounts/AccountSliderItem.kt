/*
 * Pairs each account slider slot with the heading shown above it. The sealed base holds both
 * values, and each subclass narrows the slot to its own kind: an add-account slot, or a user's
 * avatar slot with extra account data.
 */
package accounts

import app.account4.DsAccountSliderHeading as AccountSliderHeading
import account.Uid

/**
 * Слот слайдера вместе с данными заголовка аккаунта
 */
sealed class AccountSliderItem(
    private val heading: AccountSliderHeading,
    open val sliderItem: SliderItem,
) {

    /**
     * Item for the add-account slot; its slot is always the SliderItem.AddAccount object.
     */
    data class AddAccount(
        val accountSliderHeading: AccountSliderHeading,
        override val sliderItem: SliderItem.AddAccount,
    ): AccountSliderItem(
        heading = accountSliderHeading,
        sliderItem = sliderItem,
    )

    /**
     * Item for one signed-in account; its slot is always an avatar slot, and it also carries the
     * uid and the paid flag.
     */
    data class User(
        val uid: Uid,
        val isPaid: Boolean,
        val accountSliderHeading: AccountSliderHeading,
        override val sliderItem: SliderItem.Avatar,
    ): AccountSliderItem(
        heading = accountSliderHeading,
        sliderItem = sliderItem,
    )
}
