/*
 * Builds ShapeImpl instances and sets the blend mode after construction. The $default variant
 * fills in omitted arguments according to mask bits.
 */
package ui.shapes;

import ui.unit.IntOffset;
import ui.unit.PackedIntSize;

import androidx.compose.ui.graphics.D0_2;
import androidx.compose.ui.graphics.J0_2;

public abstract class ShapeKt {
    public static final ShapeImpl createShape(J0_2 source, long offset, long size, int blendMode) {
        ShapeImpl shapeImpl = new ShapeImpl(source, offset, size, null);
        shapeImpl.setBlendMode(blendMode);
        return shapeImpl;
    }

    /**
     * Bit 2 sets the offset to zero, bit 4 takes the size from the source, and bit 8 picks the
     * default blend mode.
     */
    public static ShapeImpl createShape$default(J0_2 source, long offset, long size, int blendMode, int mask, Object unused) {
        if ((mask & 2) != 0) {
            offset = IntOffset.Companion.getZero();
        }
        // A source whose q() is 100 and r() is 50 packs to 429496729650. Masking r() stops a
        // negative value from spilling into the high half.
        if ((mask & 4) != 0) {
            // Width goes into the high 32 bits, height into the low 32 bits
            size = PackedIntSize.fromPacked((((long) source.q()) << 32) | (((long) source.r()) & 0xffffffffL));
        }
        if ((mask & 8) != 0) {
            blendMode = D0_2.a.a();
        }
        return ShapeKt.createShape(source, offset, size, blendMode);
    }
}
