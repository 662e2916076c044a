/*
 * Bundles the parcelable inputs for starting synthesis: the book and document identifiers, an
 * optional episode, the voice, display metadata and the starting page Cfi.
 */
package com.lanvivan.feature.reader2.synthesis.impl.service

import android.os.Parcelable
import com.lanvivan.feature.cfi.Cfi
import app.book.model.EpisodeInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class SynthesisStartInfo(
    val bookUuid: String,
    val documentUuid: String,
    val episodeInfo: EpisodeInfo?,
    val voiceId: String,
    val bookCoverUri: String,
    val bookTitle: String,
    val authorsName: String,
    val pageCfi: Cfi,
) : Parcelable
