/*
 * Static setters that store the share dialog launcher and the URL builder into
 * CalteLinContentActivity during member injection.
 */
package com.lanvivan.app;

import app.endpoints.UrlBuilder;
import app.sharing.ShareDialogLauncher;

import dagger.MembersInjector;

/**
 * Sets CalteLinContentActivity members directly, so the fields must not be private.
 */
public abstract class CalteLinContentActivityMembersInjector implements MembersInjector {
	/**
	 * Overwrites the field on every call; a second call keeps only the last launcher.
	 */
	public static void injectShareManager(CalteLinContentActivity instance, ShareDialogLauncher shareManager) {
		instance.shareManager = shareManager;
	}

	/**
	 * Stores the UrlBuilder in the field named injectedFactory, replacing any earlier value.
	 */
	public static void injectInjectedFactory(CalteLinContentActivity instance, UrlBuilder injectedFactory) {
		instance.injectedFactory = injectedFactory;
	}
}
