/*
 * Watches text edits and reports the mention query being typed. After each change it scans back
 * from the end of the change for an '@', validates it, and passes the text after the '@', with its
 * range, to the MentionsSuggestBrick. lastQuery suppresses repeats, so the listener hears only
 * about changed queries, including a null query when a mention ends.
 */
package mentions;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Objects;

class MentionTextWatcher implements TextWatcher {
    private final MentionsSuggestBrick listener;
    private final InputTextController checker;
    private String lastQuery;

    MentionTextWatcher(MentionsSuggestBrick listener, InputTextController checker) {
        this.listener = listener;
        this.checker = checker;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For 'hi @bob' after typing the final 'b', start 6 and count 1 give end 7. The scan stops
        // at index 3 and yields the query 'bob' over [4, 7).
        int end = start + count;
        int index, spaceCount;
        // Walk back from the end of the change looking for '@'
        for (index = end - 1, spaceCount = 0; index >= 0; index--) {
            char c = s.charAt(index);
            if (c == '@') {
                break;
            } else if (Character.isWhitespace(c)) {
                // One whitespace after the '@' is tolerated, so '@ann lee' still counts. A second
                // whitespace stops the scan on a non-'@' character, which clears the mention.
                if (++spaceCount > 1) {
                    // Stop at the second whitespace
                    break;
                }
            }
        }

        if (isMentionStart(s, index, spaceCount)) {
            MentionRange mentionRange = new MentionRange(index, end);
            dispatch(s.subSequence(mentionRange.contentStart, mentionRange.end).toString(), mentionRange);
        } else {
            clearMention();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void clearMention() {
        dispatch(null, new MentionRange(-1, -1));
    }

    private boolean isMentionStart(CharSequence text, int index, int spaceCount) {
        // The '@' must start a word and must not lie inside an existing mention according to the
        // controller. If the scan found no '@', index is -1 and the first check rejects it.
        return index >= 0
                && text.charAt(index) == '@'
                && (index == 0 || Character.isWhitespace(text.charAt(index - 1)))
                && !this.checker.isInsideMention(index)
                && spaceCount < 2;
    }

    private void dispatch(String query, MentionRange range) {
        // Objects.equals accepts null, so consecutive clears send only one null query.
        if (!Objects.equals(query, lastQuery)) {
            lastQuery = query;
            listener.startSuggestQuery(query, range);
        }
    }
}
