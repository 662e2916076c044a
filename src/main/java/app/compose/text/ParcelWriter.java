/*
 * Serializes a style into a Parcel as tag byte plus value pairs, writing only the fields that are
 * set, and encodes the result as Base64 for ParcelReader. The tag numbers and value layouts here
 * must match ParcelReader.readSpanStyle, or reading will fall out of step. toBase64 returns
 * everything written since construction or the last reset, and reset swaps in a fresh parcel so
 * the writer can be reused.
 */
package app.compose.text;

import textstyle.AdminsSearchManager;
import textstyle.ChatSyncIfAllowedAction;
import textstyle.TextColorHolder;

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

public final class ParcelWriter {
    /**
     * Not final because reset replaces it.
     */
    private Parcel parcel;

    public ParcelWriter() {
        this.parcel = Parcel.obtain();
    }

    public final void writeByte(byte b) {
        this.parcel.writeByte(b);
    }

    public final void writeFloat(float f) {
        this.parcel.writeFloat(f);
    }

    public final void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    public final void writeLong(long j) {
        this.parcel.writeLong(j);
    }

    /**
     * Fields are written in fixed tag order 1 to 12. A field is skipped when it is null, when it
     * is a color equal to s0_2.b.f(), or when it is a text unit that equals the unspecified value.
     * For example, a style with only a font weight produces tag 3 followed by one int.
     */
    public final void writeSpanStyle(E_2 spanStyle) {
        long color = spanStyle.g();
        s0_2.a_2 companion = s0_2.b;
        if (!s0_2.n(color, companion.f())) {
            writeByte((byte) 1);
            writeColor(spanStyle.g());
        }
        if (!ColorDefaults.areEqual(spanStyle.k(), ColorDefaults.companion.getUnspecified())) {
            writeByte((byte) 2);
            writeTextUnit(spanStyle.k());
        }
        F_2 fontWeight = spanStyle.n();
        if (fontWeight != null) {
            writeByte((byte) 3);
            writeFontWeight(fontWeight);
        }
        B fontStyle = spanStyle.l();
        if (fontStyle != null) {
            int i = fontStyle.i();
            writeByte((byte) 4);
            writeFontStyle(i);
        }
        C_2 fontSynthesis = spanStyle.m();
        if (fontSynthesis != null) {
            int m = fontSynthesis.m();
            writeByte((byte) 5);
            writeFontFamily(m);
        }
        String fontFeatureSettings = spanStyle.j();
        if (fontFeatureSettings != null) {
            writeByte((byte) 6);
            writeString(fontFeatureSettings);
        }
        if (!ColorDefaults.areEqual(spanStyle.o(), ColorDefaults.companion.getUnspecified())) {
            writeByte((byte) 7);
            writeTextUnit(spanStyle.o());
        }
        AdminsSearchManager baselineShift = spanStyle.e();
        if (baselineShift != null) {
            float j = baselineShift.unbox();
            writeByte((byte) 8);
            // writeFontSize writes just the float, which is the single value the reader expects
            // for tag 8.
            writeFontSize(j);
        }
        ChatSyncIfAllowedAction textGeometricTransform = spanStyle.u();
        if (textGeometricTransform != null) {
            writeByte((byte) 9);
            writeOffset(textGeometricTransform);
        }
        if (!s0_2.n(spanStyle.d(), companion.f())) {
            writeByte((byte) 10);
            writeColor(spanStyle.d());
        }
        TextColorHolder textDecoration = spanStyle.s();
        if (textDecoration != null) {
            writeByte((byte) 11);
            writeTextDecoration(textDecoration);
        }
        l1_2 shadow = spanStyle.r();
        if (shadow != null) {
            writeByte((byte) 12);
            writeShadow(shadow);
        }
    }

    public final void writeFontWeight(F_2 fontWeight) {
        writeInt(fontWeight.l());
    }

    /**
     * B.b.a() is written as 1. B.b.b() and any other value are written as 0, which the reader maps
     * back to B.b.b().
     */
    public final void writeFontStyle(int i) {
        B.a_2 companion = B.b;
        if (B.f(i, companion.b())) {
            writeByte((byte) 0);
        } else if (B.f(i, companion.a())) {
            writeByte((byte) 1);
        } else {
            writeByte((byte) 0);
        }
    }

    /**
     * The values a(), d() and c() are written as 1, 2 and 3. The value b() and anything unmatched
     * are written as 0.
     */
    public final void writeFontFamily(int i) {
        C_2.a_2 companion = C_2.b;
        if (C_2.h(i, companion.b())) {
            writeByte((byte) 0);
        } else if (C_2.h(i, companion.a())) {
            writeByte((byte) 1);
        } else if (C_2.h(i, companion.d())) {
            writeByte((byte) 2);
        } else if (C_2.h(i, companion.c())) {
            writeByte((byte) 3);
        } else {
            writeByte((byte) 0);
        }
    }

    public final void writeFontSize(float f) {
        writeFloat(f);
    }

    /**
     * Writes a type byte, then the float value whenever the type is not unspecified. For example,
     * an sp unit writes 1 followed by its float, while an unspecified unit writes only 0.
     */
    public final void writeTextUnit(long j) {
        byte b;
        long g = ColorDefaults.getType(j);
        ChatFilterParams2.Companion companion = ChatFilterParams2.companion;
        if (ChatFilterParams2.areEqual(g, companion.getUnspecified())) {
            b = 0;
        } else if (ChatFilterParams2.areEqual(g, companion.getSp())) {
            b = 1;
        } else {
            b = ChatFilterParams2.areEqual(g, companion.getEm()) ? (byte) 2 : (byte) 0;
        }
        writeByte(b);
        if (!ChatFilterParams2.areEqual(ColorDefaults.getType(j), companion.getUnspecified())) {
            writeFloat(ColorDefaults.getValue(j));
        }
    }

    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    public final void writeTextDecoration(TextColorHolder textColorHolder) {
        writeInt(textColorHolder.getMask());
    }

    /**
     * The x offset is taken from the high 32 bits of the packed offset and y from the low 32 bits.
     * readShadow repacks them in the same positions.
     */
    public final void writeShadow(l1_2 shadow) {
        writeColor(shadow.c());
        writeFloat(Float.intBitsToFloat((int) (shadow.d() >> 32)));
        writeFloat(Float.intBitsToFloat((int) (shadow.d() & 4294967295L)));
        writeFloat(shadow.b());
    }

    public final void writeOffset(ChatSyncIfAllowedAction chatSyncIfAllowedAction) {
        writeFloat(chatSyncIfAllowedAction.getX());
        writeFloat(chatSyncIfAllowedAction.getY());
    }

    public final void writeColor(long j) {
        writeLong(j);
    }

    /**
     * marshall captures the whole parcel. Flag 0 is Base64.DEFAULT, the flag the reader decodes
     * with.
     */
    public final String toBase64() {
        return Base64.encodeToString(this.parcel.marshall(), 0);
    }

    /**
     * The old parcel is recycled and a new one is obtained, so the next toBase64 contains only
     * what is written after this call.
     */
    public final void reset() {
        this.parcel.recycle();
        this.parcel = Parcel.obtain();
    }
}
