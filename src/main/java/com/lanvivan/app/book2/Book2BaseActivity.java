package com.lanvivan.app.book2;

import com.lanvivan.architecture.activity.BaseActivity;

/**
 * Shared base of the book, audiobook and comicbook activities.
 */
public abstract class Book2BaseActivity extends Hilt_Book2BaseActivity {

    /**
     * Re-exposes the BaseActivity value so callers can use this class name.
     */
    public static final int VIEW_FLAGS = BaseActivity.VIEW_FLAGS;

}
