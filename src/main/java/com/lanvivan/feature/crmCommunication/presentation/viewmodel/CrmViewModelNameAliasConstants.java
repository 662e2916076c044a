/*
 * Holds a public, reassignable static string with a view-model class's binary name.
 */
package com.lanvivan.feature.crmCommunication.presentation.viewmodel;

public final class CrmViewModelNameAliasConstants {
  public static String className = "com.lanvivan.feature.crmCommunication.presentation.viewmodel.a";
}
