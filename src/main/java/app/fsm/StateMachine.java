/*
 * Table-driven finite state machine whose states are State2 values identified by name. States must
 * be registered with addState before addTransition or setPendingState will accept them, and each
 * transition links a source to a target under an int condition. step passes its input through the
 * Classifier, follows the one transition from currentState whose condition equals the result,
 * calls that transition's listener and then moves to its target. setPendingState followed by
 * commitPendingState sets the starting state. ignoreInput freezes the machine, and allowUnknown
 * turns unmatched input into a no-op instead of an IllegalStateException.
 */
package app.fsm;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class StateMachine {

    /**
     * Maps each step input to the int condition that transitions are matched on.
     */
    private final Classifier classifier;

    /**
     * Maps each source state to the set of its outgoing transitions. A state with no entry has no
     * way out, and step treats any input there as unmatched.
     */
    private final Map transitions = new ArrayMap();
    private final Set states = new ArraySet();

    /**
     * Starts null, and only commitPendingState or a matched step changes it.
     */
    private State2 currentState;
    private State2 pendingState;

    /**
     * When true, step returns the current state without classifying the input.
     */
    private boolean ignoreInput = false;
    /**
     * When true, unmatched input leaves the state as it is instead of throwing.
     */
    private boolean allowUnknown = false;


    public StateMachine(Classifier classifier) {
        this.classifier = classifier;
    }

    /**
     * Equality is by name, so a second State2 with an existing name is rejected even if its other
     * fields differ.
     */
    public void addState(State2 state) {
        if (states.contains(state)) {
            throw new IllegalStateException("State already exists");
        }
        states.add(state);
    }

    public void addTransition(
            State2 from,
            State2 to,
            int condition,
            TransitionListener listener
    ) {
        if (!states.contains(from)) {
            throw new IllegalStateException("Can't connect from state which doesn't exist");
        }

        if (!states.contains(to)) {
            throw new IllegalStateException("Can't connect to state which doesn't exist");
        }

        Set transSet;

        // Reuses the existing set for this source or starts a new one. The put at the end is what
        // stores a new set and is harmless for an existing one.
        if (transitions.containsKey(from)) {
            transSet = (Set) transitions.get(from);
            Objects.requireNonNull(transSet);
        } else {
            transSet = new ArraySet();
        }

        // Transition2 has no equals, so the set alone would keep duplicates. This scan enforces at
        // most one transition per condition for each source state, which makes the match in step
        // unique.
        for (Transition2 trans : (Set<Transition2>) transSet) {
            if (Transition2.getCondition(trans) == condition) {
                throw new IllegalStateException(
                        "Added duplicate condition " +
                                condition +
                                " for state " +
                                from.getName()
                );
            }
        }

        transSet.add(
                new Transition2(
                        from,
                        to,
                        condition,
                        listener
                )
        );

        transitions.put(from, transSet);
    }

    public State2 getCurrentState() {
        return currentState;
    }

    /**
     * Copies pendingState even if it was never set, which leaves currentState null.
     */
    public void commitPendingState() {
        currentState = pendingState;
    }

    public StateMachine setIgnoreInput(boolean ignore) {
        ignoreInput = ignore;
        return this;
    }

    public void setAllowUnknown(boolean allow) {
        allowUnknown = allow;
    }

    /**
     * Takes effect only after commitPendingState; step keeps using currentState until then.
     */
    public void setPendingState(State2 state) {
        if (!states.contains(state)) {
            throw new IllegalStateException("Can't find state");
        }
        pendingState = state;
    }

    /**
     * Example: from state A with transitions on 1 to B and on 2 to C, an input classified as 2
     * calls the listener with (A, C), moves to C and returns C.
     */
    public State2 step(Object input) {
        if (ignoreInput) {
            return currentState;
        }

        // Before any commit, currentState is null and finds no set, so the call throws or returns
        // null depending on allowUnknown.
        Set set = (Set) transitions.get(currentState);

        if (set == null) {
            if (!allowUnknown) {
                throw new IllegalStateException(
                        "Can't step from " +
                                State2.getName(currentState) +
                                " with argument " +
                                input
                );
            }
            return currentState;
        }

        Iterator it = set.iterator();

        while (it.hasNext()) {
            Transition2 trans = (Transition2) it.next();

            // classify runs again for every transition tried, so it must give the same result for
            // the same input.
            if (
                    Transition2.getCondition(trans)
                            == classifier.classify(input)
            ) {
                // The listener runs before currentState changes, so if it throws, the machine
                // stays in the old state. A null listener accepted by addTransition fails here.
                Transition2.getListener(trans)
                        .onTransition(
                                Transition2.getFrom(trans),
                                Transition2.getTo(trans)
                        );

                currentState = Transition2.getTo(trans);
                return currentState;
            }
        }

        // Reached when no condition in the set matched the classified input.
        if (!allowUnknown) {
            throw new IllegalStateException(
                    "Can't step from " +
                            State2.getName(currentState) +
                            " with argument " +
                            input
            );
        }

        return currentState;
    }

    /**
     * Immutable state value. The float and boolean fields are carried for callers and play no part
     * in transitions; only the name determines identity.
     */
    public static class State2 {

        public final float pivotY;
        public final float rotation;
        public final float scale;

        public final boolean visible;
        public final boolean enabled;

        private final String name;


        private State2(Builder b) {
            pivotY = b.pivotY;
            rotation = b.rotation;
            scale = b.scale;

            visible = b.visible;
            enabled = b.enabled;

            name = b.name;
        }


        /**
         * Static accessor used by the machine's error messages.
         */
        static String getName(State2 state) {
            return state.name;
        }

        public String getName() {
            return name;
        }


        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof State2)) return false;

            State2 other = (State2) obj;
            // name must be non-null, because both equals and hashCode call methods on it.
            return this.name.equals(other.name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }


        /**
         * Fields left unset keep the Java defaults: 0 for floats and false for booleans.
         */
        public static class Builder {

            float pivotY;
            float rotation;
            float scale;

            boolean visible;
            boolean enabled;

            final String name;


            public Builder(String name) {
                this.name = name;
            }


            public State2 build() {
                return new State2(this);
            }


            public Builder setEnabled(boolean e) {
                enabled = e;
                return this;
            }

            public Builder setRotation(float r) {
                rotation = r;
                return this;
            }

            public Builder setVisible(boolean v) {
                visible = v;
                return this;
            }

            public Builder setPivotY(float p) {
                pivotY = p;
                return this;
            }

            public Builder setScale(float s) {
                scale = s;
                return this;
            }
        }
    }
    public interface TransitionListener {
        public void onTransition(
                StateMachine.State2 from,
                StateMachine.State2 to
        );
    }

    /**
     * Its int result is compared against each transition's condition in step.
     */
    public interface Classifier {
        public int classify(Object arg);
    }

    /**
     * Plain holder for one edge that relies on object identity for equality.
     */
    public static class Transition2 {

        private State2 from, to;
        private int condition;
        private TransitionListener listener;


        public Transition2(
                State2 from,
                State2 to,
                int condition,
                TransitionListener listener
        ) {
            this.from = from;
            this.to = to;
            this.condition = condition;
            this.listener = listener;
        }

        static State2 getFrom(Transition2 t) {
            return t.from;
        }

        static State2 getTo(Transition2 t) {
            return t.to;
        }

        static int getCondition(Transition2 t) {
            return t.condition;
        }

        static TransitionListener getListener(Transition2 t) {
            return t.listener;
        }
    }
}
