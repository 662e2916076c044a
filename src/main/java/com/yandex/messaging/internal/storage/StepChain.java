/*
 * Builds an ordered list of Step values through append, using double dispatch. The current last
 * step accepts a Forwarder wrapping the new step. The Forwarder hands the new step to the shared
 * Collector, which changes the list. Steps are immutable value objects made by the static
 * factories and compared by class and fields. A reset wipes everything before it, and while a
 * reset is last, further appends are not stored.
 */
package com.yandex.messaging.internal.storage;

import debug.Assertions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StepChain {
    /**
     * Changed only by append: directly when empty, otherwise through the Collector.
     */
    private final List<Step> steps = new ArrayList<>();
    /**
     * One shared instance; as an inner class it writes into this chain's steps list.
     */
    private final Collector collector = new Collector();

    /**
     * Returns a read-only view, so callers cannot change it, but later appends still show up in a
     * list already handed out.
     */
    public List<Step> unmodifiableSteps() {
        return Collections.unmodifiableList(steps);
    }

    /**
     * Trace: on an empty chain, append(pause(2)) gives [Pause 2]. Then append(range(0, 5)) goes
     * through Forwarder.visitPause to the Collector, giving [Pause 2, Range 0-5]. Then
     * append(reset()) clears the list to [Reset]. A following append(skip(1)) reaches
     * Forwarder.visitReset, which only checks the size, so the list stays [Reset]. Returns this
     * for chaining.
     */
    public StepChain append(Step step) {
        if (steps.isEmpty()) {
            steps.add(step);
        } else {
            // Dispatch is on the previous last step, not the new one, and a fresh Forwarder is
            // made per call to carry the new step.
            steps.get(steps.size() - 1).accept(new Forwarder(step));
        }
        return this;
    }

    public static Step reset() {
        return new ResetStep();
    }

    public static Step pause(int count) {
        return new PauseStep(count);
    }

    public static Step wait(int count) {
        return new WaitStep(count);
    }

    /**
     * Start and end are stored as given, with no ordering check.
     */
    public static Step range(int from, int to) {
        return new RangeStep(from, to);
    }

    public static Step skip(int count) {
        return new SkipStep(count);
    }

    public static Step seek(int position) {
        return new SeekStep(position);
    }

    /**
     * Each Step implementation calls exactly the visit method for its own class.
     */
    public interface StepVisitor {
        void visitReset(ResetStep reset);
        void visitPause(PauseStep pause);
        void visitRange(RangeStep range);
        void visitSkip(SkipStep skip);
        void visitWait(WaitStep wait);
        void visitSeek(SeekStep seek);
    }

    /**
     * Supplies empty defaults for five of the six methods; visitSeek has none, so every
     * implementation must still define it.
     */
    public interface StepVisitorAdapter extends StepVisitor {
        @Override default void visitReset(ResetStep reset) {}
        @Override default void visitPause(PauseStep pause) {}
        @Override default void visitRange(RangeStep range) {}
        @Override default void visitSkip(SkipStep skip) {}
        @Override default void visitWait(WaitStep wait) {}
    }

    public interface Step {
        void accept(StepVisitor visitor);
    }

    static public class ResetStep implements Step {
        @Override
        public void accept(StepVisitor visitor) {
            visitor.visitReset(this);
        }

        /**
         * Matches any instance of this class and gives false for null; a reset has no fields, so
         * all resets are equal.
         */
        @Override
        public boolean equals(Object o) {
            return getClass().isInstance(o);
        }
    }

    static public class PauseStep implements Step {
        private final int value;

        PauseStep(int value) {
            this.value = value;
        }

        @Override
        public void accept(StepVisitor visitor) {
            visitor.visitPause(this);
        }

        public int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            // The cast is reached only after isInstance has passed, so it cannot fail.
            return getClass().isInstance(o) && ((PauseStep) o).value == value;
        }
    }

    static public class WaitStep implements Step {
        private final int value;

        WaitStep(int value) {
            this.value = value;
        }

        @Override
        public void accept(StepVisitor visitor) {
            visitor.visitWait(this);
        }

        public int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return getClass().isInstance(o) && ((WaitStep) o).value == value;
        }
    }

    static public class SkipStep implements Step {
        private final int value;

        SkipStep(int value) {
            this.value = value;
        }

        @Override
        public void accept(StepVisitor visitor) {
            visitor.visitSkip(this);
        }

        public int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return getClass().isInstance(o) && ((SkipStep) o).value == value;
        }
    }

    static public class SeekStep implements Step {
        private final int value;

        SeekStep(int value) {
            this.value = value;
        }

        @Override
        public void accept(StepVisitor visitor) {
            visitor.visitSeek(this);
        }

        public int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return getClass().isInstance(o) && ((SeekStep) o).value == value;
        }
    }

    static public class RangeStep implements Step {
        private final int start;
        private final int end;

        RangeStep(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public void accept(StepVisitor visitor) {
            visitor.visitRange(this);
        }

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        @Override
        public boolean equals(Object o) {
            // Both bounds must match, so range(0, 5) differs from range(0, 6).
            return getClass().isInstance(o) && ((RangeStep) o).start == start && ((RangeStep) o).end == end;
        }
    }

    /**
     * Visits the current last step and, for every kind except reset, passes the new step to the
     * Collector.
     */
    private class Forwarder implements StepVisitor {
        private final Step step;

        Forwarder(Step step) {
            this.step = step;
        }

        /**
         * Only a size check happens here; the new step held by this Forwarder is not passed on and
         * so is not stored.
         */
        @Override
        public void visitReset(ResetStep reset) {
            // A reset step is expected to be the only step in the chain.
            Assertions.assertCount(1, steps.size());
        }

        @Override
        public void visitPause(PauseStep pause) {
            step.accept(collector);
        }

        @Override
        public void visitRange(RangeStep range) {
            step.accept(collector);
        }

        @Override
        public void visitSkip(SkipStep skip) {
            step.accept(collector);
        }

        @Override
        public void visitWait(WaitStep wait) {
            step.accept(collector);
        }

        @Override
        public void visitSeek(SeekStep seek) {
            step.accept(collector);
        }
    }

    /**
     * Appends each visited step at the end, except a reset, which first empties the list.
     */
    private class Collector implements StepVisitor {
        @Override
        public void visitReset(ResetStep reset) {
            // Clearing first leaves the reset as the sole element, the state Forwarder.visitReset
            // later checks for.
            steps.clear();
            steps.add(reset);
        }

        @Override
        public void visitPause(PauseStep pause) {
            steps.add(pause);
        }

        @Override
        public void visitRange(RangeStep range) {
            steps.add(range);
        }

        @Override
        public void visitSkip(SkipStep skip) {
            steps.add(skip);
        }

        @Override
        public void visitWait(WaitStep wait) {
            steps.add(wait);
        }

        @Override
        public void visitSeek(SeekStep seek) {
            steps.add(seek);
        }
    }
}
