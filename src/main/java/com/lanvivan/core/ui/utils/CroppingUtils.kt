/*
 * Shortens titles over 40 characters for display by cutting at the earliest candidate break at
 * index 10 or later that is not between quotes or parentheses. cropTitle first unwraps a leading
 * quoted part, then lowers a running crop index through cropAtIndex for each dot that does not end
 * an abbreviation and for ':', '!', '?', '(' and ';'. Results are kept in a 16-entry LRU cache
 * keyed by the title being cropped, and an index error returns the title unchanged.
 */
package com.lanvivan.core.ui.utils

import android.util.LruCache
import com.lanvivan.common.logger.Logger
import kotlin.math.min

object CroppingUtils {

    private val openingQuotes = charArrayOf('“', '«', '‹')
    private val closingQuotes = charArrayOf('”', '»', '›')
    private val cache = LruCache<String, String>(16)

    /**
     * Checks only the last space-separated word: 2–3 characters, an upper-case letter or digit
     * first and '.' last, so "Dr." passes and "etc." does not.
     */
    private fun isAbbreviation(s: String): Boolean {
        val word = s.trim().let {
            if (' ' in it) {
                it.substring(it.lastIndexOf(' ') + 1)
            } else {
                it
            }
        }
        return word.length in 2..3 && (word[0].isUpperCase() || word[0].isDigit()) && word[word.length - 1] == '.'
    }

    /**
     * Does not match pairs: any '(' before index and any ')' after it count, even when they belong
     * to different pairs.
     */
    private fun isInsideParentheses(s: String, index: Int): Boolean {
        if ((0 until index).any { s[it] == '(' } && (index + 1 until s.length).any { s[it] == ')' }) {
            return true
        }
        return false
    }

    private fun isInsideQuotes(s: String, index: Int): Boolean {
        if ((0 until index).any { openingQuotes.contains(s[it]) } && (index + 1 until s.length).any { closingQuotes.contains(s[it]) }) {
            return true
        }
        return false
    }

    /**
     * Keeps the text from index 1 up to the first closing quote; when there is none, only the last
     * character is dropped.
     */
    private fun stripQuotes(s: String): String {
        val beginIndex = 1
        var endIndex = s.length - 1
        for (i in beginIndex until s.length) {
            if (closingQuotes.contains(s[i])) {
                endIndex = i
                break
            }
        }
        return s.substring(beginIndex, endIndex)
    }

    private fun cropAtIndex(s: String, currentCropIndex: Int, index: Int): Int {
        if (index < 10 || isInsideQuotes(s, index) || isInsideParentheses(s, index)) {
            return currentCropIndex
        }
        return min(currentCropIndex, index).coerceAtMost(s.length)
    }

    private fun cropAtChar(s: String, currentCropIndex: Int, ch: Char, isCropAllowed: Boolean): Int {
        if (ch in s) {
            // Only the first occurrence counts; isCropAllowed adds one so that a '!' or '?' stays
            // in the result.
            return cropAtIndex(s, currentCropIndex, s.indexOf(ch) + if (isCropAllowed) 1 else 0)
        }
        return currentCropIndex
    }

    fun cropTitle(title: String): String {
        return try {
            if (title.length <= 40) {
                title
            } else {
                when {
                    openingQuotes.contains(title[0]) -> {
                        cropTitle(stripQuotes(title))
                    }
                    else -> cache[title] ?: run {
                        var cropIndex = title.length
                        if (title.contains(".")) {
                            var lastDotIndex = -1
                            title.indices.filter { title[it] == '.' }.forEach { dotIndex ->
                                val substring = title.substring(lastDotIndex + 1, dotIndex + 1)
                                if (isAbbreviation(substring)) {
                                    lastDotIndex = dotIndex
                                } else {
                                    cropIndex = cropAtIndex(title, cropIndex, dotIndex)
                                }
                            }
                        }
                        cropIndex = cropAtChar(title, cropIndex, ':', isCropAllowed = false)
                        cropIndex = cropAtChar(title, cropIndex, '!', isCropAllowed = true)
                        cropIndex = cropAtChar(title, cropIndex, '?', isCropAllowed = true)
                        cropIndex = cropAtChar(title, cropIndex, '(', isCropAllowed = false)
                        cropIndex = cropAtChar(title, cropIndex, ';', isCropAllowed = false)
                        return title.substring(0, cropIndex).trim().also {
                            cache.put(title, it)
                        }
                    }
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            val priority = Logger.Priority.ERROR
            // Logged only at or above Logger's minimum priority; the title is returned uncropped
            // either way.
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "CroppingUtils", "Unable to crop title '$title'", e)
            }
            title
        }
    }
}
