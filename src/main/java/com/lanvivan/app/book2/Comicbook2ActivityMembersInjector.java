/*
 * A static setter that writes the supplied IBookGraph into a Comicbook2Activity's iBookGraph
 * field, without any null check.
 */
package com.lanvivan.app.book2;

import dagger.MembersInjector;

public abstract class Comicbook2ActivityMembersInjector implements MembersInjector<Comicbook2Activity> {
  public static void injectDependency(Comicbook2Activity instance, graph.IBookGraph dependency) {
    instance.iBookGraph = dependency;
  }
}
