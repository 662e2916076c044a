package com.yandex.plus.bdui.query;

/**
 * Singleton item whose only state is the display name passed to the parent; use INSTANCE, since
 * the constructor is private.
 */
final class QueryBody extends NamedItems.NamedItem {

    public static final QueryBody INSTANCE = new QueryBody();

    private QueryBody() {
        super("Query body");
    }
}
