/*
 * Empty holder class; its private constructor prevents any instance.
 */
package com.lanvivan.feature.reader2.blocknote.api;

public final class BlocknoteApiResources {
   private BlocknoteApiResources() {
   }
}
