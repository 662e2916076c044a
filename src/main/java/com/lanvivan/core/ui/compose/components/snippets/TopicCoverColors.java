/*
 * Picks the colors for a topic cover, switching between the app theme's regular palette and its
 * onyx palette depending on whether the onyx theme is active. Each getter must run inside
 * composition with the current Composer. It opens a replaceable group, brackets its work with
 * trace events only while tracing is on, and closes the group before returning a packed color
 * long. Background and letter color each open a second, branch-specific group; the box colors
 * instead return a fixed constant color under the onyx theme. The single INSTANCE holds no state.
 */
package com.lanvivan.core.ui.compose.components.snippets;

import app.theme.Theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

import com.lanvivan.core.ui.compose.utils.onyx.OnyxComposeUtilsKt;

final class TopicCoverColors {
    public static final TopicCoverColors INSTANCE = new TopicCoverColors();

    private TopicCoverColors() {
    }

    /**
     * Returns the theme's onyxBackground under the onyx theme and its background otherwise; i is
     * used only as the flags reported to the trace event.
     */
    public final long getBackground(Composer composer, int i) {
        long background;
        composer.startReplaceableGroup(248406406);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(248406406, i, -1, "com.lanvivan.core.ui.compose.components.snippets.TopicCover.<get-background> (TopicSnippet.kt:98)");
        }
        // Each branch opens a group with its own key so the composer can tell which path ran; the
        // endReplaceableGroup after the if closes whichever one was opened.
        if (!OnyxComposeUtilsKt.isOnyxTheme(composer, 0)) {
            composer.startReplaceableGroup(-1799610767);
            Theme theme = Theme.INSTANCE;
            background = theme.getColors(composer, 6).background();
        } else {
            composer.startReplaceableGroup(-1799609810);
            Theme theme2 = Theme.INSTANCE;
            background = theme2.getColors(composer, 6).onyxBackground();
        }
        composer.endReplaceableGroup();
        long j = background;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The outer group is closed last, after the inner group and the trace event, so the group
        // starts and ends stay properly nested.
        composer.endReplaceableGroup();
        return j;
    }

    /**
     * Same shape as getBackground, with the test inverted: the onyx theme gives onyxLetterColor
     * and any other theme gives letterColor, each under its own branch group key.
     */
    public final long getLetterColor(Composer composer, int i) {
        long letterColor;
        composer.startReplaceableGroup(1864552632);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1864552632, i, -1, "com.lanvivan.core.ui.compose.components.snippets.TopicCover.<get-letterColor> (TopicSnippet.kt:99)");
        }
        if (OnyxComposeUtilsKt.isOnyxTheme(composer, 0)) {
            composer.startReplaceableGroup(833718534);
            Theme theme = Theme.INSTANCE;
            letterColor = theme.getColors(composer, 6).onyxLetterColor();
        } else {
            composer.startReplaceableGroup(833719587);
            Theme theme2 = Theme.INSTANCE;
            letterColor = theme2.getColors(composer, 6).letterColor();
        }
        composer.endReplaceableGroup();
        long j = letterColor;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return j;
    }

    /**
     * Opens no inner group, so only the outer group is started and ended around the choice.
     */
    public final long getBox1Color(Composer composer, int i) {
        composer.startReplaceableGroup(-337575752);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-337575752, i, -1, "com.lanvivan.core.ui.compose.components.snippets.TopicCover.<get-box1Color> (TopicSnippet.kt:100)");
        }
        // Under the onyx theme the color is built from a constant ARGB int rather than read from
        // the theme; otherwise the theme's box1Color is used.
        long Color = OnyxComposeUtilsKt.isOnyxTheme(composer, 0) ? ColorKt.Color(862151523) : Theme.INSTANCE.getColors(composer, 6).box1Color();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return Color;
    }

    public final long getBox2Color(Composer composer, int i) {
        composer.startReplaceableGroup(893876602);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(893876602, i, -1, "com.lanvivan.core.ui.compose.components.snippets.TopicCover.<get-box2Color> (TopicSnippet.kt:101)");
        }
        // Same rule as box 1, with its own constant for the onyx theme and box2Color from the
        // theme otherwise.
        long Color = OnyxComposeUtilsKt.isOnyxTheme(composer, 0) ? ColorKt.Color(1717197402) : Theme.INSTANCE.getColors(composer, 6).box2Color();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return Color;
    }
}
