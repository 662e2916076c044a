package com.lanvivan.reader.book;

/**
 * Reader exception with a fixed message.
 */
public final class ReaderException extends Exception {
  /**
   * The message is kept in a separate field and returned by the override, not passed to super.
   */
  private final String message;

  public ReaderException(String message) {
    this.message = message;
  }

  @Override
  public String getMessage() {
    return message;
  }
}
