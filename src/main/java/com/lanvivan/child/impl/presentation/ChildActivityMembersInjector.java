/*
 * Static setter that stores the supplied PassportAuthManager in the activity's passportUiWrapper
 * field, overwriting any earlier value.
 */
package com.lanvivan.child.impl.presentation;

import com.lanvivan.core.account.passport.PassportAuthManager;

import dagger.MembersInjector;

public abstract class ChildActivityMembersInjector implements MembersInjector<ChildActivity> {
  public static void injectPassport(ChildActivity instance, PassportAuthManager passportAuthManager) {
    instance.passportUiWrapper = passportAuthManager;
  }
}
