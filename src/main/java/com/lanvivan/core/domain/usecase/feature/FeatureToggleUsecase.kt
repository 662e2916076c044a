/*
 * Makes FeatureToggleUsecase a second name for GetFeatureToggleUsecase; one type.
 */
package com.lanvivan.core.domain.usecase.feature

typealias FeatureToggleUsecase = app.features.GetFeatureToggleUsecase
