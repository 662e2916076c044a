/*
 * Static setter that stores the share dialog launcher into ImpressionsListActivity's field during
 * injection.
 */
package com.lanvivan.app;

import app.sharing.ShareDialogLauncher;

import dagger.MembersInjector;

public abstract class ImpressionsListActivityMembersInjector implements MembersInjector {
	public static void injectShareManager(ImpressionsListActivity instance, ShareDialogLauncher shareManager) {
		instance.shareManager = shareManager;
	}
}
