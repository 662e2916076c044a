/*
 * Empty marker interface with no methods.
 */
package com.lanvivan.reader.book;

public interface ReaderMarker {}
