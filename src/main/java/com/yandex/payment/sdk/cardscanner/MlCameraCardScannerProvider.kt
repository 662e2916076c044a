/*
 * Factory that gives a fragment a CardScannerLauncher as its card scanner controller. When no
 * theme id is passed, it uses the card scanner theme. The provider has no state, so parceling
 * writes one int that carries nothing, and unparceling always builds a new instance.
 */
package com.yandex.payment.sdk.cardscanner

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.payment.scan.CardScannerController
import com.yandex.payment.sdk.core.camerascanner.CameraCardScannerProvider

class MlCameraCardScannerProvider : CameraCardScannerProvider, Parcelable {

    override fun createCardScanner(
        fragment: Fragment,
        themeId: Int?
    ): CardScannerController =
        CardScannerLauncher(
            fragment,
            themeId ?: R.style.PaymentsdkYaTheme_CardScanner
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class MlCameraCardScannerProviderCreator :
        Parcelable.Creator<MlCameraCardScannerProvider> {

        override fun createFromParcel(parcel: Parcel): MlCameraCardScannerProvider {
            // Reads and discards the int written by writeToParcel, which keeps the parcel position
            // in step.
            parcel.readInt()
            return MlCameraCardScannerProvider()
        }

        override fun newArray(size: Int): Array<out MlCameraCardScannerProvider?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MlCameraCardScannerProvider> =
            MlCameraCardScannerProviderCreator()
    }
}
