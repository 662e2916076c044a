/*
 * A static setter that stores the component-supplied IBookGraph in an Audiobook2Activity's
 * iBookGraph field, with no null check.
 */
package com.lanvivan.app.book2;

import dagger.MembersInjector;

public abstract class Audiobook2ActivityMembersInjector implements MembersInjector<Audiobook2Activity> {
  public static void injectDependency(Audiobook2Activity instance, graph.IBookGraph dependency) {
    instance.iBookGraph = dependency;
  }
}
