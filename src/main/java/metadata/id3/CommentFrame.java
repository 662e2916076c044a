/*
 * Holds an ID3 COMM comment frame: a language, a description and the comment text. It provides
 * value equality and hashing that accept nulls, plus a readable text form.
 */
package metadata.id3;

import java.util.Objects;

public final class CommentFrame extends Id3Frame {
    public final String description;
    public final String language;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");

        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public boolean equals(Object o4) {
        if (this == o4) {
            return true;
        }

        if (o4 == null || CommentFrame.class != o4.getClass()) {
            return false;
        }

        CommentFrame commentFrame = (CommentFrame) o4;

        // Objects.equals matches a null field only with null, so two frames that both lack a
        // description can still be equal.
        if (!Objects.equals(this.description, commentFrame.description) || !Objects.equals(this.language, commentFrame.language) || !Objects.equals(this.text, commentFrame.text)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int i4 = 0;
        String str = this.language;
        // Combines language, description and text in that order, counting each null as 0. The
        // result is ((527 + h(language)) * 31 + h(description)) * 31 + h(text).
        int iHashCode = (527 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        int iHashCode2 = (iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.text;
        if (str3 != null) {
            i4 = str3.hashCode();
        }

        return iHashCode2 + i4;
    }

    @Override
    public String toString() {
        return id + ": language=" + language + ", description=" + description + ", text=" + text;
    }
}
