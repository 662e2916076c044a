/*
 * Chooses between a side-picking tinted bubble and a dark, precisely offset one.
 */
package com.yandex.bubbles

enum class BubbleStyle { CUSTOM_BACKGROUND, DARK }
