/*
 * Groups fixed int values into two nested holders, Id and layout, each with a private constructor.
 * As compile-time constants, the values are inlined into any code that reads them.
 */
package com.lanvivan.feature.reader2.tableOfContents.impl;

public final class TableOfContentsImplResources {

    private TableOfContentsImplResources() {
    }

    public static final class Id {
        public static final int chapter_progress = 2131427919;
        public static final int chapter_title = 2131427920;

        private Id() {
        }
    }

    public static final class layout {
        public static final int view_contents_chapter_reader2 = 2131624839;

        private layout() {
        }
    }
}
