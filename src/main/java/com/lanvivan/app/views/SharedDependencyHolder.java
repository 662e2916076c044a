/*
 * Builds one Impression from ReactionFixtures when the class initializes, and hands that single
 * instance to every caller.
 */
package com.lanvivan.app.views;

import app.book.model.Impression;

import app.fixtures.ReactionFixtures;

public abstract class SharedDependencyHolder {
    private static final Impression sharedDependency = ReactionFixtures.INSTANCE.createFeedItem();

    public static final Impression getSharedDependency() {
        return sharedDependency;
    }
}
