/*
 * Empty interface that declares no methods, so implementing it adds no members.
 */
package com.lanvivan.reader.book;

public interface ReaderEntryPoint {
}
