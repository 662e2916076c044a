/*
 * Static helper that stores a CrmCommunicationNavigation on the activity's destinations field.
 */
package com.lanvivan.feature.crmCommunication.presentation.activity;

import navigation.crm.CrmCommunicationNavigation;

import dagger.MembersInjector;

public abstract class CrmCommunicationActivityMembersInjector implements MembersInjector {
  /**
   * Assigns the field directly with no check, so a null argument is stored as is.
   */
  public static void injectFactory(CrmCommunicationActivity instance, CrmCommunicationNavigation factory) {
    instance.destinations = factory;
  }
}
