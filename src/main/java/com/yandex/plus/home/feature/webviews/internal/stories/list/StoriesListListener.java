/*
 * Receives stories list events: page changes, opening, closing and dismissal; previousPosition is
 * a boxed Integer, so it may be null.
 */
package com.yandex.plus.home.feature.webviews.internal.stories.list;

public interface StoriesListListener {

    void onPageSelected(int position, Integer previousPosition);

    void onOpen();

    void onClose();

    void onDismiss();

}
