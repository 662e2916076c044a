/*
 * Static setter that stores the AppScreenRouter into LaunchActivity's destinations field during
 * injection.
 */
package com.lanvivan.app;

import app.analytics.events.AppScreenRouter;

import dagger.MembersInjector;

public abstract class LaunchActivityMembersInjector implements MembersInjector {
	public static void injectDestinations(LaunchActivity instance, AppScreenRouter destinations) {
		instance.destinations = destinations;
	}
}
