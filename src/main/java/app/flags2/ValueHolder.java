/*
 * A holder with one getValue method, plus five empty sub-interfaces that mark holder kinds without
 * adding members.
 */
package app.flags2;

public interface ValueHolder {
    Object getValue();

    public interface CacheHolder extends ValueHolder {
    }

    public interface FlowHolder extends ValueHolder {
    }

    public interface LiveHolder extends ValueHolder {
    }

    public interface StateHolder extends ValueHolder {
    }

    public interface StoreHolder extends ValueHolder {
    }
}
