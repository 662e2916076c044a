/*
 * Adds a coloured email-domain suggestion after the typed text and keeps the cursor out of it.
 * Each text change cuts the old suggestion, which runs from the first ForegroundColorSpan to the
 * end, adds "@" if it is missing and appends a coloured domain. Selection moves past the start of
 * the suggestion are pulled back to it. Both callbacks edit the text they are notified about, so
 * each one guards against reentry with its own flag.
 */
package com.yandex.passport.internal.ui.login;

import android.text.Editable;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

public class DomainAutocompleteWatcher implements TextWatcher, SpanWatcher {
    private final String[] domains;
    private final int color;
    /**
     * Set while afterTextChanged runs, so the callbacks fired by its own edits return at once.
     */
    private boolean isUpdating = false;
    private boolean isSelectionUpdating = false;

    public DomainAutocompleteWatcher(String[] domains, int color) {
        this.domains = domains;
        this.color = color;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private String findDomain(String name) {
        for (String domain : domains) {
            // Array order breaks ties: the first domain that has the prefix wins.
            if (domain.startsWith(name)) {
                return domain;
            }
        }
        return null;
    }

    private int getColorSpanStart(Spannable s) {
        int result = s.length();
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        if (spans != null && spans.length > 0) {
            result = s.getSpanStart(spans[0]);
        }
        return result;
    }

    public void clearColorSpan(Spannable s) {
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        // After the span is removed, the former suggestion counts as typed text, because
        // getColorSpanStart then returns the full length.
        if (spans.length > 0) {
            s.removeSpan(spans[0]);
        }
    }

    @Override
    public void afterTextChanged(Editable domain) {
        if (isUpdating) {
            return;
        }

        isUpdating = true;
        int colorSpanStart = getColorSpanStart(domain);
        // Only suggestion text remains, for example after the user erased every typed character,
        // so the whole field is cleared.
        if (colorSpanStart == 0) {
            if (domain.length() > 0) {
                domain.clear();
            }
            isUpdating = false;
            return;
        }

        domain.delete(colorSpanStart, domain.length());

        int atSignIndex = TextUtils.indexOf(domain, "@");
        if (atSignIndex < 0) {
            domain.append("@");
            atSignIndex = domain.length() - 1;
        }
        int prefixStart = atSignIndex + 1;
        // Nothing has been typed after "@" yet, so the first domain is suggested. For "user" with
        // no span, colorSpanStart is 4 and "@" is appended at 4, so prefixStart is 5. The text
        // becomes "user@" plus domains[0], coloured from index 4.
        if (prefixStart <= 0 || colorSpanStart <= prefixStart) {
            domain.append(domains[0]);
        } else {
            String domainName = TextUtils.substring(domain, prefixStart, colorSpanStart);
            String foundDomain = findDomain(domainName);
            if (foundDomain != null) {
                // For "user@m", colorSpanStart is 6 and the first domain starting with "m"
                // replaces everything from index 5, so only the part from index 6 on is coloured.
                domain.replace(prefixStart, domain.length(), foundDomain);
            }
        }
        ForegroundColorSpan[] spans = domain.getSpans(0, domain.length(), ForegroundColorSpan.class);
        //noinspection ConstantConditions
        Object objectSpan = spans != null && spans.length > 0 ? spans[0] : new ForegroundColorSpan(color);
        domain.setSpan(objectSpan, colorSpanStart, domain.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        isUpdating = false;
    }

    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
        if (isSelectionUpdating) {
            return;
        }
        isSelectionUpdating = what == Selection.SELECTION_START || what == Selection.SELECTION_END;
        if (isSelectionUpdating) {
            int colorSpanStart = getColorSpanStart(text);
            if (colorSpanStart < nstart) {
                // Moves the selection boundary back to the start of the suggestion. The flag stops
                // the onSpanChanged call that this setSpan triggers from recursing.
                text.setSpan(what, colorSpanStart, colorSpanStart, Spanned.SPAN_POINT_POINT);
            }
            isSelectionUpdating = false;
        }
    }
}
