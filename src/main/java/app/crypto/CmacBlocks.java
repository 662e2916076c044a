package app.crypto;

import java.util.Arrays;

public final class CmacBlocks {
    private CmacBlocks() {
    }

    // Pads a partial block with a 0x80 byte followed by zeros.
    public static byte[] pad(byte[] block) {
        if (block.length >= 16) {
            throw new IllegalArgumentException("x must be smaller than a block.");
        }
        // A 3-byte input keeps bytes 0-2, gets 0x80 at index 3, and zeros after that.
        byte[] copyOf = Arrays.copyOf(block, 16);
        copyOf[block.length] = -128;
        return copyOf;
    }

    // Shifts the block left by one bit, reducing with 0x87 when the top bit was set.
    public static byte[] doubleBlock(byte[] block) {
        if (block.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++) {
            result[i] = (byte) ((block[i] << 1) & 254);
            if (i < 15) {
                result[i] = (byte) (result[i] | ((byte) ((block[i + 1] >> 7) & 1)));
            }
        }
        // Sign extension makes block[0] >> 7 either -1 or 0, so 0x87 is applied only when the top
        // bit fell off.
        result[15] = (byte) (result[15] ^ ((byte) ((block[0] >> 7) & 135)));
        return result;
    }
}
