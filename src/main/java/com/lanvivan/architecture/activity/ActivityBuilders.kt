package com.lanvivan.architecture.activity

/** The intent builders of the activities, under the names their builders extend. */
typealias ActivityBuilder = ActivityIntentBuilder

typealias BaseIntentBuilder = ActivityIntentBuilder

typealias AccountTypeProvider = ActivityIntentBuilder
