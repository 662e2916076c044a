/*
 * Decodes a Base64 string into a Parcel and reads typed values back in the order ParcelWriter
 * wrote them. One parcel position is shared by every read method, so the methods must be called in
 * the same order the data was written. readSpanStyle drives the other readers: it reads a tag
 * byte, reads the value for that tag, and repeats until the data runs out or a known tag lacks
 * enough remaining bytes.
 */
package app.compose.text;

import textstyle.AdminsSearchManager;
import textstyle.ChatSyncIfAllowedAction;
import textstyle.TextColorHolder;

import textunit.AchievementsScreenKt;
import textunit.ChatFilterParams2;
import textunit.ColorDefaults;

import android.os.Parcel;
import android.util.Base64;

import androidx.compose.ui.graphics.l1_2;
import androidx.compose.ui.graphics.s0_2;
import androidx.compose.ui.text.E_2;
import androidx.compose.ui.text.font.B;
import androidx.compose.ui.text.font.C_2;
import androidx.compose.ui.text.font.F_2;

import geometry.TimeUnit2;

import kotlin.ULong;
import kotlin.collections.CollectionsKt;

public final class ParcelReader {
    /**
     * Every read advances this parcel's position, so a value read out of order shifts all later
     * reads.
     */
    private final Parcel parcel = Parcel.obtain();

    public ParcelReader(String str) {
        // Flag 0 is Base64.DEFAULT, the same flag ParcelWriter.toBase64 encodes with.
        byte[] decode = Base64.decode(str, 0);
        this.parcel.unmarshall(decode, 0, decode.length);
        // The position is rewound to the start so that the first read sees the first written
        // value.
        this.parcel.setDataPosition(0);
    }

    private final int dataAvailable() {
        return this.parcel.dataAvail();
    }

    private final float readFloat() {
        return this.parcel.readFloat();
    }

    private final float readFloatUnit() {
        return AdminsSearchManager.create(readFloat());
    }

    private final int readInt() {
        return this.parcel.readInt();
    }

    /**
     * The raw 64 bits of the long are kept as the ULong value.
     */
    private final long readULong() {
        return ULong.constructor_impl(this.parcel.readLong());
    }

    private final byte readByte() {
        return this.parcel.readByte();
    }

    private final String readString() {
        return this.parcel.readString();
    }

    /**
     * Consumes one long, the value written by ParcelWriter.writeColor.
     */
    public final long readColor() {
        return s0_2.i(readULong());
    }

    /**
     * Tag 1 maps to C_2.b.a(), 2 to C_2.b.d() and 3 to C_2.b.c(). Tag 0 and any unknown byte map
     * to C_2.b.b(). This is the inverse of ParcelWriter.writeFontFamily.
     */
    public final int readFontFamily() {
        byte readByte = readByte();
        if (readByte != 0) {
            if (readByte != 1) {
                if (readByte != 2) {
                    if (readByte != 3) {
                        return C_2.b.b();
                    }
                    return C_2.b.c();
                }
                return C_2.b.d();
            }
            return C_2.b.a();
        }
        return C_2.b.b();
    }

    /**
     * Tag 1 maps to B.b.a(). Tag 0 and any other byte map to B.b.b(), which mirrors
     * ParcelWriter.writeFontStyle.
     */
    public final int readFontStyle() {
        byte readByte = readByte();
        if (readByte != 0) {
            if (readByte != 1) {
                return B.b.b();
            }
            return B.b.a();
        }
        return B.b.b();
    }

    public final F_2 readFontWeight() {
        return new F_2(readInt());
    }

    /**
     * Reads the color, the x and y offsets and the blur radius in the order
     * ParcelWriter.writeShadow writes them: one long and three floats, 20 bytes in all.
     */
    private final l1_2 readShadow() {
        long color = readColor();
        float offsetX = readFloat();
        float offsetY = readFloat();
        // both offset components are packed into one long: x in the high bits, y in the low bits
        long offset = TimeUnit2.create((Float.floatToRawIntBits(offsetY) & 0xffffffffL) | ((long) Float.floatToRawIntBits(offsetX) << 32));
        float blurRadius = readFloat();
        return new l1_2(color, offset, blurRadius, null);
    }

    /**
     * Java evaluates arguments left to right, so the first float read becomes the first
     * constructor argument. This matches writeOffset, which writes getX before getY.
     */
    private final ChatSyncIfAllowedAction readOffset() {
        return new ChatSyncIfAllowedAction(readFloat(), readFloat());
    }

    public final E_2 readSpanStyle() {
        // Starts with every field at its default, so any tag that never appears keeps its default
        // value.
        SpanStyleBuilder spanStyleBuilder = new SpanStyleBuilder(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16383, null);
        // For example, if tag 1 arrives with at least 8 bytes left, the color is set and the loop
        // continues. If tag 12 arrives with only 10 bytes left, the loop breaks and the style is
        // built from the fields read so far.
        while (this.parcel.dataAvail() > 1) {
            byte readByte = readByte();
            if (readByte == 1) {
                if (dataAvailable() >= 8) {
                    spanStyleBuilder.setColor(readColor());
                    continue;
                }
            } else if (readByte == 2) {
                if (dataAvailable() >= 5) {
                    spanStyleBuilder.setFontSize(readTextUnit());
                    continue;
                }
            } else if (readByte == 3) {
                if (dataAvailable() >= 4) {
                    spanStyleBuilder.setFontWeight(readFontWeight());
                    continue;
                }
            } else if (readByte == 4) {
                if (dataAvailable() >= 1) {
                    spanStyleBuilder.setFontStyle(B.c(readFontStyle()));
                    continue;
                }
            } else if (readByte == 5) {
                if (dataAvailable() >= 1) {
                    spanStyleBuilder.setFontSynthesis(C_2.e(readFontFamily()));
                    continue;
                }
            } else if (readByte == 6) {
                // Tag 6 has no size check before its string is read.
                spanStyleBuilder.setFontFeatureSettings(readString());
                continue;
            } else if (readByte == 7) {
                if (dataAvailable() >= 5) {
                    spanStyleBuilder.setLetterSpacing(readTextUnit());
                    continue;
                }
            } else if (readByte == 8) {
                if (dataAvailable() >= 4) {
                    // The baseline shift is a single float, written by the writer under tag 8.
                    spanStyleBuilder.setBaselineShift(AdminsSearchManager.box(readFloatUnit()));
                    continue;
                }
            } else if (readByte == 9) {
                if (dataAvailable() >= 8) {
                    spanStyleBuilder.setTextGeometricTransform(readOffset());
                    continue;
                }
            } else if (readByte == 10) {
                if (dataAvailable() >= 8) {
                    spanStyleBuilder.setBackground(readColor());
                    continue;
                }
            } else if (readByte == 11) {
                if (dataAvailable() >= 4) {
                    spanStyleBuilder.setTextDecoration(readTextDecoration());
                    continue;
                }
            } else if (readByte == 12) {
                if (dataAvailable() >= 20) {
                    spanStyleBuilder.setShadow(readShadow());
                    continue;
                }
            } else {
                // unknown tags are skipped
                continue;
            }
            // not enough data left for the value of the tag
            break;
        }
        // An empty or fully consumed parcel yields a style with all defaults.
        return spanStyleBuilder.build();
    }

    /**
     * Tag 1 means sp and tag 2 means em; these are followed by a float value. Tag 0 or any other
     * byte gives the unspecified text unit and reads no float, which matches writeTextUnit
     * omitting the float for unspecified units.
     */
    public final long readTextUnit() {
        long unit;
        byte readByte = readByte();
        ChatFilterParams2.Companion companion = ChatFilterParams2.companion;
        if (readByte == 0) {
            unit = companion.getUnspecified();
        } else if (readByte == 1) {
            unit = companion.getSp();
        } else if (readByte != 2) {
            unit = companion.getUnspecified();
        } else {
            unit = companion.getEm();
        }
        if (ChatFilterParams2.areEqual(unit, companion.getUnspecified())) {
            return ColorDefaults.companion.getUnspecified();
        }
        return AchievementsScreenKt.textUnitOf(readFloat(), unit);
    }

    /**
     * Only the underline and line-through mask bits are tested, and any other bits are ignored.
     * Both bits set give the combination of the two, one bit gives that decoration alone, and
     * neither gives getNone().
     */
    private final TextColorHolder readTextDecoration() {
        int readInt = readInt();
        TextColorHolder.Companion companion = TextColorHolder.companion;
        boolean z = true;
        boolean z2 = (companion.getUnderline().getMask() & readInt) != 0;
        if ((readInt & companion.getLineThrough().getMask()) == 0) {
            z = false;
        }
        if (z2 && z) {
            return companion.combine(CollectionsKt.listOf(new TextColorHolder[]{companion.getUnderline(), companion.getLineThrough()}));
        }
        if (z2) {
            return companion.getUnderline();
        }
        if (z) {
            return companion.getLineThrough();
        }
        return companion.getNone();
    }
}
