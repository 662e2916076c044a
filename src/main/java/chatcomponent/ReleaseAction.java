/*
 * Function0 adapter that, when invoked, runs OnboardingGate.onboardingEntry for the stored gate
 * and returns null as its result.
 */
package chatcomponent;

import kotlin.jvm.functions.Function0;

public final class ReleaseAction implements Function0 {
    public final OnboardingGate owner;

    public ReleaseAction(OnboardingGate owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        OnboardingGate.onboardingEntry(owner);
        return null;
    }
}
