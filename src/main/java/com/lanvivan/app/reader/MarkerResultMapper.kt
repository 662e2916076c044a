package com.lanvivan.app.reader

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import activityresult.ScreenResult
import marker.Marker

// Emits the marker returned by the finished screen, or nothing if it was cancelled.
internal object MarkerResultMapper : (ScreenResult) -> MaybeSource<Marker> {
    override fun invoke(result: ScreenResult): MaybeSource<Marker> =
        if (result.isOk() && result.intent() != null) {
            // The intent was checked non-null above; a missing or differently typed extra throws
            // here rather than emitting empty.
            val marker = result.intent()!!.getSerializableExtra("result_marker") as Marker
            Maybe.just(marker)
        } else {
            Maybe.empty()
        }
}
