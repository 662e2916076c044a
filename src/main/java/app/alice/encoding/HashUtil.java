/*
 * Computes a 32-bit hash of a byte array into a long: four-byte little-endian blocks are
 * multiplied and mixed into the state, up to three leftover bytes are folded in, then a final
 * shift-and-multiply step spreads the bits.
 */
package app.alice.encoding;

public class HashUtil {
    private HashUtil() {
    }

    public static long hash(byte[] data) {
        // Hashes the whole array with seed 0; an empty array yields 0 because no block, tail or
        // mixing step changes a zero state.
        return hash(data, data.length, 0L);
    }

    // 32-bit MurmurHash2 over the first "length" bytes, kept in the low 32 bits of a long
    public static long hash(byte[] data, int length, long seed) {
        long hash = (seed ^ length) & 4294967295L;
        int blocks = length >>> 2;
        for (int block = 0; block < blocks; block++) {
            int index = block << 2;
            long k = ((long) (data[index] & 255) | (data[index + 1] & 255) << 8 | (data[index + 2] & 255) << 16
                    | (data[index + 3] & 255) << 24) * 1540483477L & 4294967295L;
            hash = (hash * 1540483477L & 4294967295L ^ (k ^ k >>> 24 & 4294967295L) * 1540483477L & 4294967295L)
                    & 4294967295L;
        }
        // Tail bytes start after the last whole block; for length 7, blocks is 1, offset is 4 and
        // remainder is 3, so bytes 4 to 6 are mixed.
        int offset = blocks << 2;
        int remainder = length & 3;
        if (remainder != 1) {
            if (remainder != 2) {
                if (remainder == 3) {
                    hash ^= (long) ((data[offset + 2] & 255) << 16);
                    hash ^= (long) ((data[offset + 1] & 255) << 8);
                    hash = (data[offset] & 255 ^ hash) * 1540483477L & 4294967295L;
                }
            } else {
                hash ^= (long) ((data[offset + 1] & 255) << 8);
                hash = (data[offset] & 255 ^ hash) * 1540483477L & 4294967295L;
            }
        } else {
            hash = (data[offset] & 255 ^ hash) * 1540483477L & 4294967295L;
        }
        long mixed = (hash >>> 13 & 4294967295L ^ hash) * 1540483477L & 4294967295L;
        return mixed ^ mixed >>> 15;
    }
}
