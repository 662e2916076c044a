/*
 * Returns one LottieAnimatableImpl per call site, kept in the composition's remembered slots so
 * that later recompositions receive the same object and its state. The work sits in an outer
 * replace group with optional tracing and an inner group for the remembered slot, and every start
 * call must be matched by an end call.
 */
package lottie.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class LottieAnimatableKt {
    public static final LottieAnimatable rememberLottieAnimatable(Composer composer, int changed) {
        composer.startReplaceGroup(37972966);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(37972966, changed, -1, "io.github.alexzhirkevich.compottie.rememberLottieAnimatable (LottieAnimatable.kt:28)");
        }

        // Create the animatable once and keep it across recompositions
        composer.startReplaceGroup(1981855363);
        Object remembered = composer.rememberedValue();
        // Composer.Companion.getEmpty marks a slot that has never been written, which is the case
        // on the first composition at this position.
        if(remembered == Composer.Companion.getEmpty()) {
            remembered = new LottieAnimatableImpl();
            composer.updateRememberedValue(remembered);
        }

        LottieAnimatableImpl la = (LottieAnimatableImpl)remembered;
        composer.endReplaceGroup();
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return la;
    }
}
