/*
 * Stores the given AuthorGraph directly in AuthorActivity's authorGraph field; a null argument is
 * stored unchanged.
 */
package com.lanvivan.app.author;

import dagger.MembersInjector;

import graph.AuthorGraph;

public abstract class AuthorActivity_MembersInjector implements MembersInjector<AuthorActivity> {
  public static void injectAuthorGraph(AuthorActivity instance, AuthorGraph authorGraph) {
    instance.authorGraph = authorGraph;
  }
}
