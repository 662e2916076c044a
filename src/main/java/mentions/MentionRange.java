/*
 * Records a mention's '@' index and end; content starts one character after the '@'.
 */
package mentions;

public class MentionRange {
    final int atIndex;
    final int contentStart;
    final int end;

    MentionRange(int atIndex, int end) {
        this.atIndex = atIndex;
        this.contentStart = atIndex + 1;
        this.end = end;
    }
}
