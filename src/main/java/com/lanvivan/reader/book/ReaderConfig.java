/*
 * Singleton that exposes one shared PublishRelay of strings, plus a constant limit of 8.
 */
package com.lanvivan.reader.book;

import com.jakewharton.rxrelay2.PublishRelay;

public final class ReaderConfig {
  public static final ReaderConfig instance = new ReaderConfig();
  /**
   * Static, so every caller of getDefaults gets the same relay; a PublishRelay delivers values
   * only to subscribers attached when accept is called and replays nothing.
   */
  private static final PublishRelay<String> defaults = PublishRelay.create();
  /**
   * A compile-time constant, so javac copies the value 8 into callers; changing it requires
   * recompiling them.
   */
  public static final int defaultLimit = 8;

  private ReaderConfig() {
  }

  public final PublishRelay<String> getDefaults() {
    return defaults;
  }
}
