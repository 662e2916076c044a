package com.lanvivan.app.book2;

import dagger.MembersInjector;

/**
 * Field setter for Book2Activity; assigns iBookGraph on the given instance.
 */
public abstract class Book2ActivityMembersInjector implements MembersInjector<Book2Activity> {
  public static void injectDependency(Book2Activity instance, graph.IBookGraph dependency) {
    instance.iBookGraph = dependency;
  }
}
