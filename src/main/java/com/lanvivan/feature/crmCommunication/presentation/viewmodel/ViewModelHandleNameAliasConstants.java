/*
 * A public static string naming a class in the viewmodel package; it can be reassigned.
 */
package com.lanvivan.feature.crmCommunication.presentation.viewmodel;

public final class ViewModelHandleNameAliasConstants {
  public static String className = "com.lanvivan.feature.crmCommunication.presentation.viewmodel.h";
}
