/*
 * Status values compared between timeline messages: an empty value, a plain number, a percent, and
 * a text with a time, all built through static factories. Equivalence and difference are decided
 * by double dispatch: the first value calls a differsFrom method on the second with its own
 * concrete type, so the outcome depends on both types.
 */
package com.yandex.messaging.internal.view.timeline;

import com.yandex.messaging.TimeUtils;

import java.util.concurrent.TimeUnit;

import common.MessageComparisonContext;
import util.HashUtils;

public class StatusValue {

    /**
     * 300 seconds; both percent and text comparisons use it as the largest allowed gap between
     * values.
     */
    private static final long TIMEOUT_SECONDS = TimeUnit.MINUTES.toSeconds(5);

    static long getTimeoutSeconds() {
        return TIMEOUT_SECONDS;
    }

    public static boolean areEquivalent(MessageComparisonContext context, StatusValue v1, StatusValue v2) {
        return v1.isEquivalentTo(context, v2);
    }

    public static boolean areDifferent(MessageComparisonContext context, StatusValue v1, StatusValue v2) {
        return v1.isDifferentFrom(context, v2);
    }

    /**
     * Base results, used by the empty value: equivalent to everything and different from nothing.
     * A plain NumberValue also inherits this isEquivalentTo.
     */
    boolean isEquivalentTo(MessageComparisonContext context, StatusValue v2) {
        return true;
    }

    boolean isDifferentFrom(MessageComparisonContext context, StatusValue v2) {
        return false;
    }

    /**
     * Defaults for when the second value is not of the matching kind: true for percent and text,
     * false for number, which only NumberValue and its subclasses override.
     */
    boolean differsFromPercent(MessageComparisonContext context, PercentValue value) {
        return true;
    }

    boolean isPercent() {
        return false;
    }

    boolean differsFromText(MessageComparisonContext context, TextValue value) {
        return true;
    }

    public String getText() {
        throw new IllegalStateException();
    }

    public boolean isText() {
        return false;
    }

    boolean differsFromNumber(MessageComparisonContext context, NumberValue value) {
        return false;
    }

    public double getNumber(MessageComparisonContext context) {
        throw new IllegalStateException();
    }

    public static StatusValue ofPercent(double progress) {
        return new PercentValue(progress);
    }

    public static StatusValue ofText(double time, String text) {
        return new TextValue(time, text);
    }

    public static StatusValue ofNumber(double number) {
        return new NumberValue(number);
    }

    public static StatusValue zero() {
        return ofNumber(0);
    }

    public static StatusValue empty() {
        return EMPTY;
    }

    private static final StatusValue EMPTY = new StatusValue();

    /**
     * Private constructor, so only the nested classes here can extend StatusValue.
     */
    private StatusValue() {}

    private static class PercentValue extends NumberValue {

        PercentValue(double progress) {
            super(progress);
        }

        @Override
        boolean differsFromPercent(MessageComparisonContext context, PercentValue percent) {
            // Example: 100 against 450 is a gap of 350, over 300, so true; 100 against 350 gives
            // false.
            return Math.abs(value - percent.value) > getTimeoutSeconds();
        }

        @Override
        boolean isEquivalentTo(MessageComparisonContext context, StatusValue statusValue) {
            return statusValue.differsFromPercent(context, this);
        }

        @Override
        boolean isPercent() {
            return true;
        }
    }

    private static class TextValue extends NumberValue {

        public final String text;

        TextValue(double time, String text) {
            super(time);
            this.text = text;
        }

        @Override
        boolean differsFromText(MessageComparisonContext context, TextValue textValue) {
            // True when the numbers are more than 300 apart or HashUtils.areEqual finds the texts
            // unequal.
            return Math.abs(value - textValue.value) > getTimeoutSeconds()
                    || !HashUtils.areEqual(text, textValue.text);
        }

        @Override
        boolean isEquivalentTo(MessageComparisonContext context, StatusValue statusValue) {
            return statusValue.differsFromText(context, this);
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public boolean isText() {
            return true;
        }
    }

    private static class NumberValue extends StatusValue {

        public final double value;

        NumberValue(double value) {
            this.value = value;
        }

        @Override
        final boolean differsFromNumber(MessageComparisonContext context, NumberValue number) {
            // Compares by calendar day via TimeUtils.daysBetween. Because this and isDifferentFrom
            // are final, percent and text values use the same day check in areDifferent, and the
            // empty value on either side gives false.
            return TimeUtils.daysBetween(value, number.value) != 0;
        }

        @Override
        public double getNumber(MessageComparisonContext context) {
            return value;
        }

        @Override
        final boolean isDifferentFrom(MessageComparisonContext context, StatusValue v2) {
            return v2.differsFromNumber(context, this);
        }
    }
}
