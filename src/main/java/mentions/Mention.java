package mentions;

/**
 * One "@guid" mention found in a message text: the mentioned user's id and the range it covers
 * (start at the '@', end exclusive).
 */
public class Mention {
    private final String username;
    private final int start;
    private final int end;

    Mention(String username, int start, int end) {
        this.username = username;
        this.start = start;
        this.end = end;
    }

    public String getUsername() {
        return username;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
