/*
 * A source with one read method, plus five empty sub-interfaces that tag Readables by kind without
 * adding members.
 */
package app.flags2;

public interface Readable {
    Object read();

    public interface CacheReadable extends Readable {
    }

    public interface FlowReadable extends Readable {
    }

    public interface LiveReadable extends Readable {
    }

    public interface StoreReadable extends Readable {
    }

    public interface ValueReadable extends Readable {
    }
}
