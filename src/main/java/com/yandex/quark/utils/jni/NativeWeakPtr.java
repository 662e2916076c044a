/*
 * Wraps a native address in a Java object whose equality and hash code are worked out by native
 * code, and registers with IoCleaner a separate action that frees that address.
 */
package com.yandex.quark.utils.jni;

final class NativeWeakPtr {
    public final long address;

    private NativeWeakPtr(long address) {
        this.address = address;
        IoCleaner.register(this, new CleanAction(address));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NativeWeakPtr that = (NativeWeakPtr)o;

        // Equality is decided by nativeEquals on both addresses, not by comparing the long values
        // in Java; hashCode uses nativeHashCode to stay consistent with it.
        return nativeEquals(address, that.address);
    }

    @Override
    public int hashCode() {
        return nativeHashCode(address);
    }

    static void release(long address) {
        nativeFree(address);
    }

    /// Native implementation
    private static native void nativeFree(long address);

    private static native int nativeHashCode(long address);

    private static native boolean nativeEquals(long address, long other);

    /**
     * Static and holding only the address, so the action keeps no reference to the NativeWeakPtr
     * it cleans up after.
     */
    private static class CleanAction implements Runnable {
        private final long address;

        CleanAction(long address) {
            this.address = address;
        }

        @Override
        public void run() {
            NativeWeakPtr.release(address);
        }
    }
}
