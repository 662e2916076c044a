/*
 * Turns raw text into display text by replacing each parsed mention with the name from
 * UserNameResolver. format first marks every mention with a MentionSpan and records its username.
 * It then walks the spans and swaps each marked range for the resolved name. The result holds the
 * rewritten text and the raw usernames in parse order.
 */
package com.yandex.messaging.internal;

import android.text.SpannableStringBuilder;

import app.di.factory.UserNameParams;
import app.di.factory.UserNameResolver;
import app.di.factory.UserNameResult;
import mentions.Mention;
import mentions.MentionParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class MentionFormatter {
    private final UserNameResolver userSource;

    /**
     * Result of format: the rewritten text, plus the usernames of all parsed mentions, including
     * those whose name did not resolve.
     */
    public static class FormattedText2 {
        public final List<String> mentions;
        public final String text;

        private FormattedText2(String text, List<String> mentions2) {
            this.text = text;
            this.mentions = mentions2;
        }
    }

    private static class MentionSpan {
        private final String username;

        MentionSpan(String username2) {
            this.username = username2;
        }

        static String usernameOf(MentionSpan span) {
            return span.username;
        }
    }

    @Inject
    public MentionFormatter(UserNameResolver userSource) {
        this.userSource = userSource;
    }

    public FormattedText2 format(String text) {
        List mentions = MentionParser.parse(text);
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        List<String> text2 = new ArrayList(mentions.size());
        Iterator it = mentions.iterator();
        while (it.hasNext()) {
            Mention mention = (Mention) it.next();
            span.setSpan(new MentionSpan(mention.getUsername()), mention.getStart(), mention.getEnd(), 0);
            text2.add(mention.getUsername());
        }
        // Spans are used instead of the parsed offsets because SpannableStringBuilder shifts later
        // spans when an earlier replacement changes the text length.
        for (MentionSpan spanFormat : span.getSpans(0, span.length(), MentionSpan.class)) {
            String str;
            UserNameResult uiName = this.userSource.resolve(new UserNameParams(MentionSpan.usernameOf(spanFormat), null));
            if (uiName.getName() != null) {
                str = uiName.getName();
            } else {
                // When no name resolves, the mention's text is removed rather than left as typed.
                str = "";
            }
            span.replace(span.getSpanStart(spanFormat), span.getSpanEnd(spanFormat), str);
        }
        return new FormattedText2(span.toString(), text2);
    }
}
