/*
 * Holds static setters that dependency injection uses to fill four fields of a
 * BookContentDialogFragment: screen destinations, two book use cases and a navigation router. Each
 * setter writes straight into the fragment's field, so those fields must be visible within this
 * package.
 */
package com.lanvivan.app;

import app.usecase2.BookMetadataUsecase;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

import app.analytics.events.AppScreenRouter;

import app.usecase2.BookFilesUsecase;

public abstract class FragmentMembersInjector2 
    implements MembersInjector<BookContentDialogFragment> {
  public static void injectDestinations(BookContentDialogFragment instance, AppScreenRouter destinations) {
    instance.destinations = destinations;
  }

  /**
   * Writes into the field named getBookFilesUsecase, not one named after the parameter.
   */
  public static void injectBookFilesUsecase(BookContentDialogFragment instance, BookFilesUsecase bookFilesUsecase) {
    instance.getBookFilesUsecase = bookFilesUsecase;
  }

  public static void injectBookMetadataUsecase(BookContentDialogFragment instance, BookMetadataUsecase bookMetadataUsecase) {
    // Likewise writes into getBookMetadataUsecase.
    instance.getBookMetadataUsecase = bookMetadataUsecase;
  }

  public static void injectRouter(BookContentDialogFragment instance, Router router) {
    instance.router = router;
  }
}
