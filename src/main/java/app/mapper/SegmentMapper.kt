/*
 * Maps synthesis query results into domain lists in response order: audio pages become
 * CFI-plus-audio-link segments, and voices become name-and-uuid pairs.
 */
package app.mapper

import app.queries.SynthesisAudioQuery
import app.queries.SynthesisVoicesQuery
import com.lanvivan.core.model.reader.synthesis.SynthesisSegment
import com.lanvivan.feature.cfi.toCfiRangeFromSpan
import tts.voice.SynthesisVoice

fun SynthesisAudioQuery.Data.toSynthesisSegments(): List<SynthesisSegment> {
  return textBook.document.synthesis.audio.page.map {
    SynthesisSegment(
      cfi = it.cfi.cfiFragment.toCfiRangeFromSpan().toCfi(),
      audioUrl = it.s3Link
    )
  }
}

fun SynthesisVoicesQuery.Data.toSynthesisVoices(): List<SynthesisVoice> {
  return textBook.document.synthesis.voices.map {
    SynthesisVoice(
      name = it.name,
      uuid = it.uuid,
    )
  }
}
