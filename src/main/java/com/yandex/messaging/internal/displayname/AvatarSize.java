/*
 * Value type that wraps an avatar size, which the avatar loader uses as a pixel size, and derives
 * icon and text sizes from it through a fixed table with a 20 percent fallback.
 */
package com.yandex.messaging.internal.displayname;

public final class AvatarSize {
    private final int size;


    public AvatarSize(int i) {
        this.size = i;
    }

    /**
     * Table: 24 or 26 gives 8, 32 gives 10, 40 gives 12, 48 or 56 gives 16, 72 or 80 gives 24. Any
     * other size gives size times 0.2 truncated toward zero, so 36 gives 7 and 100 gives 20.
     */
    public final int getIconSize() {
        int i = this.size;
        if (i == 24 || i == 26) {
            return 8;
        } else {
            if (i == 32) {
                return 10;
            } else {
                if (i == 40) {
                    return 12;
                } else {
                    if (i == 48 || i == 56) {
                        return 16;
                    } else {
                        if (i == 72 || i == 80) {
                            return 24;
                        }
                        return (int) (i * 0.2);
                    }
                }
            }
        }
    }

    public final float getTextSize() {
        int i = this.size;
        if (i == 24 || i == 26) {
            return 8.0f;
        } else {
            if (i == 32) {
                return 10.0f;
            } else {
                if (i == 40) {
                    return 12.0f;
                } else {
                    if (i == 48 || i == 56) {
                        return 16.0f;
                    } else {
                        if (i == 72 || i == 80) {
                            return 24.0f;
                        }
                        // Same table as getIconSize but without truncation, so 36 gives 7.2.
                        return i * 0.2f;
                    }
                }
            }
        }
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * Equality and hashCode depend only on size.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AvatarSize)) {
            return false;
        }
        return size == ((AvatarSize) o).size;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.size);
    }

    @Override
    public String toString() {
        return "AvatarSize(size=" + this.size + ")";
    }
}
