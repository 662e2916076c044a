/*
 * Static helpers that write dependencies straight into BookReaderFragment's fields, so those
 * fields must be visible from this package. The class is abstract and declares no injectMembers
 * body of its own.
 */
package com.lanvivan.reader.book;

import com.lanvivan.feature.flags.api.domain.FlagsManager;

import dagger.MembersInjector;

import app.reader.di.ReaderComponent;

public abstract class ReaderFragmentMembersInjector implements MembersInjector<BookReaderFragment> {
  public static void injectFlagsManager(BookReaderFragment instance, FlagsManager flagsManager) {
    instance.flagsManager = flagsManager;
  }

  public static void injectReaderPreferences(BookReaderFragment instance,
      ReaderComponent.Builder readerComponentBuilder) {
    // Stores the builder in readerComponentBuilder, whatever the method's name suggests.
    instance.readerComponentBuilder = readerComponentBuilder;
  }
}
