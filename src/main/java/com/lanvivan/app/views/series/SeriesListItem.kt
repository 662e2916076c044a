package com.lanvivan.app.views.series

/** The series row of the search and topic lists is the same view as the series list's row. */
typealias SeriesListItem = SeriesListItemView
