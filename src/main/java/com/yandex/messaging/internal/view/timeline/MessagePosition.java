/*
 * Orders timeline positions: a position is either a range of two longs or the shared end marker,
 * and isAfter compares two of them by double dispatch on both concrete types.
 */
package com.yandex.messaging.internal.view.timeline;

public abstract class MessagePosition {

    public static MessagePosition of(long oldest, long latest) {
        return new MessagePosition.RangePosition(oldest, latest);
    }

    public static MessagePosition latest() {
        return MessagePosition.EndPosition.getInstance();
    }

    /**
     * Calls earlier.compareTo(later), which calls back into later with earlier's concrete type; an
     * end marker passed as earlier always yields false.
     */
    static boolean isAfter(MessagePosition earlier, MessagePosition later) {
        return earlier.compareTo(later);
    }

    abstract boolean compareToRange(RangePosition position);

    abstract boolean compareToEnd(EndPosition position);

    abstract boolean compareTo(MessagePosition anotherPosition);

    private static final class RangePosition extends MessagePosition {

        private final long from;

        private final long to;

        RangePosition(long from, long to) {
            this.from = from;
            this.to = to;
        }

        /**
         * The argument is the earlier position and this is the later one. Example: earlier from
         * 10, to 7 against later from 5 gives true because 7 differs from 5; earlier to 5 gives
         * false; equal starts give false; an earlier from of 3 throws, as does an earlier to of 0.
         */
        @Override
        public boolean compareToRange(RangePosition earlier) {
            if (earlier.from == this.from) {
                return false;
            }

            if (earlier.from < this.from) {
                throw new IllegalArgumentException("earlier should be earlier than this.");
            }

            if (earlier.to == 0) {
                throw new IllegalArgumentException("attempt to compare oldest item with something older.");
            }

            return earlier.to != this.from;
        }

        @Override
        boolean compareToEnd(EndPosition position) {
            return false;
        }

        @Override
        boolean compareTo(MessagePosition anotherPosition) {
            return anotherPosition.compareToRange(this);
        }
    }

    private static final class EndPosition extends MessagePosition {

        private static EndPosition INSTANCE = new EndPosition();

        static EndPosition getInstance() {
            return INSTANCE;
        }

        /**
         * Reached when a range is the earlier position and the end marker the later one; the
         * result is true only if that range's to is positive.
         */
        @Override
        boolean compareToRange(RangePosition later) {
            return later.to > 0;
        }

        @Override
        boolean compareToEnd(EndPosition position) {
            return false;
        }

        @Override
        boolean compareTo(MessagePosition anotherPosition) {
            return anotherPosition.compareToEnd(this);
        }
    }
}
