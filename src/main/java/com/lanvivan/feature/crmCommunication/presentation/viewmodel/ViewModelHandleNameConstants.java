/*
 * Holds the same class-name string as ViewModelHandleNameAliasConstants, in a non-final static
 * field.
 */
package com.lanvivan.feature.crmCommunication.presentation.viewmodel;

public final class ViewModelHandleNameConstants {
  public static String className = "com.lanvivan.feature.crmCommunication.presentation.viewmodel.h";
}
