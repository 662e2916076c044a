/*
 * Makes app.book.model.FeatureToggle usable as FeatureToggle in this core model package.
 */
package com.lanvivan.core.model

typealias FeatureToggle = app.book.model.FeatureToggle
