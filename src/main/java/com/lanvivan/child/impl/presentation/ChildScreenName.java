package com.lanvivan.child.impl.presentation;

public final class ChildScreenName {
  // Lazy class key of the view model
  public static String screenName = "com.lanvivan.child.impl.presentation.j";
}
