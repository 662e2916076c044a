package com.yandex.payment.sdk.core.camerascanner

import android.os.Parcelable
import app.payment.scan.CardScannerController

/**
 * Provides a card scanner that reads card data with the device camera.
 */
interface CameraCardScannerProvider : Parcelable {
    /**
     * When themeId is null, the implementation chooses the theme.
     */
    fun provide(
        fragment: androidx.fragment.app.Fragment,
        themeId: Int? = null,
    ): CardScannerController
}
