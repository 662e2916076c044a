/*
 * Declares one factory method that turns a SplashScreenCommunication into SplashScreenData.
 */
package com.lanvivan.feature.brandedsplash.impl;

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.splash.SplashScreenCommunication;

import splash.data.SplashScreenData;

public interface BrandedSplashViewModelFactory {
  SplashScreenData create(
      SplashScreenCommunication splashScreenCommunication);
}
