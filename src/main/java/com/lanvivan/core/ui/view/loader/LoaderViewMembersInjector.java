/*
 * Static setters that write a PaywallRouter into a LoaderView's destinations field and a Router
 * into its router field. Those fields must be reachable from this package.
 */
package com.lanvivan.core.ui.view.loader;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;
import paywall.PaywallRouter;

public abstract class LoaderViewMembersInjector implements MembersInjector<LoaderView> {
  public static void injectDispatcher(LoaderView instance, PaywallRouter dispatcher) {
    instance.destinations = dispatcher;
  }

  public static void injectPresenter(LoaderView instance, Router presenter) {
    instance.router = presenter;
  }
}
