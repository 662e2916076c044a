/*
 * Static setter that stores the given ShareDialogLauncher in DalleRixActivity's shareManager field
 * exactly as passed.
 */
package com.lanvivan.app;

import dagger.MembersInjector;

import app.sharing.ShareDialogLauncher;

public abstract class DalleRixMembersInjector implements MembersInjector {
    public static void injectShareManager(DalleRixActivity dalleRixActivity, ShareDialogLauncher shareDialogLauncher) {
        dalleRixActivity.shareManager = shareDialogLauncher;
    }
}
