/*
 * Supplies a stories list's item count and its currently selected index.
 */
package com.yandex.plus.home.feature.webviews.internal.stories.list;

public interface StoriesItemSource {

    int getItemCount();

    int getSelectedIndex();
}
