/*
 * Holds a condition value with a fixed VariableType and lets operators read it as one concrete
 * type. Each typed getter checks the runtime subclass and unwraps it; otherwise it throws
 * VariableCastException naming the wanted type. The base string, list and map getters throw
 * unconditionally, so only subclasses that override them, such as ListFlagValue, can be read that
 * way. asBoolean, asInt and asDouble forward to the getters, and the static factories and Factory2
 * build the concrete subclasses.
 */
package com.yandex.xplat.xflags;

import com.yandex.xplat.common.JSONFormatter;
import com.yandex.xplat.common.JSONItem;

/**
 * A typed value of the flags' condition language: a boolean, an int, a double, a string or a
 * version. Reading it as another type throws {@link VariableCastException}.
 */
public abstract class FlagValue {
    /**
     * Set once by the subclass constructor, for example List by ListFlagValue, so callers can test
     * getType before calling a getter, as InEvaluator does.
     */
    private final VariableType type;

    protected FlagValue(VariableType type) {
        this.type = type;
    }

    public VariableType getType() {
        return type;
    }

    /** The value as JSON. */
    public abstract JSONItem toNode();

    /**
     * Dispatch is by class, not by the stored type, so only a BooleanFlagValue passes; any other
     * value throws even if its type field says Boolean.
     */
    public boolean getBooleanValue() {
        if (this instanceof BooleanFlagValue) {
            return ((BooleanFlagValue) this).getValue();
        }
        throw new VariableCastException(this, VariableType.Boolean);
    }

    public int getIntValue() {
        if (this instanceof IntFlagValue) {
            return ((IntFlagValue) this).getValue();
        }
        throw new VariableCastException(this, VariableType.Int);
    }

    public double getDoubleValue() {
        if (this instanceof DoubleFlagValue) {
            return ((DoubleFlagValue) this).getValue();
        }
        throw new VariableCastException(this, VariableType.Double);
    }

    /**
     * ListFlagValue does not override this, so reading a list as a string, for example as
     * InEvaluator's left side, throws.
     */
    public String getStringValue() {
        throw new VariableCastException(this, VariableType.String_);
    }

    public java.util.List<FlagValue> getListValue() {
        throw new VariableCastException(this, VariableType.List);
    }

    public java.util.Map<String, Object> getMapValue() {
        throw new VariableCastException(this, VariableType.Map);
    }

    public boolean asBoolean() {
        return getBooleanValue();
    }

    public int asInt() {
        return getIntValue();
    }

    public double asDouble() {
        return getDoubleValue();
    }

    public VersionValue asVersion() {
        if (this instanceof VersionVariable) {
            return ((VersionVariable) this).getValue();
        }
        throw new VariableCastException(this, VariableType.Version);
    }

    /** The type and the JSON text of the value, for error messages. */
    public String description() {
        // Used in exception messages such as InvalidVersionException's; toNode comes from the
        // subclass, so a list prints the JSON of all its items.
        return type + " " + JSONFormatter.INSTANCE.toJsonString(toNode());
    }

    public static FlagValue fromBoolean(boolean value) {
        return new BooleanFlagValue(value);
    }

    public static FlagValue fromString(String value) {
        return new StringFlagValue(value);
    }

    public static FlagValue fromList(java.util.List<FlagValue> values) {
        return new ListFlagValue(values);
    }

    public static FlagValue version(VersionValue value) {
        return new VersionVariable(value);
    }

    /** Values of the literals the condition parser reads. */
    public static final class Factory2 {
        private Factory2() {
        }

        public static FlagValue fromString(String value) {
            return new StringFlagValue(value);
        }

        public static FlagValue ofDouble(double value) {
            return new DoubleFlagValue(value);
        }

        public static FlagValue ofInt(int value) {
            return new IntFlagValue(value);
        }
    }
}
