package profile.contract

import app.account4.DsAccountSliderHeading
import events.ButtonEvent

/** What the profile screen reports to its host: taps on a button, a tariff, a banner or an account's heading. */
interface BindingModel {
    fun onButtonClicked(buttonId: String, value: ButtonEvent)

    fun onTariffSelected(tariffId: String)

    fun onBannerClicked(bannerId: String)

    fun onHeadingSelected(heading: DsAccountSliderHeading)
}
