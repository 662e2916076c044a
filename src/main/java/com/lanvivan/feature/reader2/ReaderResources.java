/*
 * Empty holder class; its private constructor prevents any instance.
 */
package com.lanvivan.feature.reader2;

public final class ReaderResources {
   private ReaderResources() {
   }
}
