package com.lanvivan.app;

import sync.progress2.PagedList;

/**
 * Exposes three separate PagedList instances under distinct accessors.
 */
public interface DependencyProvider {

    PagedList getPrimaryService();

    PagedList getSecondaryService();

    PagedList getTertiaryService();
}
