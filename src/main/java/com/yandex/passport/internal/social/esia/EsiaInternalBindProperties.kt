/*
 * Parcelable bundle of the account uid, application, consumer, scope and theme used for ESIA
 * binding.
 */
package com.yandex.passport.internal.social.esia

import android.os.Parcelable
import com.yandex.passport.common.core.Uid
import kotlinx.parcelize.Parcelize

@Parcelize
data class EsiaInternalBindProperties(
    val uid: Uid,
    val application: String,
    val consumer: String,
    val scope: String,
    val actualTheme: SocialismUrlProvider.ActualTheme
) : Parcelable
