/*
 * Writes the fields of a parcelable object in a tagged layout where each field opens with an int
 * holding the field id in its low 16 bits and the payload size in its high 16 bits. Fixed-size
 * values put 4 or 8 straight into that header. Variable-length values use writeStartHeader to
 * leave a length placeholder, which finishSizeField patches once the payload is written.
 * beginObjectHeader and finishObject frame a whole object the same way and must be called as a
 * pair around the field writes. Array and list writers give each element its own length through
 * writeParcelableWithSize.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {
    private ParcelWriter() {
    }

    // 20293 is the id of the header that wraps a whole object
    public static int beginObjectHeader(Parcel parcel) {
        // The returned position must be handed to finishObject after the last field; an object
        // nested inside another needs its own pair of calls.
        return writeStartHeader(parcel, 20293);
    }

    public static void finishObject(Parcel parcel, int start) {
        // For an object begun at position 0, start is 8; if the fields end at 48, this stores 40
        // at position 4 and leaves the cursor at 48.
        finishSizeField(parcel, start);
    }

    /**
     * A boolean takes a whole 4-byte int, 1 or 0, so id 3 gives the header 0x00040003.
     */
    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBooleanObject(Parcel parcel, int id, Boolean bool, boolean writeNull) {
        if (bool == null) {
            // With writeNull the field is kept as a bare header of size 0 and no payload; without
            // it nothing is written, and the other nullable writers below follow the same rule.
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        writeHeader(parcel, id, 4);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        // A Bundle's byte size is not known ahead, so it gets the 0xffff marker and a length
        // patched in after it is written.
        int start = writeStartHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishSizeField(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] bytes, boolean writeNull) {
        if (bytes == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = writeStartHeader(parcel, id);
        parcel.writeByteArray(bytes);
        finishSizeField(parcel, start);
    }

    public static void writeByteArrays(Parcel parcel, int id, byte[][] arrays, boolean writeNull) {
        if (arrays == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = writeStartHeader(parcel, id);
        int length = arrays.length;
        // The array count goes first, then each array through Parcel.writeByteArray, all inside
        // one patched length.
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            parcel.writeByteArray(arrays[index]);
        }
        finishSizeField(parcel, start);
    }

    public static void writeDouble(Parcel parcel, int id, double value) {
        // A double is 8 bytes, so id 2 gives the header 0x00080002.
        writeHeader(parcel, id, 8);
        parcel.writeDouble(value);
    }

    public static void writeDoubleObject(Parcel parcel, int id, Double value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        writeHeader(parcel, id, 8);
        parcel.writeDouble(value.doubleValue());
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        writeHeader(parcel, id, 4);
        parcel.writeFloat(value);
    }

    public static void writeFloatObject(Parcel parcel, int id, Float value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        writeHeader(parcel, id, 4);
        parcel.writeFloat(value.floatValue());
    }

    public static void writeBinder(Parcel parcel, int id, IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = writeStartHeader(parcel, id);
        // The binder goes in as a strong binder reference within a patched-length field.
        parcel.writeStrongBinder(binder);
        finishSizeField(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeIntArray(Parcel parcel, int id, int[] values, boolean writeNull) {
        if (values == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = writeStartHeader(parcel, id);
        parcel.writeIntArray(values);
        finishSizeField(parcel, start);
    }

    public static void writeIntegerList(Parcel parcel, int id, List<Integer> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = writeStartHeader(parcel, id);
        int size = list.size();
        // The list size comes first, then one int per element; each element is unboxed, so a null
        // element throws NullPointerException.
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            parcel.writeInt(list.get(index).intValue());
        }
        finishSizeField(parcel, start);
    }

    public static void writeIntegerObject(Parcel parcel, int id, Integer value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        writeHeader(parcel, id, 4);
        parcel.writeInt(value.intValue());
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeLongObject(Parcel parcel, int id, Long value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        writeHeader(parcel, id, 8);
        parcel.writeLong(value.longValue());
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = writeStartHeader(parcel, id);
        // The caller's flags are passed straight through to the object's own writeToParcel.
        parcelable.writeToParcel(parcel, flags);
        finishSizeField(parcel, start);
    }

    public static void writeShort(Parcel parcel, int id, short value) {
        writeHeader(parcel, id, 4);
        // The short is widened to a full 4-byte int, which is why the header size is 4.
        parcel.writeInt(value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = writeStartHeader(parcel, id);
        parcel.writeString(value);
        finishSizeField(parcel, start);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] strings, boolean writeNull) {
        if (strings == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = writeStartHeader(parcel, id);
        parcel.writeStringArray(strings);
        finishSizeField(parcel, start);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = writeStartHeader(parcel, id);
        parcel.writeStringList(list);
        finishSizeField(parcel, start);
    }

    public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] parcelables, int flags, boolean writeNull) {
        if (parcelables == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = writeStartHeader(parcel, id);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelables[index];
            // A null element is written as a lone 0 length; any other element is written as its
            // byte length followed by its data.
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeParcelableWithSize(parcel, parcelable, flags);
            }
        }
        finishSizeField(parcel, start);
    }

    public static void writeParcelableList(Parcel parcel, int id, List<? extends Parcelable> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = writeStartHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // Unlike writeParcelableArray, list elements are always written with flags 0.
                writeParcelableWithSize(parcel, parcelable, 0);
            }
        }
        finishSizeField(parcel, start);
    }

    // Writes the id with a 0xffff size marker and a placeholder length; returns where the payload starts
    private static int writeStartHeader(Parcel parcel, int id) {
        // -65536 is 0xFFFF0000, so id 5 gives 0xFFFF0005; only the low 16 bits of id survive,
        // because the upper ones are already set.
        parcel.writeInt(-65536 | id);
        parcel.writeInt(0);
        // The returned position is just past the placeholder, which finishSizeField finds again at
        // start - 4.
        return parcel.dataPosition();
    }

    // Goes back to the placeholder before start and stores the payload length there
    private static void finishSizeField(Parcel parcel, int start) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        // The length covers only the payload, not the two header ints: with start 16 and the
        // cursor at 36, 20 goes into position 12.
        parcel.writeInt(dataPosition - start);
        // The cursor is moved back to the end so the next field is appended after this payload
        // rather than over it.
        parcel.setDataPosition(dataPosition);
    }

    private static void writeParcelableWithSize(Parcel parcel, Parcelable parcelable, int flags) {
        int headerPosition = parcel.dataPosition();
        // 1 is a placeholder, overwritten below once the element's byte length is known.
        parcel.writeInt(1);
        int startPosition = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(headerPosition);
        // The stored count is the element's data only, excluding this length int itself.
        parcel.writeInt(endPosition - startPosition);
        parcel.setDataPosition(endPosition);
    }

    // Packs the id into the low and the size into the high 16 bits
    private static void writeHeader(Parcel parcel, int id, int size) {
        // size is only ever 0, 4 or 8 here, so it fits in the high half; id 7 with size 8 gives
        // 0x00080007.
        parcel.writeInt(id | (size << 16));
    }
}
