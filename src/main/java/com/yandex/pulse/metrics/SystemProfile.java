/*
 * Models a nested system-profile record as nano-protobuf message classes and converts each class
 * to and from the wire format. Every class runs the same cycle: the constructor calls reset to
 * mark each field absent, mergeFrom reads tagged fields until readTag returns 0,
 * computeSerializedSize adds up the bytes of each set field, and writeTo emits those fields in
 * ascending field-number order and then the unknown fields the base class kept. Parents and
 * children share one stream through readMessage and writeMessage, which wrap a child in a length
 * prefix. Enum-like fields keep only listed values and store the rest as unknown data.
 */
package com.yandex.pulse.metrics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The root message. Boxed fields are null when absent and array fields hold repeated values, so
 * all three serialization methods test each field before using it. A field left null costs no
 * bytes and is never written, which is how absent and zero stay distinct.
 */
public final class SystemProfile extends ExtendableMessageNano {
    public Long timestamp;
    public String sessionId;
    public Long duration;
    public String appVersion;
    public AppInfo app;
    public SessionInfo2 session;
    public SystemInfo system;
    /**
     * Repeated field 9. Each run of occurrences in the input appends DisplaySize entries, and
     * writeTo emits one tagged entry per non-null element.
     */
    public DisplaySize[] displays;
    /**
     * Field 10. mergeFrom stores only the values 0 to 4 here and keeps any other number as unknown
     * field data instead.
     */
    public Integer platform;
    public ConnectionInfo connection;
    public String deviceId;
    /**
     * Field 13, holding a NetworkInfo2 message that mergeFrom creates on first sight and merges
     * into afterwards.
     */
    public NetworkInfo2 permissions;
    /**
     * Repeated field 14 of AppState messages, appended to on every merge rather than replaced.
     */
    public AppState[] states;
    public AppMeta build;
    public Long sequence;
    /**
     * Field 17, encoded as uint32: the 32 bits travel unsigned, so a negative Integer here stands
     * for a wire value above 2^31-1.
     */
    public Integer count;
    /**
     * Field 18. mergeFrom accepts it both unpacked (tag 144) and packed (tag 146) and appends
     * either form to this array, but writeTo always emits the unpacked form with one tag per
     * value.
     */
    public int[] codes;
    /**
     * Field 19, limited on input to 0 to 3.
     */
    public Integer networkType;
    public Boolean foreground;
    public Integer batteryState;
    /**
     * Repeated field 23 of ServiceInfo messages.
     */
    public ServiceInfo[] services;
    /**
     * Repeated field 24 of ErrorInfo messages.
     */
    public ErrorInfo[] errors;
    public String description;
    public String buildId;
    public LocationInfo location;
    public Integer batteryLevel;
    public Integer storageLevel;
    public Boolean debuggable;
    public String locale;
    public Integer orientation;
    public Boolean enabled;
    public Integer rank;
    /**
     * Field 38 of four-byte fixed32 values. mergeFrom accepts the packed form (tag 306) and single
     * tagged values (tag 309) into the same array; writeTo always emits one packed block.
     */
    public int[] fixedValues;
    public Timing timing;
    public String userId;
    public Scope scope;
    /**
     * Field 42; mergeFrom accepts only 0, 1 and 3, so a 2 is kept as unknown data.
     */
    public Integer contextType;
    public Integer priority;
    public Integer status;
    public Integer mode;
    /**
     * Field 46, a fixed64 that always takes eight bytes after its tag, whatever its value.
     */
    public Long epoch;
    public Telemetry telemetry;
    /**
     * Field 1000, far above the other field numbers, so its tag 8002 needs two varint bytes.
     */
    public Feedback feedback;

    /**
     * Starts from the cleared state, so a fresh instance serializes only what the caller sets
     * afterwards.
     */
    public SystemProfile() {
        this.reset();
    }

    /**
     * Clears the message for reuse and returns it for chaining. Child messages are dropped rather
     * than cleared, so another holder of the same child keeps its values. Repeated fields get
     * shared zero-length arrays, which mergeFrom treats as length 0 when it appends.
     */
    public SystemProfile reset() {
        this.timestamp = null;
        this.sessionId = null;
        this.userId = null;
        this.deviceId = null;
        this.platform = null;
        this.enabled = null;
        this.foreground = null;
        this.duration = null;
        this.sequence = null;
        this.timing = null;
        this.batteryLevel = null;
        this.storageLevel = null;
        this.rank = null;
        this.appVersion = null;
        this.fixedValues = WireFormatNano.EMPTY_INT_ARRAY;
        this.app = null;
        this.session = null;
        this.permissions = null;
        this.connection = null;
        this.system = null;
        // The same zero-length array is handed to every caller; having no slots, it cannot be
        // changed through this field, so sharing it costs nothing.
        this.displays = DisplaySize.emptyArray();
        this.buildId = null;
        this.debuggable = null;
        this.locale = null;
        this.epoch = null;
        this.states = AppState.emptyArray();
        this.build = null;
        this.count = null;
        this.codes = WireFormatNano.EMPTY_INT_ARRAY;
        this.feedback = null;
        this.networkType = null;
        this.batteryState = null;
        this.services = ServiceInfo.emptyArray();
        this.errors = ErrorInfo.emptyArray();
        this.description = null;
        this.contextType = null;
        this.priority = null;
        this.status = null;
        this.orientation = null;
        this.location = null;
        this.scope = null;
        this.mode = null;
        this.telemetry = null;
        // Drops unknown fields kept from earlier parsing, so they are not written back after a
        // reset.
        this.unknownFieldData = null;
        // -1 marks the size as not computed, so the next size query recomputes it instead of
        // reusing a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Merges one encoded SystemProfile into this object. Each tag packs field number and wire type
     * as number × 8 + type: 8 is field 1 as a varint, 18 is field 2 length-delimited, 369 is field
     * 46 as fixed64. Scalars overwrite earlier values, child messages merge into the existing
     * child, and repeated fields append, so merging two encodings combines them.
     */
    @Override
    public SystemProfile mergeFrom(CodedInputByteBufferNano nano) throws IOException {
        // One field per pass; only tag 0 or a field the base class refuses to store ends the loop.
        while (true) {
            int tag = nano.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the buffer or at the limit a parent's
                // readMessage pushed, which is how a nested message stops at its own length.
                case 0:
                    return this;
                // Field 1 as an int64 varint; a repeated occurrence simply overwrites the earlier
                // value.
                case 8:
                    this.timestamp = nano.readInt64();
                    break;
                // Field 2, length-delimited; readString decodes the bytes as UTF-8.
                case 18:
                    this.sessionId = nano.readString();
                    break;
                case 24:
                    this.duration = nano.readInt64();
                    break;
                case 34:
                    this.appVersion = nano.readString();
                    break;
                // Field 5: an AppInfo already present is merged into rather than replaced, so
                // fields set by an earlier occurrence survive unless the new bytes set them again.
                case 42:
                    if (this.app == null) {
                        this.app = new AppInfo();
                    }

                    // readMessage reads the length prefix and runs the child's mergeFrom within
                    // exactly that many bytes.
                    nano.readMessage(this.app);
                    break;
                case 50:
                    if (this.session == null) {
                        this.session = new SessionInfo2();
                    }

                    nano.readMessage(this.session);
                    break;
                // Field 8, a SystemInfo merged in place like the other child messages.
                case 66:
                    if (this.system == null) {
                        this.system = new SystemInfo();
                    }

                    nano.readMessage(this.system);
                    break;
                // Field 9, one DisplaySize per tag. getRepeatedFieldArrayLength counts the run of
                // consecutive tag-74 entries starting with this one and rewinds to it, so the
                // array grows once per run rather than once per element.
                case 74: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(nano, 74);
                    int i;
                    // A caller may have set the public field to null; that is handled like the
                    // empty array reset installs.
                    if (this.displays == null) {
                        i = 0;
                    } else {
                        i = this.displays.length;
                    }

                    // Example: with 2 displays already held and a run of 3 tags, the new array has
                    // 5 slots; slots 0 and 1 are copied and slots 2 to 4 are parsed below.
                    DisplaySize[] newArray = new DisplaySize[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.displays, 0, newArray, 0, i);
                    }

                    // Every element but the last is followed by the next tag of its run, which
                    // readTag consumes so the next readMessage starts at a length prefix.
                    for (; i < newArray.length - 1; i++) {
                        nano.readMessage(newArray[i] = new DisplaySize());
                        nano.readTag();
                    }

                    // The last element is read without consuming the tag after it, which belongs
                    // to another field and is left for the outer loop. The count includes the
                    // current tag, so it is at least 1 and this slot always exists.
                    nano.readMessage(newArray[i] = new DisplaySize());
                    this.displays = newArray;
                    break;
                }
                // Field 10 as a varint with allowed values 0 to 4. The position before the value
                // is saved so a rejected value can be read again.
                case 80: {
                    int position = nano.getPosition();
                    int value = nano.readInt32();
                    if (value >= 0 && value <= 4) {
                        this.platform = value;
                    } else {
                        // Rewinding makes storeUnknownField read the same varint again and keep
                        // its tag and bytes in unknownFieldData, while platform keeps its old
                        // value. Example: a value of 7 leaves platform unchanged and is written
                        // back by writeTo after the known fields.
                        nano.rewindToPosition(position);
                        // The result can be ignored here: a varint field can always be skipped, so
                        // storing it never ends the merge.
                        this.storeUnknownField(nano, tag);
                    }
                    break;
                }
                // Field 11, merged into an existing ConnectionInfo when one is present.
                case 90:
                    if (this.connection == null) {
                        this.connection = new ConnectionInfo();
                    }

                    nano.readMessage(this.connection);
                    break;
                // Field 12, a UTF-8 string that overwrites any earlier value.
                case 98:
                    this.deviceId = nano.readString();
                    break;
                // Field 13, merged into a NetworkInfo2 created on first occurrence.
                case 106:
                    if (this.permissions == null) {
                        this.permissions = new NetworkInfo2();
                    }

                    nano.readMessage(this.permissions);
                    break;
                // Field 14, a run of AppState messages appended the same way as the displays:
                // count the run, grow once, read every element but the last together with its
                // trailing tag.
                case 114: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(nano, 114);
                    int i;
                    if (this.states == null) {
                        i = 0;
                    } else {
                        i = this.states.length;
                    }

                    // Example: no states held and a run of 1 gives a one-slot array, so the loop
                    // below does nothing and only the final read runs.
                    AppState[] newArray = new AppState[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.states, 0, newArray, 0, i);
                    }

                    for (; i < newArray.length - 1; i++) {
                        nano.readMessage(newArray[i] = new AppState());
                        nano.readTag();
                    }

                    nano.readMessage(newArray[i] = new AppState());
                    this.states = newArray;
                    break;
                }
                // Field 15, merged into an AppMeta.
                case 122:
                    if (this.build == null) {
                        this.build = new AppMeta();
                    }

                    nano.readMessage(this.build);
                    break;
                // Field 16, tag 128: from here on every tag takes at least two varint bytes, since
                // 16 × 8 no longer fits in seven bits.
                case 128:
                    this.sequence = nano.readInt64();
                    break;
                // Field 17 as uint32: readUInt32 returns the raw 32 bits, so a wire value of
                // 4294967295 arrives as -1.
                case 136:
                    this.count = nano.readUInt32();
                    break;
                // Tag 144 is field 18 in unpacked form, each value carrying its own tag. The run
                // of consecutive 144 tags is counted and appended to codes.
                case 144: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(nano, 144);
                    int i;
                    if (this.codes == null) {
                        i = 0;
                    } else {
                        i = this.codes.length;
                    }

                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.codes, 0, newArray, 0, i);
                    }

                    // Between values readTag consumes the repeated 144 tag; the tag after the last
                    // value is left for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = nano.readInt32();
                        nano.readTag();
                    }

                    newArray[i] = nano.readInt32();
                    this.codes = newArray;
                    break;
                }
                // Tag 146 is field 18 packed: one length prefix, then bare varints. pushLimit
                // makes reads stop at the end of the block and returns the previous limit for
                // popLimit.
                case 146: {
                    int limit = nano.pushLimit(nano.readRawVarint32());
                    int startPos = nano.getPosition();
                    int arrayLength = 0;
                    // Varints vary in width, so the byte length does not give the count and this
                    // first pass only counts. Example: a 4-byte block holding 1, 300 and 5 takes 1
                    // + 2 + 1 bytes and yields 3.
                    while (nano.getBytesUntilLimit() > 0) {
                        nano.readInt32();
                        arrayLength++;
                    }

                    // Back to the first value, so the second pass reads the same bytes into the
                    // sized array.
                    nano.rewindToPosition(startPos);
                    int i;
                    if (this.codes == null) {
                        i = 0;
                    } else {
                        i = this.codes.length;
                    }

                    // Packed and unpacked values land in the same array, after whatever earlier
                    // occurrences left there.
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.codes, 0, newArray, 0, i);
                    }

                    // No readTag here: packed values carry no per-element tags, and the loop stops
                    // at the count from the first pass.
                    for (; i < newArray.length; i++) {
                        newArray[i] = nano.readInt32();
                    }

                    this.codes = newArray;
                    // Restores the enclosing limit once the block is consumed; without it the rest
                    // of this message would read as end of input.
                    nano.popLimit(limit);
                    break;
                }
                // Field 19, allowed 0 to 3; other values take the rewind-and-store path used for
                // platform.
                case 152: {
                    int position = nano.getPosition();
                    int value = nano.readInt32();
                    if (value >= 0 && value <= 3) {
                        this.networkType = value;
                    } else {
                        nano.rewindToPosition(position);
                        this.storeUnknownField(nano, tag);
                    }
                    break;
                }
                // Field 20 as a bool varint.
                case 160:
                    this.foreground = nano.readBool();
                    break;
                // Field 22, allowed 0 to 3; other values are re-read and kept as unknown data.
                case 176: {
                    int position = nano.getPosition();
                    int value = nano.readInt32();
                    if (value >= 0 && value <= 3) {
                        this.batteryState = value;
                    } else {
                        nano.rewindToPosition(position);
                        this.storeUnknownField(nano, tag);
                    }
                    break;
                }
                // Field 23, a run of ServiceInfo messages counted and appended like the displays.
                case 186: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(nano, 186);
                    int i;
                    if (this.services == null) {
                        i = 0;
                    } else {
                        i = this.services.length;
                    }

                    ServiceInfo[] newArray = new ServiceInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.services, 0, newArray, 0, i);
                    }

                    for (; i < newArray.length - 1; i++) {
                        nano.readMessage(newArray[i] = new ServiceInfo());
                        nano.readTag();
                    }

                    nano.readMessage(newArray[i] = new ServiceInfo());
                    this.services = newArray;
                    break;
                }
                // Field 24, a run of ErrorInfo messages counted and appended the same way.
                case 194: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(nano, 194);
                    int i;
                    if (this.errors == null) {
                        i = 0;
                    } else {
                        i = this.errors.length;
                    }

                    ErrorInfo[] newArray = new ErrorInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.errors, 0, newArray, 0, i);
                    }

                    for (; i < newArray.length - 1; i++) {
                        nano.readMessage(newArray[i] = new ErrorInfo());
                        nano.readTag();
                    }

                    nano.readMessage(newArray[i] = new ErrorInfo());
                    this.errors = newArray;
                    break;
                }
                // Field 26, a string that overwrites any earlier value.
                case 210:
                    this.description = nano.readString();
                    break;
                // Field 28, a string; its tag 226 takes two bytes.
                case 226:
                    this.buildId = nano.readString();
                    break;
                // Field 29, merged into a LocationInfo.
                case 234:
                    if (this.location == null) {
                        this.location = new LocationInfo();
                    }

                    nano.readMessage(this.location);
                    break;
                // Field 31 as an int32 varint; a negative value was sign-extended to ten bytes on
                // the wire and reads back as the same int.
                case 248:
                    this.batteryLevel = nano.readInt32();
                    break;
                // Field 32 as an int32 varint.
                case 256:
                    this.storageLevel = nano.readInt32();
                    break;
                // Field 33 as a bool.
                case 264:
                    this.debuggable = nano.readBool();
                    break;
                // Field 34, a UTF-8 string.
                case 274:
                    this.locale = nano.readString();
                    break;
                // Field 35, allowed 0 to 3, with the same rewind-and-store path for other values.
                case 280: {
                    int position = nano.getPosition();
                    int value = nano.readInt32();
                    if (value >= 0 && value <= 3) {
                        this.orientation = value;
                    } else {
                        nano.rewindToPosition(position);
                        this.storeUnknownField(nano, tag);
                    }
                    break;
                }
                // Field 36 as a bool.
                case 288:
                    this.enabled = nano.readBool();
                    break;
                // Field 37 as an int32 varint.
                case 296:
                    this.rank = nano.readInt32();
                    break;
                // Tag 306 is field 38 with wire type 2, the packed form of fixedValues.
                case 306: {
                    // packed fixed32 values, four bytes each
                    int length = nano.readRawVarint32();
                    int limit = nano.pushLimit(length);
                    // Each fixed32 takes exactly four bytes, so the count follows from the length
                    // with no counting pass: a 12-byte block gives 3 values.
                    int arrayLength = length / 4;
                    int i;
                    if (this.fixedValues == null) {
                        i = 0;
                    } else {
                        i = this.fixedValues.length;
                    }

                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.fixedValues, 0, newArray, 0, i);
                    }

                    // Reads four-byte little-endian values until the counted slots are full.
                    for (; i < newArray.length; i++) {
                        newArray[i] = nano.readFixed32();
                    }

                    this.fixedValues = newArray;
                    // Restores the enclosing limit once the block has been read.
                    nano.popLimit(limit);
                    break;
                }
                // Tag 309 is field 38 with wire type 5, one value per tag; consecutive ones are
                // counted and appended to the same array as the packed form.
                case 309: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(nano, 309);
                    int i;
                    if (this.fixedValues == null) {
                        i = 0;
                    } else {
                        i = this.fixedValues.length;
                    }

                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.fixedValues, 0, newArray, 0, i);
                    }

                    // readTag consumes the next 309 tag between values; the tag after the last
                    // value is left for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = nano.readFixed32();
                        nano.readTag();
                    }

                    newArray[i] = nano.readFixed32();
                    this.fixedValues = newArray;
                    break;
                }
                // Field 39, merged into a Timing.
                case 314:
                    if (this.timing == null) {
                        this.timing = new Timing();
                    }

                    nano.readMessage(this.timing);
                    break;
                // Field 40, a UTF-8 string.
                case 322:
                    this.userId = nano.readString();
                    break;
                // Field 41, merged into a Scope.
                case 330:
                    if (this.scope == null) {
                        this.scope = new Scope();
                    }

                    nano.readMessage(this.scope);
                    break;
                // Field 42 keeps only 0, 1 or 3. Example: a 2 is rejected, rewound and stored as
                // unknown data, leaving contextType as it was.
                case 336: {
                    int position = nano.getPosition();
                    int value = nano.readInt32();
                    if (value == 0 || value == 1 || value == 3) {
                        this.contextType = value;
                    } else {
                        nano.rewindToPosition(position);
                        this.storeUnknownField(nano, tag);
                    }
                    break;
                }
                // Field 43, allowed 0 to 2.
                case 344: {
                    int position = nano.getPosition();
                    int value = nano.readInt32();
                    if (value >= 0 && value <= 2) {
                        this.priority = value;
                    } else {
                        nano.rewindToPosition(position);
                        this.storeUnknownField(nano, tag);
                    }
                    break;
                }
                // Field 44, allowed 0 to 2.
                case 352: {
                    int position = nano.getPosition();
                    int value = nano.readInt32();
                    if (value >= 0 && value <= 2) {
                        this.status = value;
                    } else {
                        nano.rewindToPosition(position);
                        this.storeUnknownField(nano, tag);
                    }
                    break;
                }
                // Field 45, allowed 0 to 3.
                case 360: {
                    int position = nano.getPosition();
                    int value = nano.readInt32();
                    if (value >= 0 && value <= 3) {
                        this.mode = value;
                    } else {
                        nano.rewindToPosition(position);
                        this.storeUnknownField(nano, tag);
                    }
                    break;
                }
                // Tag 369 is field 46 with wire type 1: eight little-endian bytes read into a
                // Long.
                case 369:
                    this.epoch = nano.readFixed64();
                    break;
                // Field 47, merged into a Telemetry.
                case 378:
                    if (this.telemetry == null) {
                        this.telemetry = new Telemetry();
                    }

                    nano.readMessage(this.telemetry);
                    break;
                // Tag 8002 is field 1000 with wire type 2 (1000 × 8 + 2), a two-byte tag.
                case 8002:
                    if (this.feedback == null) {
                        this.feedback = new Feedback();
                    }

                    nano.readMessage(this.feedback);
                    break;
                // Any other tag, including a known field number with an unexpected wire type such
                // as 16, is kept as unknown data. A false return, which the library gives for an
                // end-group tag, ends the merge here.
                default:
                    if (!super.storeUnknownField(nano, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Sums the wire size of each set field on top of the base class's size for stored unknown
     * fields. It must count exactly the bytes writeTo emits: the result becomes this message's
     * length prefix when it is nested, and a mismatch would misalign everything after it.
     */
    @Override
    protected int computeSerializedSize() {
        // Starts from the unknown fields, which writeTo appends last.
        int size = super.computeSerializedSize();
        if (this.timestamp != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
        }

        if (this.sessionId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.sessionId);
        }

        if (this.duration != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.duration);
        }

        if (this.appVersion != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.appVersion);
        }

        // computeMessageSize counts the tag, the child's length varint and the child's own size,
        // and computing that size also refreshes the child's cached value that writeMessage later
        // uses.
        if (this.app != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.app);
        }

        if (this.session != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.session);
        }

        if (this.system != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.system);
        }

        // A null element costs nothing, matching writeTo, which skips it. Example: one DisplaySize
        // with width and height set costs 1 tag + 1 length + 10 = 12 bytes.
        if (this.displays != null && this.displays.length > 0) {
            for (int i = 0; i < this.displays.length; ++i) {
                DisplaySize element = this.displays[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                }
            }
        }

        if (this.platform != null) {
            // computeInt32Size counts a negative value as ten bytes, since int32 varints are
            // sign-extended.
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.platform);
        }

        if (this.connection != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, this.connection);
        }

        if (this.deviceId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.deviceId);
        }

        if (this.permissions != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, this.permissions);
        }

        if (this.states != null && this.states.length > 0) {
            for (int i = 0; i < this.states.length; ++i) {
                AppState element = this.states[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(14, element);
                }
            }
        }

        if (this.build != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, this.build);
        }

        if (this.sequence != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(16, this.sequence);
        }

        // computeUInt32Size treats the Integer as unsigned, so a negative value costs five bytes
        // rather than ten.
        if (this.count != null) {
            size += CodedOutputByteBufferNano.computeUInt32Size(17, this.count);
        }

        // Sized in the unpacked form writeTo emits. Example: codes {1, 300} give dataSize 1 + 2 =
        // 3 plus 2 × 2 tag bytes, 7 bytes in all.
        if (this.codes != null && this.codes.length > 0) {
            int dataSize = 0;

            for (int i = 0; i < this.codes.length; ++i) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.codes[i]);
            }

            // each element carries a two-byte tag
            size = size + dataSize + this.codes.length * 2;
        }

        if (this.networkType != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(19, this.networkType);
        }

        if (this.foreground != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(20, this.foreground);
        }

        if (this.batteryState != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(22, this.batteryState);
        }

        if (this.services != null && this.services.length > 0) {
            for (int i = 0; i < this.services.length; ++i) {
                ServiceInfo element = this.services[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(23, element);
                }
            }
        }

        if (this.errors != null && this.errors.length > 0) {
            for (int i = 0; i < this.errors.length; ++i) {
                ErrorInfo element = this.errors[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(24, element);
                }
            }
        }

        if (this.description != null) {
            size += CodedOutputByteBufferNano.computeStringSize(26, this.description);
        }

        if (this.buildId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(28, this.buildId);
        }

        if (this.location != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(29, this.location);
        }

        if (this.batteryLevel != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(31, this.batteryLevel);
        }

        if (this.storageLevel != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(32, this.storageLevel);
        }

        if (this.debuggable != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(33, this.debuggable);
        }

        if (this.locale != null) {
            size += CodedOutputByteBufferNano.computeStringSize(34, this.locale);
        }

        if (this.orientation != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(35, this.orientation);
        }

        if (this.enabled != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(36, this.enabled);
        }

        if (this.rank != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(37, this.rank);
        }

        // Sized in the packed form writeTo emits: two tag bytes for 306, a varint length and four
        // bytes per value. Example: 3 values give 12 + 2 + 1 = 15 bytes.
        if (this.fixedValues != null && this.fixedValues.length > 0) {
            int dataSize = this.fixedValues.length * 4;
            size = size + dataSize + 2 + CodedOutputByteBufferNano.computeRawVarint32Size(dataSize);
        }

        if (this.timing != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(39, this.timing);
        }

        if (this.userId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(40, this.userId);
        }

        if (this.scope != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(41, this.scope);
        }

        if (this.contextType != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(42, this.contextType);
        }

        if (this.priority != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(43, this.priority);
        }

        if (this.status != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(44, this.status);
        }

        if (this.mode != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(45, this.mode);
        }

        // A fixed64 always costs its two tag bytes plus 8.
        if (this.epoch != null) {
            size += CodedOutputByteBufferNano.computeFixed64Size(46, this.epoch);
        }

        if (this.telemetry != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(47, this.telemetry);
        }

        // Field 1000 costs two tag bytes plus the child's length prefix and body.
        if (this.feedback != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1000, this.feedback);
        }

        return size;
    }

    /**
     * Writes each set field in ascending field-number order and leaves out nulls; super.writeTo
     * then appends the unknown fields kept during parsing, so values rejected by the range checks
     * reappear after the known fields. The bytes must match computeSerializedSize exactly.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano nano) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (this.timestamp != null) {
            nano.writeInt64(1, this.timestamp);
        }

        if (this.sessionId != null) {
            nano.writeString(2, this.sessionId);
        }

        if (this.duration != null) {
            nano.writeInt64(3, this.duration);
        }

        if (this.appVersion != null) {
            nano.writeString(4, this.appVersion);
        }

        if (this.app != null) {
            // writeMessage writes the tag, the child's cached size as a length prefix, and then
            // the child's own fields.
            nano.writeMessage(5, this.app);
        }

        if (this.session != null) {
            nano.writeMessage(6, this.session);
        }

        if (this.system != null) {
            nano.writeMessage(8, this.system);
        }

        // One tagged entry per non-null element; null elements are left out without error.
        if (this.displays != null && this.displays.length > 0) {
            for (int i = 0; i < this.displays.length; ++i) {
                DisplaySize element = this.displays[i];
                if (element != null) {
                    nano.writeMessage(9, element);
                }
            }
        }

        if (this.platform != null) {
            nano.writeInt32(10, this.platform);
        }

        if (this.connection != null) {
            nano.writeMessage(11, this.connection);
        }

        if (this.deviceId != null) {
            nano.writeString(12, this.deviceId);
        }

        if (this.permissions != null) {
            nano.writeMessage(13, this.permissions);
        }

        if (this.states != null && this.states.length > 0) {
            for (int i = 0; i < this.states.length; ++i) {
                AppState element = this.states[i];
                if (element != null) {
                    nano.writeMessage(14, element);
                }
            }
        }

        if (this.build != null) {
            nano.writeMessage(15, this.build);
        }

        if (this.sequence != null) {
            nano.writeInt64(16, this.sequence);
        }

        if (this.count != null) {
            nano.writeUInt32(17, this.count);
        }

        // Always unpacked: each value gets its own tag 144, even if it arrived packed under tag
        // 146.
        if (this.codes != null && this.codes.length > 0) {
            for (int i = 0; i < this.codes.length; ++i) {
                nano.writeInt32(18, this.codes[i]);
            }
        }

        if (this.networkType != null) {
            nano.writeInt32(19, this.networkType);
        }

        if (this.foreground != null) {
            nano.writeBool(20, this.foreground);
        }

        if (this.batteryState != null) {
            nano.writeInt32(22, this.batteryState);
        }

        if (this.services != null && this.services.length > 0) {
            for (int i = 0; i < this.services.length; ++i) {
                ServiceInfo element = this.services[i];
                if (element != null) {
                    nano.writeMessage(23, element);
                }
            }
        }

        if (this.errors != null && this.errors.length > 0) {
            for (int i = 0; i < this.errors.length; ++i) {
                ErrorInfo element = this.errors[i];
                if (element != null) {
                    nano.writeMessage(24, element);
                }
            }
        }

        if (this.description != null) {
            nano.writeString(26, this.description);
        }

        if (this.buildId != null) {
            nano.writeString(28, this.buildId);
        }

        if (this.location != null) {
            nano.writeMessage(29, this.location);
        }

        if (this.batteryLevel != null) {
            nano.writeInt32(31, this.batteryLevel);
        }

        if (this.storageLevel != null) {
            nano.writeInt32(32, this.storageLevel);
        }

        if (this.debuggable != null) {
            nano.writeBool(33, this.debuggable);
        }

        if (this.locale != null) {
            nano.writeString(34, this.locale);
        }

        if (this.orientation != null) {
            nano.writeInt32(35, this.orientation);
        }

        if (this.enabled != null) {
            nano.writeBool(36, this.enabled);
        }

        if (this.rank != null) {
            nano.writeInt32(37, this.rank);
        }

        // Always packed: the raw tag 306 and the byte length are written directly, then each value
        // as four bytes with no tag, whichever form mergeFrom read.
        if (this.fixedValues != null && this.fixedValues.length > 0) {
            int dataSize = this.fixedValues.length * 4;
            nano.writeRawVarint32(306);
            nano.writeRawVarint32(dataSize);

            for (int i = 0; i < this.fixedValues.length; ++i) {
                nano.writeFixed32NoTag(this.fixedValues[i]);
            }
        }

        if (this.timing != null) {
            nano.writeMessage(39, this.timing);
        }

        if (this.userId != null) {
            nano.writeString(40, this.userId);
        }

        if (this.scope != null) {
            nano.writeMessage(41, this.scope);
        }

        if (this.contextType != null) {
            nano.writeInt32(42, this.contextType);
        }

        if (this.priority != null) {
            nano.writeInt32(43, this.priority);
        }

        if (this.status != null) {
            nano.writeInt32(44, this.status);
        }

        if (this.mode != null) {
            nano.writeInt32(45, this.mode);
        }

        if (this.epoch != null) {
            nano.writeFixed64(46, this.epoch);
        }

        if (this.telemetry != null) {
            nano.writeMessage(47, this.telemetry);
        }

        if (this.feedback != null) {
            nano.writeMessage(1000, this.feedback);
        }

        // Unknown fields go last, so their position relative to the known fields is not kept.
        super.writeTo(nano);
    }

    /**
     * Four optional numbers. endMs (field 2) is fixed64 while the other fields are varints, so its
     * tag is 17 rather than 16.
     */
    public static final class Timing extends ExtendableMessageNano {
        public Long startMs;
        public Long endMs;
        public Long elapsedMs;
        public Integer sampleCount;

        public Timing() {
            this.reset();
        }

        /**
         * Clears all four numbers and any kept unknown data, and marks the size as not computed.
         */
        public Timing reset() {
            this.startMs = null;
            this.endMs = null;
            this.elapsedMs = null;
            this.sampleCount = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Reads tags until 0. Tag 17 is field 2 with wire type 1; an endMs sent as a varint (tag
         * 16) matches no case and is kept as unknown data.
         */
        @Override
        public Timing mergeFrom(CodedInputByteBufferNano nano) throws IOException {
            while (true) {
                int tag = nano.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.startMs = nano.readInt64();
                        break;
                    // Eight little-endian bytes read into a Long.
                    case 17:
                        this.endMs = nano.readFixed64();
                        break;
                    case 24:
                        this.elapsedMs = nano.readInt64();
                        break;
                    case 32:
                        this.sampleCount = nano.readInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(nano, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * One tag byte per set field; endMs always adds 8 payload bytes, the others their varint
         * width.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.startMs != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.startMs);
            }

            // Example: any endMs costs 1 + 8 = 9 bytes.
            if (this.endMs != null) {
                size += CodedOutputByteBufferNano.computeFixed64Size(2, this.endMs);
            }

            if (this.elapsedMs != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.elapsedMs);
            }

            if (this.sampleCount != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.sampleCount);
            }

            return size;
        }

        /**
         * Writes fields 1 to 4 in order, leaving out nulls, then the unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano nano) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.startMs != null) {
                nano.writeInt64(1, this.startMs);
            }

            if (this.endMs != null) {
                nano.writeFixed64(2, this.endMs);
            }

            if (this.elapsedMs != null) {
                nano.writeInt64(3, this.elapsedMs);
            }

            if (this.sampleCount != null) {
                nano.writeInt32(4, this.sampleCount);
            }

            super.writeTo(nano);
        }
    }

    /**
     * Application details: five strings, an optional Label child and three range-checked integers.
     */
    public static final class AppInfo extends ExtendableMessageNano {
        public String packageName;
        public String versionName;
        public String appName;
        public String category;
        public String installerName;
        public Label origin;
        public Integer launchType;
        public Integer trigger;
        public Integer sourceFlags;

        public AppInfo() {
            this.reset();
        }

        /**
         * Clears every field; origin is dropped rather than cleared.
         */
        public AppInfo reset() {
            this.packageName = null;
            this.appName = null;
            this.versionName = null;
            this.category = null;
            this.installerName = null;
            this.origin = null;
            this.launchType = null;
            this.trigger = null;
            this.sourceFlags = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Strings overwrite earlier values, origin merges into an existing Label, and the three
         * integer fields keep only their allowed ranges, storing other values as unknown data.
         */
        @Override
        public AppInfo mergeFrom(CodedInputByteBufferNano nano) throws IOException {
            while (true) {
                int tag = nano.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1 fills packageName, field 2 appName and field 3 versionName; the size
                    // and write methods use the same mapping.
                    case 10:
                        this.packageName = nano.readString();
                        break;
                    case 18:
                        this.appName = nano.readString();
                        break;
                    case 26:
                        this.versionName = nano.readString();
                        break;
                    case 42:
                        this.category = nano.readString();
                        break;
                    case 50:
                        this.installerName = nano.readString();
                        break;
                    // Field 7, merged into an existing Label when one is present.
                    case 58:
                        if (this.origin == null) {
                            this.origin = new Label();
                        }

                        nano.readMessage(this.origin);
                        break;
                    // Field 8, allowed 0 to 4; other values are re-read and kept as unknown data.
                    case 64: {
                        int position = nano.getPosition();
                        int value = nano.readInt32();
                        if (value >= 0 && value <= 4) {
                            this.launchType = value;
                        } else {
                            nano.rewindToPosition(position);
                            this.storeUnknownField(nano, tag);
                        }
                        break;
                    }
                    // Field 9, allowed 0 to 6.
                    case 72: {
                        int position = nano.getPosition();
                        int value = nano.readInt32();
                        if (value >= 0 && value <= 6) {
                            this.trigger = value;
                        } else {
                            nano.rewindToPosition(position);
                            this.storeUnknownField(nano, tag);
                        }
                        break;
                    }
                    // Field 10, allowed 0 to 10. Example: 11 is rejected and sourceFlags keeps its
                    // prior value.
                    case 80: {
                        int position = nano.getPosition();
                        int value = nano.readInt32();
                        if (value >= 0 && value <= 10) {
                            this.sourceFlags = value;
                        } else {
                            nano.rewindToPosition(position);
                            this.storeUnknownField(nano, tag);
                        }
                        break;
                    }
                    default:
                        if (!super.storeUnknownField(nano, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Tag plus payload for each set field, matching what writeTo emits; all tags here fit in
         * one byte.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.packageName != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.packageName);
            }

            if (this.appName != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.appName);
            }

            if (this.versionName != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.versionName);
            }

            if (this.category != null) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.category);
            }

            if (this.installerName != null) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.installerName);
            }

            if (this.origin != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.origin);
            }

            if (this.launchType != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.launchType);
            }

            if (this.trigger != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.trigger);
            }

            if (this.sourceFlags != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.sourceFlags);
            }

            return size;
        }

        /**
         * Writes the set fields in ascending number order, then the unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano nano) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.packageName != null) {
                nano.writeString(1, this.packageName);
            }

            if (this.appName != null) {
                nano.writeString(2, this.appName);
            }

            if (this.versionName != null) {
                nano.writeString(3, this.versionName);
            }

            if (this.category != null) {
                nano.writeString(5, this.category);
            }

            if (this.installerName != null) {
                nano.writeString(6, this.installerName);
            }

            if (this.origin != null) {
                nano.writeMessage(7, this.origin);
            }

            if (this.launchType != null) {
                nano.writeInt32(8, this.launchType);
            }

            if (this.trigger != null) {
                nano.writeInt32(9, this.trigger);
            }

            if (this.sourceFlags != null) {
                nano.writeInt32(10, this.sourceFlags);
            }

            super.writeTo(nano);
        }

        /**
         * A single optional string at field 1.
         */
        public static final class Label extends ExtendableMessageNano {
            public String text;

            public Label() {
                this.reset();
            }

            public Label reset() {
                this.text = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Reads field 1 as a string and keeps everything else as unknown data.
             */
            @Override
            public Label mergeFrom(CodedInputByteBufferNano nano) throws IOException {
                while (true) {
                    int tag = nano.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.text = nano.readString();
                            break;
                        default:
                            if (!super.storeUnknownField(nano, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            /**
             * One tag byte, a length varint and the UTF-8 bytes when text is set. Example: "abc"
             * costs 1 + 1 + 3 = 5 bytes.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.text != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
                }

                return size;
            }

            /**
             * Writes text when set, then the unknown data.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano nano) throws CodedOutputByteBufferNano.OutOfSpaceException,
                    IOException {
                if (this.text != null) {
                    nano.writeString(1, this.text);
                }

                super.writeTo(nano);
            }
        }
    }

    /**
     * Session details: strings, varint numbers, three floats, several child messages and a
     * repeated EventRecord list. The two Flag children at fields 16 and 17 are separate instances,
     * so merging one never touches the other.
     */
    public static final class SessionInfo2 extends ExtendableMessageNano {
        public String id;
        public Long startTime;
        public Long endTime;
        public String region;
        public String source;
        public String model;
        public String osName;
        public Integer width;
        public Integer height;
        public Integer density;
        public Float fontScale;
        public Float latitude;
        public Float longitude;
        public Integer sdkLevel;
        public ProfileInfo hardware;
        public VersionInfo network;
        public Placement placement;
        public Boolean online;
        /**
         * Repeated field 20, appended on each merge.
         */
        public EventRecord[] events;
        public String label;
        public Integer version;
        public Long bootCount;
        public Flag primaryFlag;
        public Flag secondaryFlag;

        public SessionInfo2() {
            this.reset();
        }

        /**
         * Clears every field; events gets the shared empty EventRecord array and child messages
         * are dropped.
         */
        public SessionInfo2 reset() {
            this.id = null;
            this.label = null;
            this.startTime = null;
            this.endTime = null;
            this.region = null;
            this.model = null;
            this.osName = null;
            this.width = null;
            this.height = null;
            this.density = null;
            this.fontScale = null;
            this.latitude = null;
            this.longitude = null;
            this.sdkLevel = null;
            this.hardware = null;
            this.network = null;
            this.placement = null;
            this.online = null;
            this.events = EventRecord.emptyArray();
            this.primaryFlag = null;
            this.secondaryFlag = null;
            this.version = null;
            this.bootCount = null;
            this.source = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Merges one encoded SessionInfo2. The floats at fields 9, 10 and 12 use wire type 5 (tags
         * 77, 85 and 101), four bytes each.
         */
        @Override
        public SessionInfo2 mergeFrom(CodedInputByteBufferNano nano) throws IOException {
            while (true) {
                int tag = nano.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.id = nano.readString();
                        break;
                    // Field 2 as an int64 varint.
                    case 16:
                        this.startTime = nano.readInt64();
                        break;
                    case 24:
                        this.endTime = nano.readInt64();
                        break;
                    case 34:
                        this.region = nano.readString();
                        break;
                    case 40:
                        this.width = nano.readInt32();
                        break;
                    case 48:
                        this.height = nano.readInt32();
                        break;
                    case 56:
                        this.density = nano.readInt32();
                        break;
                    // Field 8, merged into a Placement.
                    case 66:
                        if (this.placement == null) {
                            this.placement = new Placement();
                        }

                        nano.readMessage(this.placement);
                        break;
                    // Tag 77 is field 9 with wire type 5, a four-byte float.
                    case 77:
                        this.latitude = nano.readFloat();
                        break;
                    case 85:
                        this.longitude = nano.readFloat();
                        break;
                    // Tag 101 is field 12 with wire type 5, a four-byte float.
                    case 101:
                        this.fontScale = nano.readFloat();
                        break;
                    // Field 13 goes into a ProfileInfo.
                    case 106:
                        if (this.hardware == null) {
                            this.hardware = new ProfileInfo();
                        }

                        nano.readMessage(this.hardware);
                        break;
                    // Field 14 as a bool.
                    case 112:
                        this.online = nano.readBool();
                        break;
                    // Tag 130 is field 16 with wire type 2, a two-byte tag.
                    case 130:
                        if (this.primaryFlag == null) {
                            this.primaryFlag = new Flag();
                        }

                        nano.readMessage(this.primaryFlag);
                        break;
                    // Tag 138 is field 17, a second Flag independent of the first.
                    case 138:
                        if (this.secondaryFlag == null) {
                            this.secondaryFlag = new Flag();
                        }

                        nano.readMessage(this.secondaryFlag);
                        break;
                    case 146:
                        this.model = nano.readString();
                        break;
                    // Field 20, a run of EventRecord messages: counted, grown once, then read with
                    // the trailing tag consumed after all but the last.
                    case 162: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(nano, 162);
                        int i;
                        if (this.events == null) {
                            i = 0;
                        } else {
                            i = this.events.length;
                        }

                        // Example: 1 event held and a run of 2 gives three slots; slot 0 is copied
                        // and slots 1 and 2 are parsed.
                        EventRecord[] newArray = new EventRecord[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.events, 0, newArray, 0, i);
                        }

                        for (; i < newArray.length - 1; i++) {
                            nano.readMessage(newArray[i] = new EventRecord());
                            nano.readTag();
                        }

                        nano.readMessage(newArray[i] = new EventRecord());
                        this.events = newArray;
                        break;
                    }
                    case 170:
                        this.label = nano.readString();
                        break;
                    // Field 22, allowed 0 to 7.
                    case 176: {
                        int position = nano.getPosition();
                        int value = nano.readInt32();
                        if (value >= 0 && value <= 7) {
                            this.sdkLevel = value;
                        } else {
                            nano.rewindToPosition(position);
                            this.storeUnknownField(nano, tag);
                        }
                        break;
                    }
                    // Field 23, allowed 0 to 5.
                    case 184: {
                        int position = nano.getPosition();
                        int value = nano.readInt32();
                        if (value >= 0 && value <= 5) {
                            this.version = value;
                        } else {
                            nano.rewindToPosition(position);
                            this.storeUnknownField(nano, tag);
                        }
                        break;
                    }
                    case 194:
                        this.source = nano.readString();
                        break;
                    // Field 25, merged into a VersionInfo.
                    case 202:
                        if (this.network == null) {
                            this.network = new VersionInfo();
                        }

                        nano.readMessage(this.network);
                        break;
                    // Field 26 as uint64: all 64 bits go into the Long, so values above
                    // Long.MAX_VALUE read as negative.
                    case 208:
                        this.bootCount = nano.readUInt64();
                        break;
                    case 218:
                        this.osName = nano.readString();
                        break;
                    // Any other tag is kept as unknown data; a false return ends the merge.
                    default:
                        if (!super.storeUnknownField(nano, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Floats add tag plus 4, strings add tag, length and UTF-8 bytes, and child messages add
         * tag, length and body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }

            if (this.startTime != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
            }

            if (this.endTime != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.endTime);
            }

            if (this.region != null) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.region);
            }

            if (this.width != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.width);
            }

            if (this.height != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.height);
            }

            if (this.density != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.density);
            }

            if (this.placement != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.placement);
            }

            if (this.latitude != null) {
                size += CodedOutputByteBufferNano.computeFloatSize(9, this.latitude);
            }

            if (this.longitude != null) {
                size += CodedOutputByteBufferNano.computeFloatSize(10, this.longitude);
            }

            // Field 12 costs one tag byte and four data bytes.
            if (this.fontScale != null) {
                size += CodedOutputByteBufferNano.computeFloatSize(12, this.fontScale);
            }

            if (this.hardware != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.hardware);
            }

            if (this.online != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, this.online);
            }

            // Fields 16 and above cost two tag bytes each.
            if (this.primaryFlag != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, this.primaryFlag);
            }

            if (this.secondaryFlag != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(17, this.secondaryFlag);
            }

            if (this.model != null) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.model);
            }

            // A null event costs nothing, matching writeTo.
            if (this.events != null && this.events.length > 0) {
                for (int i = 0; i < this.events.length; ++i) {
                    EventRecord element = this.events[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(20, element);
                    }
                }
            }

            if (this.label != null) {
                size += CodedOutputByteBufferNano.computeStringSize(21, this.label);
            }

            if (this.sdkLevel != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(22, this.sdkLevel);
            }

            if (this.version != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(23, this.version);
            }

            if (this.source != null) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.source);
            }

            if (this.network != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(25, this.network);
            }

            // Unsigned sizing: a negative Long still takes ten bytes as uint64.
            if (this.bootCount != null) {
                size += CodedOutputByteBufferNano.computeUInt64Size(26, this.bootCount);
            }

            if (this.osName != null) {
                size += CodedOutputByteBufferNano.computeStringSize(27, this.osName);
            }

            return size;
        }

        /**
         * Writes fields in ascending order, leaving out nulls and null events, then the unknown
         * data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano nano) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.id != null) {
                nano.writeString(1, this.id);
            }

            if (this.startTime != null) {
                nano.writeInt64(2, this.startTime);
            }

            if (this.endTime != null) {
                nano.writeInt64(3, this.endTime);
            }

            if (this.region != null) {
                nano.writeString(4, this.region);
            }

            if (this.width != null) {
                nano.writeInt32(5, this.width);
            }

            if (this.height != null) {
                nano.writeInt32(6, this.height);
            }

            if (this.density != null) {
                nano.writeInt32(7, this.density);
            }

            if (this.placement != null) {
                nano.writeMessage(8, this.placement);
            }

            if (this.latitude != null) {
                nano.writeFloat(9, this.latitude);
            }

            if (this.longitude != null) {
                nano.writeFloat(10, this.longitude);
            }

            if (this.fontScale != null) {
                nano.writeFloat(12, this.fontScale);
            }

            if (this.hardware != null) {
                nano.writeMessage(13, this.hardware);
            }

            if (this.online != null) {
                nano.writeBool(14, this.online);
            }

            if (this.primaryFlag != null) {
                nano.writeMessage(16, this.primaryFlag);
            }

            if (this.secondaryFlag != null) {
                nano.writeMessage(17, this.secondaryFlag);
            }

            if (this.model != null) {
                nano.writeString(18, this.model);
            }

            // One tagged entry per non-null event.
            if (this.events != null && this.events.length > 0) {
                for (int i = 0; i < this.events.length; ++i) {
                    EventRecord element = this.events[i];
                    if (element != null) {
                        nano.writeMessage(20, element);
                    }
                }
            }

            if (this.label != null) {
                nano.writeString(21, this.label);
            }

            if (this.sdkLevel != null) {
                nano.writeInt32(22, this.sdkLevel);
            }

            if (this.version != null) {
                nano.writeInt32(23, this.version);
            }

            if (this.source != null) {
                nano.writeString(24, this.source);
            }

            if (this.network != null) {
                nano.writeMessage(25, this.network);
            }

            if (this.bootCount != null) {
                nano.writeUInt64(26, this.bootCount);
            }

            if (this.osName != null) {
                nano.writeString(27, this.osName);
            }

            super.writeTo(nano);
        }

        /**
         * A name, two uint32 numbers and a bool.
         */
        public static final class ProfileInfo extends ExtendableMessageNano {
            public String name;
            public Integer major;
            public Integer minor;
            public Boolean active;

            public ProfileInfo() {
                this.reset();
            }

            public ProfileInfo reset() {
                this.name = null;
                this.major = null;
                this.minor = null;
                this.active = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Uses continue instead of break for the unknown-field case; the end condition is the
             * same: stop on tag 0 or on a field the base class refuses to store.
             */
            @Override
            public ProfileInfo mergeFrom(CodedInputByteBufferNano nano) throws IOException {
                while (true) {
                    int tag = nano.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.name = nano.readString();
                            break;
                        // Field 2 as uint32, read as the raw 32 bits.
                        case 16:
                            this.major = nano.readUInt32();
                            break;
                        case 24:
                            this.minor = nano.readUInt32();
                            break;
                        case 32:
                            this.active = nano.readBool();
                            break;
                        default:
                            // true means the field was kept as unknown data and parsing goes on.
                            if (super.storeUnknownField(nano, tag)) {
                                continue;
                            }

                            return this;
                    }
                }
            }

            /**
             * Unsigned sizing for major and minor: a negative Integer costs five bytes.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.name != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
                }

                if (this.major != null) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.major);
                }

                if (this.minor != null) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(3, this.minor);
                }

                if (this.active != null) {
                    size += CodedOutputByteBufferNano.computeBoolSize(4, this.active);
                }

                return size;
            }

            /**
             * Writes fields 1 to 4 in order, then the unknown data.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano nano) throws CodedOutputByteBufferNano.OutOfSpaceException,
                    IOException {
                if (this.name != null) {
                    nano.writeString(1, this.name);
                }

                if (this.major != null) {
                    nano.writeUInt32(2, this.major);
                }

                if (this.minor != null) {
                    nano.writeUInt32(3, this.minor);
                }

                if (this.active != null) {
                    nano.writeBool(4, this.active);
                }

                super.writeTo(nano);
            }
        }

        /**
         * Wraps one optional bool. Because value is a Boolean, null writes nothing while false
         * writes tag 8 and a 0 byte, two bytes in all.
         */
        public static final class Flag extends ExtendableMessageNano {
            public Boolean value;

            public Flag() {
                this.reset();
            }

            public Flag reset() {
                this.value = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Only tag 8, field 1 as a varint, fills value; anything else is kept as unknown data.
             */
            @Override
            public Flag mergeFrom(CodedInputByteBufferNano nano) throws IOException {
                while (true) {
                    int tag = nano.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.value = nano.readBool();
                            break;
                        default:
                            if (super.storeUnknownField(nano, tag)) {
                                continue;
                            }

                            return this;
                    }
                }
            }

            /**
             * Example: value true or false costs 2 bytes, null costs 0.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.value != null) {
                    size += CodedOutputByteBufferNano.computeBoolSize(1, this.value);
                }

                return size;
            }

            /**
             * Writes value when set, then the unknown data.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano nano) throws CodedOutputByteBufferNano.OutOfSpaceException,
                    IOException {
                if (this.value != null) {
                    nano.writeBool(1, this.value);
                }

                super.writeTo(nano);
            }
        }

        /**
         * Two uint32 coordinates and three strings at fields 3, 6 and 7.
         */
        public static final class Placement extends ExtendableMessageNano {
            public Integer left;
            public Integer top;
            public String kind;
            public String zone;
            public String regionName;

            public Placement() {
                this.reset();
            }

            public Placement reset() {
                this.left = null;
                this.top = null;
                this.kind = null;
                this.zone = null;
                this.regionName = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Reads fields 1 and 2 as uint32, and fields 3, 6 and 7 as strings.
             */
            @Override
            public Placement mergeFrom(CodedInputByteBufferNano nano) throws IOException {
                while (true) {
                    int tag = nano.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Field 1 as uint32, read as the raw 32 bits.
                        case 8:
                            this.left = nano.readUInt32();
                            break;
                        case 16:
                            this.top = nano.readUInt32();
                            break;
                        case 26:
                            this.kind = nano.readString();
                            break;
                        // Tags 50 and 58 are fields 6 and 7, both strings.
                        case 50:
                            this.zone = nano.readString();
                            break;
                        case 58:
                            this.regionName = nano.readString();
                            break;
                        default:
                            if (super.storeUnknownField(nano, tag)) {
                                continue;
                            }

                            return this;
                    }
                }
            }

            /**
             * Unsigned sizing for left and top; strings add tag, length and UTF-8 bytes.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.left != null) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(1, this.left);
                }

                if (this.top != null) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.top);
                }

                if (this.kind != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, this.kind);
                }

                if (this.zone != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(6, this.zone);
                }

                if (this.regionName != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(7, this.regionName);
                }

                return size;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano nano) throws CodedOutputByteBufferNano.OutOfSpaceException,
                    IOException {
                if (this.left != null) {
                    nano.writeUInt32(1, this.left);
                }

                if (this.top != null) {
                    nano.writeUInt32(2, this.top);
                }

                if (this.kind != null) {
                    nano.writeString(3, this.kind);
                }

                if (this.zone != null) {
                    nano.writeString(6, this.zone);
                }

                if (this.regionName != null) {
                    nano.writeString(7, this.regionName);
                }

                super.writeTo(nano);
            }
        }

        /**
         * Four strings and one range-checked integer.
         */
        public static final class VersionInfo extends ExtendableMessageNano {
            public String buildName;
            public String channel;
            public String track;
            public String variant;
            public Integer level;

            public VersionInfo() {
                this.reset();
            }

            public VersionInfo reset() {
                this.buildName = null;
                this.channel = null;
                this.track = null;
                this.variant = null;
                this.level = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Strings overwrite earlier values; level keeps only its allowed range.
             */
            @Override
            public VersionInfo mergeFrom(CodedInputByteBufferNano nano) throws IOException {
                while (true) {
                    int tag = nano.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.buildName = nano.readString();
                            break;
                        case 18:
                            this.channel = nano.readString();
                            break;
                        case 26:
                            this.track = nano.readString();
                            break;
                        case 34:
                            this.variant = nano.readString();
                            break;
                        // Field 5, allowed 0 to 2; other values are re-read and kept as unknown
                        // data.
                        case 40: {
                            int position = nano.getPosition();
                            int value = nano.readInt32();
                            if (value >= 0 && value <= 2) {
                                this.level = value;
                            } else {
                                nano.rewindToPosition(position);
                                this.storeUnknownField(nano, tag);
                            }
                            break;
                        }
                        default:
                            if (super.storeUnknownField(nano, tag)) {
                                continue;
                            }

                            return this;
                    }
                }
            }

            /**
             * Tag plus payload for each set field, one tag byte each.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.buildName != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.buildName);
                }

                if (this.channel != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.channel);
                }

                if (this.track != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, this.track);
                }

                if (this.variant != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, this.variant);
                }

                if (this.level != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, this.level);
                }

                return size;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano nano) throws CodedOutputByteBufferNano.OutOfSpaceException,
                    IOException {
                if (this.buildName != null) {
                    nano.writeString(1, this.buildName);
                }

                if (this.channel != null) {
                    nano.writeString(2, this.channel);
                }

                if (this.track != null) {
                    nano.writeString(3, this.track);
                }

                if (this.variant != null) {
                    nano.writeString(4, this.variant);
                }

                if (this.level != null) {
                    nano.writeInt32(5, this.level);
                }

                super.writeTo(nano);
            }
        }

        /**
         * One entry of the events list in SessionInfo2.
         */
        public static final class EventRecord extends ExtendableMessageNano {
            /**
             * Lazily created shared empty array; volatile so a thread that sees it non-null also
             * sees the finished array.
             */
            private static volatile EventRecord[] _emptyArray;
            public Integer count;
            public Long eventTime;
            public Integer weight;
            public String eventName;
            public Integer total;
            public Long amount;
            public Integer eventType;
            public Integer severity;

            /**
             * Double-checked creation under the library's lazy-init lock: the first check skips
             * the lock once the array exists, the second stops two threads from both creating it.
             */
            public static EventRecord[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new EventRecord[0];
                        }
                    }
                }

                return _emptyArray;
            }

            public EventRecord() {
                this.reset();
            }

            public EventRecord reset() {
                this.count = null;
                this.eventTime = null;
                this.weight = null;
                this.eventName = null;
                this.total = null;
                this.amount = null;
                this.eventType = null;
                this.severity = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Reads uint32 and uint64 counters, a name string and two range-checked integers.
             */
            @Override
            public EventRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.count = input.readUInt32();
                            break;
                        case 16:
                            // Field 2 as uint64, all 64 bits into the Long.
                            this.eventTime = input.readUInt64();
                            break;
                        case 24:
                            this.weight = input.readUInt32();
                            break;
                        case 34:
                            this.eventName = input.readString();
                            break;
                        case 40:
                            this.total = input.readUInt32();
                            break;
                        case 48:
                            this.amount = input.readUInt64();
                            break;
                        // Field 7, allowed 0 to 4.
                        case 56: {
                            int position = input.getPosition();
                            int value = input.readInt32();
                            if (value >= 0 && value <= 4) {
                                this.eventType = value;
                            } else {
                                input.rewindToPosition(position);
                                this.storeUnknownField(input, tag);
                            }
                            break;
                        }
                        // Field 8, allowed 0 to 3.
                        case 64: {
                            int position = input.getPosition();
                            int value = input.readInt32();
                            if (value >= 0 && value <= 3) {
                                this.severity = value;
                            } else {
                                input.rewindToPosition(position);
                                this.storeUnknownField(input, tag);
                            }
                            break;
                        }
                        // With no break the default case still ends the switch, so the loop
                        // continues when the field was stored.
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * Unsigned sizing for the counters; eventType and severity are sized as int32.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.count != null) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(1, this.count);
                }

                if (this.eventTime != null) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(2, this.eventTime);
                }

                if (this.weight != null) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(3, this.weight);
                }

                if (this.eventName != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, this.eventName);
                }

                if (this.total != null) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(5, this.total);
                }

                if (this.amount != null) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(6, this.amount);
                }

                if (this.eventType != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(7, this.eventType);
                }

                if (this.severity != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(8, this.severity);
                }

                return size;
            }

            /**
             * Writes fields 1 to 8 in order, then the unknown data.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                    IOException {
                if (this.count != null) {
                    output.writeUInt32(1, this.count);
                }

                if (this.eventTime != null) {
                    output.writeUInt64(2, this.eventTime);
                }

                if (this.weight != null) {
                    output.writeUInt32(3, this.weight);
                }

                if (this.eventName != null) {
                    output.writeString(4, this.eventName);
                }

                if (this.total != null) {
                    output.writeUInt32(5, this.total);
                }

                if (this.amount != null) {
                    output.writeUInt64(6, this.amount);
                }

                if (this.eventType != null) {
                    output.writeInt32(7, this.eventType);
                }

                if (this.severity != null) {
                    output.writeInt32(8, this.severity);
                }

                super.writeTo(output);
            }
        }
    }

    /**
     * A bool and three range-checked integers at fields 1, 2, 7 and 8.
     */
    public static final class NetworkInfo2 extends ExtendableMessageNano {
        public Boolean granted;
        public Integer locationState;
        public Integer storageState;
        public Integer cameraState;

        public NetworkInfo2() {
            this.reset();
        }

        public NetworkInfo2 reset() {
            this.granted = null;
            this.locationState = null;
            this.storageState = null;
            this.cameraState = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Field 2 allows 0 to 9, fields 7 and 8 allow 0 to 6; rejected values are kept as unknown
         * data.
         */
        @Override
        public NetworkInfo2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.granted = input.readBool();
                        break;
                    // Field 2, allowed 0 to 9.
                    case 16: {
                        int position = input.getPosition();
                        int value = input.readInt32();
                        if (value >= 0 && value <= 9) {
                            this.locationState = value;
                        } else {
                            input.rewindToPosition(position);
                            this.storeUnknownField(input, tag);
                        }
                        break;
                    }
                    // Tag 56 is field 7, allowed 0 to 6.
                    case 56: {
                        int position = input.getPosition();
                        int value = input.readInt32();
                        if (value >= 0 && value <= 6) {
                            this.storageState = value;
                        } else {
                            input.rewindToPosition(position);
                            this.storeUnknownField(input, tag);
                        }
                        break;
                    }
                    // Tag 64 is field 8, allowed 0 to 6.
                    case 64: {
                        int position = input.getPosition();
                        int value = input.readInt32();
                        if (value >= 0 && value <= 6) {
                            this.cameraState = value;
                        } else {
                            input.rewindToPosition(position);
                            this.storeUnknownField(input, tag);
                        }
                        break;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * One tag byte plus the varint for each set field; a bool always costs 2.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.granted != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.granted);
            }

            if (this.locationState != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.locationState);
            }

            if (this.storageState != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.storageState);
            }

            if (this.cameraState != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.cameraState);
            }

            return size;
        }

        /**
         * Writes fields 1, 2, 7 and 8 in that order, then the unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.granted != null) {
                output.writeBool(1, this.granted);
            }

            if (this.locationState != null) {
                output.writeInt32(2, this.locationState);
            }

            if (this.storageState != null) {
                output.writeInt32(7, this.storageState);
            }

            if (this.cameraState != null) {
                output.writeInt32(8, this.cameraState);
            }

            super.writeTo(output);
        }
    }

    /**
     * A connected flag, two int64 byte counters and two NetworkInterface children.
     */
    public static final class ConnectionInfo extends ExtendableMessageNano {
        public Boolean connected;
        public Long rxBytes;
        public Long txBytes;
        public NetworkInterface primary;
        public NetworkInterface secondary;

        public ConnectionInfo() {
            this.reset();
        }

        public ConnectionInfo reset() {
            this.connected = null;
            this.rxBytes = null;
            this.txBytes = null;
            this.primary = null;
            this.secondary = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Scalars overwrite and the two children merge into existing instances.
         */
        @Override
        public ConnectionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.connected = input.readBool();
                        break;
                    // Field 2 as an int64 varint.
                    case 16:
                        this.rxBytes = input.readInt64();
                        break;
                    case 24:
                        this.txBytes = input.readInt64();
                        break;
                    // Field 4, merged into primary.
                    case 34:
                        if (this.primary == null) {
                            this.primary = new NetworkInterface();
                        }

                        input.readMessage(this.primary);
                        break;
                    // Field 5, merged into secondary; the two children are separate instances.
                    case 42:
                        if (this.secondary == null) {
                            this.secondary = new NetworkInterface();
                        }

                        input.readMessage(this.secondary);
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Child messages add tag, length prefix and body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.connected != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.connected);
            }

            if (this.rxBytes != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.rxBytes);
            }

            if (this.txBytes != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.txBytes);
            }

            if (this.primary != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.primary);
            }

            if (this.secondary != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.secondary);
            }

            return size;
        }

        /**
         * Writes fields 1 to 5 in order, then the unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.connected != null) {
                output.writeBool(1, this.connected);
            }

            if (this.rxBytes != null) {
                output.writeInt64(2, this.rxBytes);
            }

            if (this.txBytes != null) {
                output.writeInt64(3, this.txBytes);
            }

            if (this.primary != null) {
                output.writeMessage(4, this.primary);
            }

            if (this.secondary != null) {
                output.writeMessage(5, this.secondary);
            }

            super.writeTo(output);
        }

        /**
         * Interface name, byte count and three integers, of which only type is range-checked.
         */
        public static final class NetworkInterface extends ExtendableMessageNano {
            public String interfaceName;
            public Long byteCount;
            public Integer type;
            public Integer subtype;
            public Integer signal;

            public NetworkInterface() {
                this.reset();
            }

            public NetworkInterface reset() {
                this.interfaceName = null;
                this.byteCount = null;
                this.type = null;
                this.subtype = null;
                this.signal = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Reads fields 1 to 5; only field 3 is checked against a range.
             */
            @Override
            public NetworkInterface mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.interfaceName = input.readString();
                            break;
                        case 16:
                            this.byteCount = input.readInt64();
                            break;
                        // Field 3, allowed 0 to 4; other values are re-read and kept as unknown
                        // data.
                        case 24: {
                            int position = input.getPosition();
                            int value = input.readInt32();
                            if (value >= 0 && value <= 4) {
                                this.type = value;
                            } else {
                                input.rewindToPosition(position);
                                this.storeUnknownField(input, tag);
                            }
                            break;
                        }
                        // Fields 4 and 5 accept any int32.
                        case 32:
                            this.subtype = input.readInt32();
                            break;
                        case 40:
                            this.signal = input.readInt32();
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * Tag plus payload for each set field, one tag byte each.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.interfaceName != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.interfaceName);
                }

                if (this.byteCount != null) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, this.byteCount);
                }

                if (this.type != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
                }

                if (this.subtype != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, this.subtype);
                }

                if (this.signal != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, this.signal);
                }

                return size;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                    IOException {
                if (this.interfaceName != null) {
                    output.writeString(1, this.interfaceName);
                }

                if (this.byteCount != null) {
                    output.writeInt64(2, this.byteCount);
                }

                if (this.type != null) {
                    output.writeInt32(3, this.type);
                }

                if (this.subtype != null) {
                    output.writeInt32(4, this.subtype);
                }

                if (this.signal != null) {
                    output.writeInt32(5, this.signal);
                }

                super.writeTo(output);
            }
        }
    }

    /**
     * Device numbers at sparse field numbers 1, 2, 7, 8, 9, 15, 23, 26, 29 and 30.
     */
    public static final class SystemInfo extends ExtendableMessageNano {
        public Long totalMemory;
        public Integer cpuCount;
        public Integer screenDensity;
        public Integer screenWidth;
        public Integer screenHeight;
        public Integer cores;
        public Long diskBytes;
        public Integer batteryPercent;
        public Boolean rooted;
        public Integer fps;

        public SystemInfo() {
            this.reset();
        }

        /**
         * Clears all ten numbers and any kept unknown data.
         */
        public SystemInfo reset() {
            this.totalMemory = null;
            this.diskBytes = null;
            this.cpuCount = null;
            this.batteryPercent = null;
            this.screenDensity = null;
            this.screenWidth = null;
            this.screenHeight = null;
            this.cores = null;
            this.fps = null;
            this.rooted = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Tags up to 120 (field 15) take one byte; 184, 208, 232 and 240 take two.
         */
        @Override
        public SystemInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.totalMemory = input.readInt64();
                        break;
                    case 16:
                        this.cpuCount = input.readInt32();
                        break;
                    case 56:
                        this.screenDensity = input.readInt32();
                        break;
                    case 64:
                        this.screenWidth = input.readInt32();
                        break;
                    case 72:
                        this.screenHeight = input.readInt32();
                        break;
                    // Tag 120 is field 15, the last field number whose tag fits in one byte.
                    case 120:
                        this.cores = input.readInt32();
                        break;
                    // Tag 184 is field 23 as an int64 varint.
                    case 184:
                        this.diskBytes = input.readInt64();
                        break;
                    case 208:
                        this.batteryPercent = input.readInt32();
                        break;
                    case 232:
                        this.rooted = input.readBool();
                        break;
                    case 240:
                        this.fps = input.readInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * The size helpers include the one- or two-byte tag for each field number, so fields 23
         * and above each cost one byte more.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.totalMemory != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.totalMemory);
            }

            if (this.cpuCount != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.cpuCount);
            }

            if (this.screenDensity != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.screenDensity);
            }

            if (this.screenWidth != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.screenWidth);
            }

            if (this.screenHeight != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.screenHeight);
            }

            if (this.cores != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.cores);
            }

            if (this.diskBytes != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(23, this.diskBytes);
            }

            if (this.batteryPercent != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(26, this.batteryPercent);
            }

            if (this.rooted != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(29, this.rooted);
            }

            if (this.fps != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(30, this.fps);
            }

            return size;
        }

        /**
         * Writes the set fields in ascending number order, then the unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.totalMemory != null) {
                output.writeInt64(1, this.totalMemory);
            }

            if (this.cpuCount != null) {
                output.writeInt32(2, this.cpuCount);
            }

            if (this.screenDensity != null) {
                output.writeInt32(7, this.screenDensity);
            }

            if (this.screenWidth != null) {
                output.writeInt32(8, this.screenWidth);
            }

            if (this.screenHeight != null) {
                output.writeInt32(9, this.screenHeight);
            }

            if (this.cores != null) {
                output.writeInt32(15, this.cores);
            }

            if (this.diskBytes != null) {
                output.writeInt64(23, this.diskBytes);
            }

            if (this.batteryPercent != null) {
                output.writeInt32(26, this.batteryPercent);
            }

            if (this.rooted != null) {
                output.writeBool(29, this.rooted);
            }

            if (this.fps != null) {
                output.writeInt32(30, this.fps);
            }

            super.writeTo(output);
        }
    }

    /**
     * A width and height, each a fixed32 that always takes four bytes plus a one-byte tag.
     */
    public static final class DisplaySize extends ExtendableMessageNano {
        private static volatile DisplaySize[] _emptyArray;
        public Integer width;
        public Integer height;

        /**
         * Same double-checked lazy creation as the other emptyArray methods.
         */
        public static DisplaySize[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisplaySize[0];
                    }
                }
            }

            return _emptyArray;
        }

        public DisplaySize() {
            this.reset();
        }

        public DisplaySize reset() {
            this.width = null;
            this.height = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Reads the two fixed32 fields; anything else is kept as unknown data.
         */
        @Override
        public DisplaySize mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 13 is field 1 with wire type 5, four little-endian bytes.
                    case 13:
                        this.width = input.readFixed32();
                        break;
                    case 21:
                        this.height = input.readFixed32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Example: both fields set gives 5 + 5 = 10 bytes, whatever the values.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.width != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(1, this.width);
            }

            if (this.height != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(2, this.height);
            }

            return size;
        }

        /**
         * Writes width then height, then the unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.width != null) {
                output.writeFixed32(1, this.width);
            }

            if (this.height != null) {
                output.writeFixed32(2, this.height);
            }

            super.writeTo(output);
        }
    }

    /**
     * Per-process state with strings, a range-checked reasons list, two repeated child lists and
     * many plain integers and bools.
     */
    public static final class AppState extends ExtendableMessageNano {
        private static volatile AppState[] _emptyArray;
        public String processName;
        public String activity;
        public String fragment;
        /**
         * Field 4; each value must be 0 to 5. Read unpacked (tag 32) or packed (tag 34), always
         * written unpacked.
         */
        public int[] reasons;
        public Integer startType;
        public Integer launchCount;
        public Integer foregroundTime;
        public Integer backgroundTime;
        /**
         * Repeated field 9 of SourceInfo.
         */
        public SourceInfo[] sources;
        public Integer lifecycle;
        public Boolean crashed;
        public Integer stage;
        /**
         * Repeated field 13 of MetricValue.
         */
        public MetricValue[] metrics;
        public Integer heapSize;
        /**
         * Field 15, allowed 0 to 4.
         */
        public Integer state;
        public Integer threads;
        public Integer fileDescriptors;
        public Boolean lowMemory;
        public Boolean dozing;
        public Integer level;
        public Boolean ignoringBattery;
        public Boolean firstRun;
        public Integer errorCount;
        public Integer retryCount;

        /**
         * Same double-checked lazy creation as the other emptyArray methods.
         */
        public static AppState[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppState[0];
                    }
                }
            }

            return _emptyArray;
        }

        public AppState() {
            this.reset();
        }

        /**
         * Clears every field; reasons, sources and metrics get shared empty arrays.
         */
        public AppState reset() {
            this.processName = null;
            this.activity = null;
            this.fragment = null;
            this.reasons = WireFormatNano.EMPTY_INT_ARRAY;
            this.startType = null;
            this.launchCount = null;
            this.foregroundTime = null;
            this.backgroundTime = null;
            this.sources = SourceInfo.emptyArray();
            this.lifecycle = null;
            this.crashed = null;
            this.stage = null;
            this.metrics = MetricValue.emptyArray();
            this.heapSize = null;
            this.state = null;
            this.threads = null;
            this.fileDescriptors = null;
            this.lowMemory = null;
            this.dozing = null;
            this.level = null;
            this.ignoringBattery = null;
            this.firstRun = null;
            this.errorCount = null;
            this.retryCount = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Merges one encoded AppState: strings and scalars overwrite, lists append, and values
         * outside the allowed ranges are kept as unknown data.
         */
        @Override
        public AppState mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.processName = input.readString();
                        break;
                    case 18:
                        this.activity = input.readString();
                        break;
                    case 26:
                        this.fragment = input.readString();
                        break;
                    // Tag 32 is field 4 unpacked. Each value in the run is checked: valid ones are
                    // collected in order, invalid ones are rewound and stored as unknown data with
                    // tag 32. Example: a run of 1, 9, 2 gives validValues [1, 2] and keeps 9 as
                    // unknown.
                    case 32: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        // Sized for the case where every value in the run is valid.
                        int[] validValues = new int[arrayLength];
                        int validCount = 0;
                        for (int i = 0; i < arrayLength; i++) {
                            // The first tag of the run was consumed by the outer readTag; later
                            // tags are consumed here before each value.
                            if (i != 0) {
                                input.readTag();
                            }
                            // Saved so a rejected value can be re-read by storeUnknownField.
                            int position = input.getPosition();
                            int value = input.readInt32();
                            if (value >= 0 && value <= 5) {
                                validValues[validCount++] = value;
                            } else {
                                input.rewindToPosition(position);
                                this.storeUnknownField(input, tag);
                            }
                        }
                        // If every value was rejected, reasons is left untouched.
                        if (validCount != 0) {
                            int length;
                            if (this.reasons == null) {
                                length = 0;
                            } else {
                                length = this.reasons.length;
                            }

                            // Nothing held and every value valid: validValues is exactly full, so
                            // it is used without copying.
                            if (length == 0 && validCount == arrayLength) {
                                this.reasons = validValues;
                                break;
                            }

                            // Otherwise existing values come first and the valid new ones follow.
                            // Example: held [3] plus valid [1, 2] gives [3, 1, 2].
                            int[] mergedIntArray = new int[length + validCount];
                            if (length != 0) {
                                System.arraycopy(this.reasons, 0, mergedIntArray, 0, length);
                            }

                            System.arraycopy(validValues, 0, mergedIntArray, length, validCount);
                            this.reasons = mergedIntArray;
                        }
                        break;
                    }
                    // Tag 34 is field 4 packed. A first pass counts the in-range values so the
                    // merged array can be sized.
                    case 34: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();

                        int validCount = 0;
                        // Counts only values 0 to 5; the bytes of every value are consumed either
                        // way.
                        while (input.getBytesUntilLimit() > 0) {
                            int value = input.readInt32();
                            if (value >= 0 && value <= 5) {
                                validCount++;
                            }
                        }
                        // If no value is in range, the counting pass has already consumed the
                        // block and popLimit follows with nothing stored.
                        if (validCount != 0) {
                            input.rewindToPosition(startPos);

                            int i;
                            if (this.reasons == null) {
                                i = 0;
                            } else {
                                i = this.reasons.length;
                            }

                            int[] mergedIntArray = new int[i + validCount];
                            if (i != 0) {
                                System.arraycopy(this.reasons, 0, mergedIntArray, 0, i);
                            }

                            // Second pass over the same block: in-range values are appended,
                            // others are rewound and stored under tag 32, the unpacked tag, so
                            // writeTo emits them as separate field-4 entries.
                            while (input.getBytesUntilLimit() > 0) {
                                int position = input.getPosition();
                                int value = input.readInt32();
                                if (value >= 0 && value <= 5) {
                                    mergedIntArray[i++] = value;
                                } else {
                                    input.rewindToPosition(position);
                                    // storeUnknownField reads one varint for tag 32, which moves
                                    // past the rejected value.
                                    this.storeUnknownField(input, 32);
                                }
                            }

                            this.reasons = mergedIntArray;
                        }
                        // Restores the enclosing limit in both outcomes above.
                        input.popLimit(limit);
                        break;
                    }
                    case 40:
                        this.startType = input.readInt32();
                        break;
                    case 48:
                        this.launchCount = input.readInt32();
                        break;
                    case 56:
                        this.foregroundTime = input.readInt32();
                        break;
                    case 64:
                        this.backgroundTime = input.readInt32();
                        break;
                    // Field 9, a run of SourceInfo messages counted and appended.
                    case 74: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int i;
                        if (this.sources == null) {
                            i = 0;
                        } else {
                            i = this.sources.length;
                        }

                        SourceInfo[] newArray = new SourceInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.sources, 0, newArray, 0, i);
                        }

                        for (; i < newArray.length - 1; i++) {
                            input.readMessage(newArray[i] = new SourceInfo());
                            input.readTag();
                        }

                        input.readMessage(newArray[i] = new SourceInfo());
                        this.sources = newArray;
                        break;
                    }
                    case 80:
                        this.lifecycle = input.readInt32();
                        break;
                    case 88:
                        this.crashed = input.readBool();
                        break;
                    case 96:
                        this.stage = input.readInt32();
                        break;
                    // Field 13, a run of MetricValue messages counted and appended.
                    case 106: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        int i;
                        if (this.metrics == null) {
                            i = 0;
                        } else {
                            i = this.metrics.length;
                        }

                        MetricValue[] newArray = new MetricValue[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.metrics, 0, newArray, 0, i);
                        }

                        for (; i < newArray.length - 1; i++) {
                            input.readMessage(newArray[i] = new MetricValue());
                            input.readTag();
                        }

                        input.readMessage(newArray[i] = new MetricValue());
                        this.metrics = newArray;
                        break;
                    }
                    case 112:
                        this.heapSize = input.readInt32();
                        break;
                    // Field 15, allowed 0 to 4.
                    case 120: {
                        int position = input.getPosition();
                        int value = input.readInt32();
                        if (value >= 0 && value <= 4) {
                            this.state = value;
                        } else {
                            input.rewindToPosition(position);
                            this.storeUnknownField(input, tag);
                        }
                        break;
                    }
                    // Tag 128 is field 16, the first field here whose tag needs two bytes.
                    case 128:
                        this.threads = input.readInt32();
                        break;
                    case 136:
                        this.fileDescriptors = input.readInt32();
                        break;
                    case 144:
                        this.lowMemory = input.readBool();
                        break;
                    case 152:
                        this.dozing = input.readBool();
                        break;
                    case 160:
                        this.level = input.readInt32();
                        break;
                    case 168:
                        this.ignoringBattery = input.readBool();
                        break;
                    case 176:
                        this.firstRun = input.readBool();
                        break;
                    case 184:
                        this.errorCount = input.readInt32();
                        break;
                    case 192:
                        this.retryCount = input.readInt32();
                        break;
                    // Any other tag is kept as unknown data; a false return ends the merge.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Sums tag and payload for each set field so the total matches writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int i;
            int dataSize = 0;
            int size = super.computeSerializedSize();
            if (this.processName != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.processName);
            }
            if (this.activity != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.activity);
            }
            if (this.fragment != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.fragment);
            }
            // reasons is sized unpacked: one tag byte per value for field 4. Example: {0, 5} gives
            // 2 data bytes plus 2 tag bytes, 4 in all.
            if (this.reasons != null && this.reasons.length > 0) {
                for (i = 0; i < this.reasons.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.reasons[i]);
                }
                size = (size + dataSize) + (this.reasons.length * 1);
            }
            if (this.startType != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.startType);
            }
            if (this.launchCount != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.launchCount);
            }
            if (this.foregroundTime != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.foregroundTime);
            }
            if (this.backgroundTime != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.backgroundTime);
            }
            // Each non-null source costs tag, length prefix and body; nulls cost nothing.
            if (this.sources != null && this.sources.length > 0) {
                for (i = 0; i < this.sources.length; i++) {
                    SourceInfo element = this.sources[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.lifecycle != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.lifecycle);
            }
            if (this.crashed != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, this.crashed);
            }
            if (this.stage != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.stage);
            }
            if (this.metrics != null && this.metrics.length > 0) {
                for (i = 0; i < this.metrics.length; i++) {
                    MetricValue element = this.metrics[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                    }
                }
            }
            if (this.heapSize != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.heapSize);
            }
            if (this.state != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.state);
            }
            // Fields 16 to 24 cost two tag bytes each.
            if (this.threads != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.threads);
            }
            if (this.fileDescriptors != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.fileDescriptors);
            }
            if (this.lowMemory != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(18, this.lowMemory);
            }
            if (this.dozing != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(19, this.dozing);
            }
            if (this.level != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(20, this.level);
            }
            if (this.ignoringBattery != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(21, this.ignoringBattery);
            }
            if (this.firstRun != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(22, this.firstRun);
            }
            if (this.errorCount != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(23, this.errorCount);
            }
            if (this.retryCount != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(24, this.retryCount);
            }
            return size;
        }

        /**
         * Writes fields in ascending order, reasons one tagged value at a time, then the unknown
         * data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.processName != null) {
                output.writeString(1, this.processName);
            }
            if (this.activity != null) {
                output.writeString(2, this.activity);
            }
            if (this.fragment != null) {
                output.writeString(3, this.fragment);
            }
            // Always unpacked with tag 32, even if the values arrived packed.
            if (this.reasons != null && this.reasons.length > 0) {
                for (int i = 0; i < this.reasons.length; i++) {
                    output.writeInt32(4, this.reasons[i]);
                }
            }
            if (this.startType != null) {
                output.writeInt32(5, this.startType);
            }
            if (this.launchCount != null) {
                output.writeInt32(6, this.launchCount);
            }
            if (this.foregroundTime != null) {
                output.writeInt32(7, this.foregroundTime);
            }
            if (this.backgroundTime != null) {
                output.writeInt32(8, this.backgroundTime);
            }
            if (this.sources != null && this.sources.length > 0) {
                for (int i = 0; i < this.sources.length; i++) {
                    SourceInfo element = this.sources[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.lifecycle != null) {
                output.writeInt32(10, this.lifecycle);
            }
            if (this.crashed != null) {
                output.writeBool(11, this.crashed);
            }
            if (this.stage != null) {
                output.writeInt32(12, this.stage);
            }
            // One tagged entry per non-null metric.
            if (this.metrics != null && this.metrics.length > 0) {
                for (int i = 0; i < this.metrics.length; i++) {
                    MetricValue element = this.metrics[i];
                    if (element != null) {
                        output.writeMessage(13, element);
                    }
                }
            }
            if (this.heapSize != null) {
                output.writeInt32(14, this.heapSize);
            }
            if (this.state != null) {
                output.writeInt32(15, this.state);
            }
            if (this.threads != null) {
                output.writeInt32(16, this.threads);
            }
            if (this.fileDescriptors != null) {
                output.writeInt32(17, this.fileDescriptors);
            }
            if (this.lowMemory != null) {
                output.writeBool(18, this.lowMemory);
            }
            if (this.dozing != null) {
                output.writeBool(19, this.dozing);
            }
            if (this.level != null) {
                output.writeInt32(20, this.level);
            }
            if (this.ignoringBattery != null) {
                output.writeBool(21, this.ignoringBattery);
            }
            if (this.firstRun != null) {
                output.writeBool(22, this.firstRun);
            }
            if (this.errorCount != null) {
                output.writeInt32(23, this.errorCount);
            }
            if (this.retryCount != null) {
                output.writeInt32(24, this.retryCount);
            }
            super.writeTo(output);
        }

        /**
         * Seven int32 varint fields, numbered 1 to 7.
         */
        public static final class MetricValue extends ExtendableMessageNano {
            private static volatile MetricValue[] _emptyArray;
            public Integer type;
            public Integer count;
            public Integer min;
            public Integer max;
            public Integer sum;
            public Integer average;
            public Integer last;

            /**
             * Same double-checked lazy creation as the other emptyArray methods.
             */
            public static MetricValue[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new MetricValue[0];
                        }
                    }
                }

                return _emptyArray;
            }

            public MetricValue() {
                this.reset();
            }

            public MetricValue reset() {
                this.type = null;
                this.count = null;
                this.min = null;
                this.max = null;
                this.sum = null;
                this.average = null;
                this.last = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Each tag is field × 8 with wire type 0; later values overwrite earlier ones and
             * other tags are kept as unknown data.
             */
            @Override
            public MetricValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.type = input.readInt32();
                            break;
                        case 16:
                            this.count = input.readInt32();
                            break;
                        case 24:
                            this.min = input.readInt32();
                            break;
                        case 32:
                            this.max = input.readInt32();
                            break;
                        case 40:
                            this.sum = input.readInt32();
                            break;
                        case 48:
                            this.average = input.readInt32();
                            break;
                        case 56:
                            this.last = input.readInt32();
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * One tag byte plus the int32 varint for each set field, ten data bytes for a negative
             * value.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.type != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
                }

                if (this.count != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
                }

                if (this.min != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, this.min);
                }

                if (this.max != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, this.max);
                }

                if (this.sum != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, this.sum);
                }

                if (this.average != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, this.average);
                }

                if (this.last != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(7, this.last);
                }

                return size;
            }

            /**
             * Writes fields 1 to 7 in order, then the unknown data.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                    IOException {
                if (this.type != null) {
                    output.writeInt32(1, this.type);
                }

                if (this.count != null) {
                    output.writeInt32(2, this.count);
                }

                if (this.min != null) {
                    output.writeInt32(3, this.min);
                }

                if (this.max != null) {
                    output.writeInt32(4, this.max);
                }

                if (this.sum != null) {
                    output.writeInt32(5, this.sum);
                }

                if (this.average != null) {
                    output.writeInt32(6, this.average);
                }

                if (this.last != null) {
                    output.writeInt32(7, this.last);
                }

                super.writeTo(output);
            }
        }

        /**
         * A range-checked kind, an index, a repeated ids list and three more integers, with status
         * limited to 0 or 1.
         */
        public static final class SourceInfo extends ExtendableMessageNano {
            private static volatile SourceInfo[] _emptyArray;
            public Integer kind;
            public Integer index;
            /**
             * Field 3, read unpacked (tag 24) or packed (tag 26) without range checks, always
             * written unpacked.
             */
            public int[] ids;
            public Integer code;
            public Integer flags;
            public Integer status;

            public static SourceInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SourceInfo[0];
                        }
                    }
                }

                return _emptyArray;
            }

            public SourceInfo() {
                this.reset();
            }

            public SourceInfo reset() {
                this.kind = null;
                this.index = null;
                this.ids = WireFormatNano.EMPTY_INT_ARRAY;
                this.code = null;
                this.flags = null;
                this.status = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Reads the six fields; kind and status keep only their allowed values.
             */
            @Override
            public SourceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Field 1, allowed 0 to 14.
                        case 8: {
                            int position = input.getPosition();
                            int value = input.readInt32();
                            if (value >= 0 && value <= 14) {
                                this.kind = value;
                            } else {
                                input.rewindToPosition(position);
                                this.storeUnknownField(input, tag);
                            }
                            break;
                        }
                        case 16:
                            this.index = input.readInt32();
                            break;
                        // Tag 24 is field 3 unpacked; the run is counted and appended to ids.
                        case 24: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                            int i;

                            if (this.ids == null) {
                                i = 0;
                            } else {
                                i = this.ids.length;
                            }

                            int[] dataArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.ids, 0, dataArray, 0, i);
                            }

                            // readTag consumes the 24 tag between values; the tag after the last
                            // is left for the outer loop.
                            for (; i < dataArray.length - 1; i++) {
                                dataArray[i] = input.readInt32();
                                input.readTag();
                            }

                            dataArray[i] = input.readInt32();
                            this.ids = dataArray;
                            break;
                        }
                        // Tag 26 is field 3 packed: count the varints in the block, rewind, then
                        // read them into the grown array. Example: held [7] and a block of 2
                        // values give three entries, 7 first.
                        case 26: {
                            int dataLimit = input.pushLimit(input.readRawVarint32());
                            int startPos = input.getPosition();
                            int arrayLength = 0;

                            // Counting pass; varint widths differ, so the byte length alone does
                            // not give the count.
                            while (input.getBytesUntilLimit() > 0) {
                                input.readInt32();
                                ++arrayLength;
                            }

                            // Back to the first value for the second pass.
                            input.rewindToPosition(startPos);
                            int i;
                            if (this.ids == null) {
                                i = 0;
                            } else {
                                i = this.ids.length;
                            }

                            int[] dataArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.ids, 0, dataArray, 0, i);
                            }

                            // Reads exactly the counted values.
                            while (i < dataArray.length) {
                                dataArray[i] = input.readInt32();
                                ++i;
                            }

                            this.ids = dataArray;
                            // Restores the enclosing limit after the block.
                            input.popLimit(dataLimit);
                            break;
                        }
                        case 32:
                            this.code = input.readInt32();
                            break;
                        case 40:
                            this.flags = input.readInt32();
                            break;
                        // Field 6 accepts only 0 or 1.
                        case 48: {
                            int position = input.getPosition();
                            int value = input.readInt32();
                            if (value == 0 || value == 1) {
                                this.status = value;
                            } else {
                                input.rewindToPosition(position);
                                this.storeUnknownField(input, tag);
                            }
                            break;
                        }
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * Tag plus payload for each set field, one tag byte each.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.kind != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
                }

                if (this.index != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, this.index);
                }

                // ids is sized unpacked: one tag byte per value plus each varint's width, a
                // negative id costing ten.
                if (this.ids != null && this.ids.length > 0) {
                    int dataSize = 0;

                    for (int i = 0; i < this.ids.length; ++i) {
                        dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.ids[i]);
                    }

                    size = size + dataSize + 1 * this.ids.length;
                }

                if (this.code != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, this.code);
                }

                if (this.flags != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, this.flags);
                }

                if (this.status != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, this.status);
                }

                return size;
            }

            /**
             * Writes fields 1 to 6 in order, then the unknown data.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                    IOException {
                if (this.kind != null) {
                    output.writeInt32(1, this.kind);
                }

                if (this.index != null) {
                    output.writeInt32(2, this.index);
                }

                // Always unpacked with tag 24, even if the values arrived packed.
                if (this.ids != null && this.ids.length > 0) {
                    int i = 0;

                    for (; i < this.ids.length; ++i) {
                        output.writeInt32(3, this.ids[i]);
                    }
                }

                if (this.code != null) {
                    output.writeInt32(4, this.code);
                }

                if (this.flags != null) {
                    output.writeInt32(5, this.flags);
                }

                if (this.status != null) {
                    output.writeInt32(6, this.status);
                }

                super.writeTo(output);
            }
        }
    }

    /**
     * Four strings at fields 1 to 4.
     */
    public static final class AppMeta extends ExtendableMessageNano {
        public String name;
        public String version;
        public String vendor;
        public String details;

        public AppMeta() {
            this.reset();
        }

        public AppMeta reset() {
            this.name = null;
            this.version = null;
            this.vendor = null;
            this.details = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Reads each string field, overwriting on repeats; other tags are kept as unknown data.
         */
        @Override
        public AppMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        break;
                    case 18:
                        this.version = input.readString();
                        break;
                    case 26:
                        this.vendor = input.readString();
                        break;
                    case 34:
                        this.details = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Each set string adds tag, length varint and UTF-8 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.name != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }

            if (this.version != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.version);
            }

            if (this.vendor != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.vendor);
            }

            if (this.details != null) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.details);
            }

            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.name != null) {
                output.writeString(1, this.name);
            }

            if (this.version != null) {
                output.writeString(2, this.version);
            }

            if (this.vendor != null) {
                output.writeString(3, this.vendor);
            }

            if (this.details != null) {
                output.writeString(4, this.details);
            }

            super.writeTo(output);
        }
    }

    /**
     * Text fields plus a bool and three range-checked integers.
     */
    public static final class Feedback extends ExtendableMessageNano {
        public String title;
        public String text;
        public String contact;
        public Boolean flag;
        public String category;
        public String subject;
        public String screen;
        public String origin;
        public Integer kind;
        public Integer level;
        public Integer reason;
        public String comment;
        public String extra;

        public Feedback() {
            this.reset();
        }

        /**
         * Clears all thirteen fields and any kept unknown data.
         */
        public Feedback reset() {
            this.title = null;
            this.text = null;
            this.contact = null;
            this.flag = null;
            this.category = null;
            this.subject = null;
            this.screen = null;
            this.origin = null;
            this.kind = null;
            this.level = null;
            this.reason = null;
            this.comment = null;
            this.extra = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Strings overwrite earlier values, and kind, level and reason keep only their allowed
         * ranges.
         */
        @Override
        public Feedback mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.title = input.readString();
                        break;
                    case 18:
                        this.text = input.readString();
                        break;
                    case 26:
                        this.contact = input.readString();
                        break;
                    // Field 4 as a bool.
                    case 32:
                        this.flag = input.readBool();
                        break;
                    case 50:
                        this.category = input.readString();
                        break;
                    case 58:
                        this.subject = input.readString();
                        break;
                    case 66:
                        this.screen = input.readString();
                        break;
                    case 74:
                        this.origin = input.readString();
                        break;
                    // Field 10, allowed 0 to 2.
                    case 80: {
                        int position = input.getPosition();
                        int value = input.readInt32();
                        if (value >= 0 && value <= 2) {
                            this.kind = value;
                        } else {
                            input.rewindToPosition(position);
                            this.storeUnknownField(input, tag);
                        }
                        break;
                    }
                    // Field 11, allowed 0 to 2.
                    case 88: {
                        int position = input.getPosition();
                        int value = input.readInt32();
                        if (value >= 0 && value <= 2) {
                            this.level = value;
                        } else {
                            input.rewindToPosition(position);
                            this.storeUnknownField(input, tag);
                        }
                        break;
                    }
                    // Field 12, allowed 0 to 5.
                    case 96: {
                        int position = input.getPosition();
                        int value = input.readInt32();
                        if (value >= 0 && value <= 5) {
                            this.reason = value;
                        } else {
                            input.rewindToPosition(position);
                            this.storeUnknownField(input, tag);
                        }
                        break;
                    }
                    case 106:
                        this.comment = input.readString();
                        break;
                    case 114:
                        this.extra = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Tag plus payload for each set field, one tag byte each.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.title != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }

            if (this.text != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
            }

            if (this.contact != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.contact);
            }

            if (this.flag != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.flag);
            }

            if (this.category != null) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.category);
            }

            if (this.subject != null) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.subject);
            }

            if (this.screen != null) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.screen);
            }

            if (this.origin != null) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.origin);
            }

            if (this.kind != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.kind);
            }

            if (this.level != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.level);
            }

            if (this.reason != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.reason);
            }

            if (this.comment != null) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.comment);
            }

            if (this.extra != null) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.extra);
            }

            return size;
        }

        /**
         * Writes the set fields in ascending number order, then the unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.title != null) {
                output.writeString(1, this.title);
            }

            if (this.text != null) {
                output.writeString(2, this.text);
            }

            if (this.contact != null) {
                output.writeString(3, this.contact);
            }

            if (this.flag != null) {
                output.writeBool(4, this.flag);
            }

            if (this.category != null) {
                output.writeString(6, this.category);
            }

            if (this.subject != null) {
                output.writeString(7, this.subject);
            }

            if (this.screen != null) {
                output.writeString(8, this.screen);
            }

            if (this.origin != null) {
                output.writeString(9, this.origin);
            }

            if (this.kind != null) {
                output.writeInt32(10, this.kind);
            }

            if (this.level != null) {
                output.writeInt32(11, this.level);
            }

            if (this.reason != null) {
                output.writeInt32(12, this.reason);
            }

            if (this.comment != null) {
                output.writeString(13, this.comment);
            }

            if (this.extra != null) {
                output.writeString(14, this.extra);
            }

            super.writeTo(output);
        }
    }

    /**
     * A name and a group, each with a fixed32 hash, and a range-checked state.
     */
    public static final class ServiceInfo extends ExtendableMessageNano {
        private static volatile ServiceInfo[] _emptyArray;
        public String name;
        public Integer nameHash;
        public String group;
        public Integer groupHash;
        public Integer state;

        /**
         * Same double-checked lazy creation as the other emptyArray methods.
         */
        public static ServiceInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceInfo[0];
                    }
                }
            }

            return _emptyArray;
        }

        public ServiceInfo() {
            this.reset();
        }

        public ServiceInfo reset() {
            this.name = null;
            this.nameHash = null;
            this.group = null;
            this.groupHash = null;
            this.state = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Reads strings, fixed32 hashes and the state; other tags are kept as unknown data.
         */
        @Override
        public ServiceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        break;
                    // Tag 21 is field 2 with wire type 5, four bytes.
                    case 21:
                        this.nameHash = input.readFixed32();
                        break;
                    case 26:
                        this.group = input.readString();
                        break;
                    // Tag 37 is field 4 with wire type 5.
                    case 37:
                        this.groupHash = input.readFixed32();
                        break;
                    // Field 5, allowed 0 to 3.
                    case 40: {
                        int position = input.getPosition();
                        int value = input.readInt32();
                        if (value >= 0 && value <= 3) {
                            this.state = value;
                        } else {
                            input.rewindToPosition(position);
                            this.storeUnknownField(input, tag);
                        }
                        break;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Each fixed32 hash costs one tag byte plus four.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.name != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }

            if (this.nameHash != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(2, this.nameHash);
            }

            if (this.group != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.group);
            }

            if (this.groupHash != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(4, this.groupHash);
            }

            if (this.state != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.state);
            }

            return size;
        }

        /**
         * Writes fields 1 to 5 in order, then the unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.name != null) {
                output.writeString(1, this.name);
            }

            if (this.nameHash != null) {
                output.writeFixed32(2, this.nameHash);
            }

            if (this.group != null) {
                output.writeString(3, this.group);
            }

            if (this.groupHash != null) {
                output.writeFixed32(4, this.groupHash);
            }

            if (this.state != null) {
                output.writeInt32(5, this.state);
            }

            super.writeTo(output);
        }
    }

    /**
     * An error type, a message and two fixed32 numbers.
     */
    public static final class ErrorInfo extends ExtendableMessageNano {
        private static volatile ErrorInfo[] _emptyArray;
        public Integer type;
        public String message;
        public Integer code;
        public Integer hash;

        public static ErrorInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ErrorInfo[0];
                    }
                }
            }

            return _emptyArray;
        }

        public ErrorInfo() {
            this.reset();
        }

        public ErrorInfo reset() {
            this.type = null;
            this.message = null;
            this.code = null;
            this.hash = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Reads the four fields; only the type is checked against its allowed values.
         */
        @Override
        public ErrorInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1 as a varint. Example: 29, 0 or 1005 fail the range test and become
                    // unknown data, leaving type unchanged.
                    case 8: {
                        int position = input.getPosition();
                        int value = input.readInt32();
                        // known types are 1-28, 30-65 and 1001-1004
                        if ((value >= 1 && value <= 28) || (value >= 30 && value <= 65)
                                || (value >= 1001 && value <= 1004)) {
                            this.type = value;
                        } else {
                            input.rewindToPosition(position);
                            this.storeUnknownField(input, tag);
                        }
                        break;
                    }
                    case 18:
                        this.message = input.readString();
                        break;
                    // Tag 29 is field 3 with wire type 5.
                    case 29:
                        this.code = input.readFixed32();
                        break;
                    // Tag 37 is field 4 with wire type 5.
                    case 37:
                        this.hash = input.readFixed32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Each fixed32 costs one tag byte plus four; type is sized as int32.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }

            if (this.message != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }

            if (this.code != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(3, this.code);
            }

            if (this.hash != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(4, this.hash);
            }

            return size;
        }

        /**
         * Writes fields 1 to 4 in order, then the unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.type != null) {
                output.writeInt32(1, this.type);
            }

            if (this.message != null) {
                output.writeString(2, this.message);
            }

            if (this.code != null) {
                output.writeFixed32(3, this.code);
            }

            if (this.hash != null) {
                output.writeFixed32(4, this.hash);
            }

            super.writeTo(output);
        }
    }

    /**
     * A fixed32 id and three optional bools.
     */
    public static final class LocationInfo extends ExtendableMessageNano {
        public Integer id;
        public Boolean enabled;
        public Boolean visible;
        public Boolean active;

        public LocationInfo() {
            this.reset();
        }

        public LocationInfo reset() {
            this.id = null;
            this.enabled = null;
            this.visible = null;
            this.active = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Reads the id and the three bools; other tags are kept as unknown data.
         */
        @Override
        public LocationInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 13 is field 1 as fixed32.
                    case 13:
                        this.id = input.readFixed32();
                        break;
                    case 16:
                        this.enabled = input.readBool();
                        break;
                    case 24:
                        this.visible = input.readBool();
                        break;
                    case 32:
                        this.active = input.readBool();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * The id costs 5 bytes and each set bool 2.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(1, this.id);
            }

            if (this.enabled != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.enabled);
            }

            if (this.visible != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.visible);
            }

            if (this.active != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.active);
            }

            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.id != null) {
                output.writeFixed32(1, this.id);
            }

            if (this.enabled != null) {
                output.writeBool(2, this.enabled);
            }

            if (this.visible != null) {
                output.writeBool(3, this.visible);
            }

            if (this.active != null) {
                output.writeBool(4, this.active);
            }

            super.writeTo(output);
        }
    }

    /**
     * A name, an Entry child, a range-checked types list and two strings.
     */
    public static final class Scope extends ExtendableMessageNano {
        public String name;
        public Entry entry;
        /**
         * Field 3; each value 0 to 2. Read unpacked (tag 24) or packed (tag 26), always written
         * packed.
         */
        public int[] types;
        public String title;
        public String comment;

        public Scope() {
            this.reset();
        }

        /**
         * Clears every field; types gets the shared empty int array.
         */
        public Scope reset() {
            this.name = null;
            this.entry = null;
            this.types = WireFormatNano.EMPTY_INT_ARRAY;
            this.title = null;
            this.comment = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Merges one encoded Scope: strings overwrite, entry merges, and types appends only
         * in-range values.
         */
        @Override
        public Scope mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        break;
                    // Field 2, merged into an existing Entry when one is present.
                    case 18:
                        if (this.entry == null) {
                            this.entry = new Entry();
                        }

                        input.readMessage(this.entry);
                        break;
                    // Tag 24 is field 3 unpacked. Valid values are collected in order and invalid
                    // ones stored as unknown data under tag 24.
                    case 24: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int[] validValues = new int[arrayLength];
                        int validCount = 0;
                        // The first tag was consumed by the outer readTag; later ones are consumed
                        // inside the loop.
                        for (int i = 0; i < arrayLength; i++) {
                            if (i != 0) {
                                input.readTag();
                            }
                            int position = input.getPosition();
                            int value = input.readInt32();
                            if (value >= 0 && value <= 2) {
                                validValues[validCount++] = value;
                            } else {
                                input.rewindToPosition(position);
                                this.storeUnknownField(input, tag);
                            }
                        }
                        // If every value was rejected, types is left untouched.
                        if (validCount != 0) {
                            int length;
                            if (this.types == null) {
                                length = 0;
                            } else {
                                length = this.types.length;
                            }

                            // Nothing held and all valid: the collected array is exactly full and
                            // is used directly.
                            if (length == 0 && validCount == arrayLength) {
                                this.types = validValues;
                                break;
                            }

                            // Existing values first, then the new valid ones. Example: held [0]
                            // plus [2, 1] gives [0, 2, 1].
                            int[] mergedIntArray = new int[length + validCount];
                            if (length != 0) {
                                System.arraycopy(this.types, 0, mergedIntArray, 0, length);
                            }

                            System.arraycopy(validValues, 0, mergedIntArray, length, validCount);
                            this.types = mergedIntArray;
                        }
                        break;
                    }
                    // Tag 26 is field 3 packed. The first pass counts values in range to size the
                    // array.
                    case 26: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();

                        int validCount = 0;
                        // Every value is consumed, valid or not, so the block is fully read after
                        // this loop.
                        while (input.getBytesUntilLimit() > 0) {
                            int value = input.readInt32();
                            if (value >= 0 && value <= 2) {
                                validCount++;
                            }
                        }
                        // With no value in range the block is already consumed and nothing is
                        // stored.
                        if (validCount != 0) {
                            input.rewindToPosition(startPos);

                            int i;
                            if (this.types == null) {
                                i = 0;
                            } else {
                                i = this.types.length;
                            }

                            int[] mergedIntArray = new int[i + validCount];
                            if (i != 0) {
                                System.arraycopy(this.types, 0, mergedIntArray, 0, i);
                            }

                            // Rejected values are rewound and stored under tag 24, so they go out
                            // as separate unpacked entries after the known fields while the valid
                            // ones go out packed.
                            while (input.getBytesUntilLimit() > 0) {
                                int position = input.getPosition();
                                int value = input.readInt32();
                                if (value >= 0 && value <= 2) {
                                    mergedIntArray[i++] = value;
                                } else {
                                    input.rewindToPosition(position);
                                    // Reads one varint for tag 24, moving past the rejected value.
                                    this.storeUnknownField(input, 24);
                                }
                            }

                            this.types = mergedIntArray;
                        }
                        // Restores the enclosing limit.
                        input.popLimit(limit);
                        break;
                    }
                    case 34:
                        this.title = input.readString();
                        break;
                    case 42:
                        this.comment = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Tag plus payload for each set field, with types counted in packed form.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.name != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }

            if (this.entry != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.entry);
            }

            // Example: types {0, 2, 1} gives 3 data bytes plus the tag and length bytes, 5 in all.
            if (this.types != null && this.types.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.types.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.types[i]);
                }
                // packed: one tag byte plus the length prefix
                size = size + dataSize + 1 + CodedOutputByteBufferNano.computeRawVarint32Size(dataSize);
            }

            if (this.title != null) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.title);
            }

            if (this.comment != null) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.comment);
            }

            return size;
        }

        /**
         * Writes fields 1 to 5 in order, types as one packed block, then the unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.name != null) {
                output.writeString(1, this.name);
            }

            if (this.entry != null) {
                output.writeMessage(2, this.entry);
            }

            // The data size is recomputed the same way as in computeSerializedSize, so the length
            // prefix matches.
            if (this.types != null && this.types.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.types.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.types[i]);
                }
                // Tag 26, field 3 with wire type 2, written as a raw varint and followed by the
                // byte length.
                output.writeRawVarint32(26);
                output.writeRawVarint32(dataSize);
                for (int i = 0; i < this.types.length; i++) {
                    // Values are written as int32 varints after the tag and length. For the
                    // accepted range 0..2 each takes one byte, matching the per-value count in
                    // computeSerializedSize.
                    output.writeInt32NoTag(this.types[i]);
                }
            }

            if (this.title != null) {
                output.writeString(4, this.title);
            }

            if (this.comment != null) {
                output.writeString(5, this.comment);
            }

            super.writeTo(output);
        }

        /**
         * A key and value string pair.
         */
        public static final class Entry extends ExtendableMessageNano {
            public String key;
            public String value;

            public Entry() {
                this.reset();
            }

            public Entry reset() {
                this.key = null;
                this.value = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Reads fields 1 and 2 as strings; other tags are kept as unknown data.
             */
            @Override
            public Entry mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.key = input.readString();
                            break;
                        case 18:
                            this.value = input.readString();
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * Each set string adds tag, length varint and UTF-8 bytes.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.key != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
                }

                if (this.value != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
                }

                return size;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                    IOException {
                if (this.key != null) {
                    output.writeString(1, this.key);
                }

                if (this.value != null) {
                    output.writeString(2, this.value);
                }

                super.writeTo(output);
            }
        }
    }

    /**
     * Four fixed32 ids at field numbers 1, 3, 5 and 7, and three strings at 2, 4 and 6.
     */
    public static final class Telemetry extends ExtendableMessageNano {
        public Integer firstId;
        public String firstName;
        public Integer secondId;
        public String secondName;
        public Integer thirdId;
        public String thirdName;
        public Integer fourthId;

        public Telemetry() {
            this.reset();
        }

        public Telemetry reset() {
            this.firstId = null;
            this.firstName = null;
            this.secondId = null;
            this.secondName = null;
            this.thirdId = null;
            this.thirdName = null;
            this.fourthId = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Tags 13, 29, 45 and 61 are fixed32 (wire type 5); 18, 34 and 50 are strings.
         */
        @Override
        public Telemetry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Four little-endian bytes into firstId.
                    case 13:
                        this.firstId = input.readFixed32();
                        break;
                    case 18:
                        this.firstName = input.readString();
                        break;
                    case 29:
                        this.secondId = input.readFixed32();
                        break;
                    case 34:
                        this.secondName = input.readString();
                        break;
                    case 45:
                        this.thirdId = input.readFixed32();
                        break;
                    case 50:
                        this.thirdName = input.readString();
                        break;
                    case 61:
                        this.fourthId = input.readFixed32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Each id costs one tag byte plus four, whatever its value.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.firstId != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(1, this.firstId);
            }

            if (this.firstName != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.firstName);
            }

            if (this.secondId != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(3, this.secondId);
            }

            if (this.secondName != null) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.secondName);
            }

            if (this.thirdId != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(5, this.thirdId);
            }

            if (this.thirdName != null) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.thirdName);
            }

            if (this.fourthId != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(7, this.fourthId);
            }

            return size;
        }

        /**
         * Writes fields 1 to 7 in order, then the unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
                IOException {
            if (this.firstId != null) {
                output.writeFixed32(1, this.firstId);
            }

            if (this.firstName != null) {
                output.writeString(2, this.firstName);
            }

            if (this.secondId != null) {
                output.writeFixed32(3, this.secondId);
            }

            if (this.secondName != null) {
                output.writeString(4, this.secondName);
            }

            if (this.thirdId != null) {
                output.writeFixed32(5, this.thirdId);
            }

            if (this.thirdName != null) {
                output.writeString(6, this.thirdName);
            }

            if (this.fourthId != null) {
                output.writeFixed32(7, this.fourthId);
            }

            super.writeTo(output);
        }
    }
}
