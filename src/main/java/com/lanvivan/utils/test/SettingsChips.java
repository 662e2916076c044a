/*
 * Renders WebViewDemoScreen with a fixed list holding one pair of a settings page URL and the
 * label "settings", instead of drawing text itself.
 */
package com.lanvivan.utils.test;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

final class SettingsChips implements Function2 {
    public static final SettingsChips instance = new SettingsChips();

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.c()) {
            $composer.n();
        } else {
            if (ComposerKt.J()) {
                ComposerKt.R(-1949825889, $changed, -1, "com.lanvivan.utils.test.ComposableSingletons$WebViewDemoActivityKt.lambda$-1949825889.<anonymous> (WebViewDemoActivity.kt:447)");
            }

            // The list has exactly one element, built by listOf from a single TuplesKt.to pair
            // whose first part is the URL and second part is the label.
            List<Pair<String, String>> links = CollectionsKt.listOf(TuplesKt.to("https://testing.reader.example/ru/@12345/settings/settings/settings", "settings"));
            // Nothing else is drawn here. The screen receives the list, null for its next two
            // parameters, the current composer, and 6 and 6 as trailing ints.
            WebViewDemoScreenKt.WebViewDemoScreen(links, null, null, $composer, 6, 6);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }

        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        this.render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
