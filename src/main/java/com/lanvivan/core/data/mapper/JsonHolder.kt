package com.lanvivan.core.data.mapper

/** The app's Gson holder, under the name the data layer imports. */
typealias JsonHolder = app.util6.GsonMapper
