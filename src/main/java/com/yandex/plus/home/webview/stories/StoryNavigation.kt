/*
 * Two ways of moving between stories: on to the next, or back to the previous.
 */
package com.yandex.plus.home.webview.stories

public enum class StoryNavigation {
    SHOW_NEXT_STORY,
    SHOW_PREV_STORY
}
