package com.yandex.metrica.push.utils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Maps each placeholder key to the Placeholder that handles it; a later registration that declares
 * the same key replaces the earlier owner.
 */
public class PlaceholderReplacer {

    private final Map<String, Placeholder> placeholders;

    public interface Placeholder {
        @NonNull
        List<String> getKeys();

        String replacement(@NonNull String key);
    }

    // the arguments are not used
    public PlaceholderReplacer(String first, String second) {
        // Iteration order over this HashMap is unspecified, so when one replacement produces text
        // containing another key, the result depends on that order.
        placeholders = new HashMap<>();
    }

    /**
     * Returns this so registrations can be chained.
     */
    public PlaceholderReplacer register(@NonNull Placeholder placeholder) {
        for (String key : placeholder.getKeys()) {
            this.placeholders.put(key, placeholder);
        }
        return this;
    }

    public String replacePlaceholders(@NonNull String text) {
        for (Map.Entry<String, Placeholder> entry : placeholders.entrySet()) {
            // The key is wrapped as a regex matching a literal "{key}", so regex metacharacters
            // inside the key itself are not escaped; for key "name" the pattern is "[{]name[}]".
            String formattedPlaceholderKey = String.format("%s%s%s",
                "[{]", entry.getKey(), "[}]");
            // matches() must cover the whole text, so "." is allowed to cross line breaks to find a
            // placeholder in multi-line text.
            if (text.matches(String.format("(?s).*%s.*", formattedPlaceholderKey))) {
                // The replacement string is quoted, so a "$" or "\" in it is kept as literal text.
                text = text.replaceAll(formattedPlaceholderKey,
                    Matcher.quoteReplacement(entry.getValue().replacement(entry.getKey())));
            }
        }
        return text;
    }
}
