/*
 * Holds the content of one showcase banner as an immutable value; every field is nullable, so any
 * part may be missing.
 */
package com.lanvivan.feature.showcase.api.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every nested property type must be parcelable too.
 */
@Parcelize
data class ShowcaseBannerCommunication(
    val backgroundGradient: BackgroundGradient?,
    val imageUrl: String?,
    val title: TextWithColor?,
    val subtitle: TextWithColor?,
    val ageRestriction: TextWithColor?,
    val htmlLegalText: String?,
    val button: ButtonWithColors?,
    val closeButton: CloseButtonWithColors?,
) : Parcelable
