/*
 * Folds 64-bit values into 32-bit hashes by XOR-ing each value's high and low halves, then XOR-ing
 * two such hashes together.
 */
package app.platform2;

public class LongHashes {
    private LongHashes() {
    }

    public static int hash(long value) {
        return (int) (value ^ (value >>> 32));
    }

    public static int combineHash(long first, long second) {
        return hash(first) ^ hash(second);
    }
}
