package com.lanvivan.app.book2.fargment

// Forwards a series click to bookFragment.onSeriesClick(seriesUuid).
internal class SeriesClickReference(
    @JvmField val bookFragment: BookFragment
) : Function1<String, Unit> {
    /**
     * The series uuid is passed through as given.
     */
    override fun invoke(seriesUuid: String) {
        bookFragment.onSeriesClick(seriesUuid)
    }
}
