/*
 * Rewrites rich text whose items are referenced in the text by placeholders of the form {{key}}.
 * applyLinkFilter replaces the placeholders of unsupported links with the link's data and drops
 * those items, keeping every other item and placeholder. toPlainText replaces every placeholder
 * with its item's data or alt text. Both first find all literal occurrences of a placeholder and
 * then replace them from last to first.
 */
package com.yandex.plus.pay.ui.common.api.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.yandex.plus.pay.internal.model.BelveRenRichText
import com.yandex.plus.pay.internal.model.BelveRenRichText.Item.Highlight
import com.yandex.plus.pay.internal.model.BelveRenRichText.Item.Icon
import com.yandex.plus.pay.internal.model.BelveRenRichText.Item.Link
import com.yandex.plus.pay.internal.model.BelveRenRichText.Item.TextColor

public fun BelveRenRichText.applyLinkFilter(
    isLinkSupported: (String) -> Boolean,
): BelveRenRichText {
    val builder = StringBuilder(text)
    val actualItems = mutableListOf<BelveRenRichText.Item>()
    itemsByKey().forEach { (key, item) ->
        when (item) {
            is BelveRenRichText.Item.Link -> {
                if (!isLinkSupported(item.link)) {
                    // For "Go {{a}} now" with data "here", the single range 3..7 is replaced,
                    // giving "Go here now".
                    builder.replaceRanges(builder.findAllRanges(key), item.data)
                } else {
                    actualItems.add(item)
                }
            }
            is Highlight,
            is Icon,
            is BelveRenRichText.Item.Strikethrough,
            is BelveRenRichText.Item.Text,
            is TextColor -> actualItems.add(item)
        }
    }
    return BelveRenRichText(
        text = builder.toString(),
        items = actualItems
    )
}

/**
 * Items sharing a key collapse to the last one, so each placeholder is processed once.
 */
private fun BelveRenRichText.itemsByKey() = items.associateBy { "{{${it.key}}}" }

/**
 * Ranges come from the text before any replacement, so they are applied from last to first to keep
 * the offsets of the remaining ranges valid when replacement length differs from the placeholder.
 */
private fun StringBuilder.replaceRanges(
    rangesToReplace: List<IntRange>,
    replacement: String
) = rangesToReplace.asReversed().forEach { replace(it.first, it.last + 1, replacement) }

private fun SpannableStringBuilder.replaceRangesWithSpans(
    rangesToReplace: List<IntRange>,
    replacement: String,
    typeface: List<Any>,
) {
    rangesToReplace.asReversed().forEach { range ->
        replace(range.first, range.last + 1, replacement)
        // The span starts where the range started and its exclusive end is first plus the
        // replacement length, so for range 3..7 and "here" it covers 3 until 7.
        val spanRange = range.first..range.first + replacement.length
        typeface.forEach {
            setSpan(it, spanRange.start, spanRange.endInclusive, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}

private fun CharSequence.findAllRanges(s: String): List<IntRange> {
    // LITERAL keeps the braces of the placeholder from being read as regex syntax; matches do not
    // overlap.
    return s.toRegex(RegexOption.LITERAL).findAll(this).map(MatchResult::range).toList()
}

public fun BelveRenRichText.toPlainText(): String {
    val builder = SpannableStringBuilder(text)
    itemsByKey().forEach { (key, item) ->
        val ranges = builder.findAllRanges(key)
        when (item) {
            is Highlight,
            is Icon,
            is Link,
            is BelveRenRichText.Item.Strikethrough,
            is BelveRenRichText.Item.Text,
            is TextColor,
            -> {
                // Either data or altText must be present, otherwise the whole conversion fails.
                val replacement = item.data ?: item.altText
                    ?: throw IllegalArgumentException("error ")
                // No spans are passed, so this only substitutes text.
                builder.replaceRangesWithSpans(ranges, replacement, emptyList())
            }
        }
    }
    return builder.toString()
}
