package com.yandex.passport.sloth.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which answer the user picked in a push that asks them to confirm a sign-in by a picture. */
sealed interface PicturePushState : Parcelable {

    /** One of the pictures shown, as the push gave it. */
    @Parcelize
    data class Picture(val picture: String) : PicturePushState

    /** "It was not me". */
    @Parcelize
    data object PictureNotMe : PicturePushState

    /** The user asked about the device that signs in. */
    @Parcelize
    data object PictureAboutDevice : PicturePushState
}
