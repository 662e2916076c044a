/*
 * Holds the playback state of a Lottie animation in Compose snapshot state, so reads from
 * composables are tracked and writes trigger recomposition. Speed, iteration, progress and the
 * other plain fields are mutable states with structural equality, so writing a value equal to the
 * current one is not a change. Three derived states are computed lazily from them: effective
 * speed, frame offset and whether playback has finished. As a State, the object's value is the
 * current progress.
 */
package lottie.compose;

import androidx.compose.foundation.MutatorMutex;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

final class LottieAnimatableImpl implements LottieAnimatable {
    private final MutableState isReversed;
    private final MutableState iteration;
    private final MutableState iterationCount;
    private final MutableState isPlaying;
    private final MutableState composition;
    private final MutableState speed;
    private final MutableState isAtEnd;
    private final State effectiveSpeed;
    private final MutableState frameInfo;
    private final MutableState startProgress;
    private final MutableState progress;
    private final MutableState lastFrameTime;

    /**
     * Exposes progress as the State value, so anything reading the animatable tracks the progress
     * state.
     */
    @Override
    public Float getValue() {
        return this.getProgress();
    }

    /**
     * Reads the derived offset, which itself reads frameInfo, so callers depend on both states.
     */
    private final float getFrameOffset() {
        return ((Number)this.frameOffsetState.getValue()).floatValue();
    }

    public float getSpeed() {
        return ((Number)this.speed.getValue()).floatValue();
    }

    public FrameCalculator getComposition() {
        return (FrameCalculator)this.composition.getValue();
    }

    public LottieFrame getFrameInfo() {
        return (LottieFrame)this.frameInfo.getValue();
    }

    public int getIteration() {
        return ((Number)this.iteration.getValue()).intValue();
    }

    public int getIterationCount() {
        return ((Number)this.iterationCount.getValue()).intValue();
    }

    public boolean isPlaying() {
        return ((Boolean)this.isPlaying.getValue()).booleanValue();
    }

    public float getProgress() {
        return ((Number)this.progress.getValue()).floatValue();
    }

    private final State frameOffsetState;
    private final State isFinished;
    private final MutatorMutex mutatorMutex;

    /**
     * Returns 0.0 whatever the frame info is; reading frameInfo still makes the derived state
     * track it.
     */
    private static final float computeFrameOffset(LottieAnimatableImpl animatable) {
        animatable.getFrameInfo();
        return 0.0F;
    }

    /**
     * Negates speed only while playing on an even iteration. With speed 1.5, playing on iteration
     * 1 gives 1.5 and on iteration 2 gives -1.5; when not playing, the sign never flips.
     */
    private static final float computeEffectiveSpeed(LottieAnimatableImpl animatable) {
        return animatable.isPlaying() && animatable.getIteration() % 2 == 0 ? -animatable.getSpeed() : animatable.getSpeed();
    }

    /**
     * Both conditions must hold. With the constructor defaults, iteration 1 equals iterationCount
     * 1 and progress 0.0 equals the offset 0.0, so a new instance already reads as finished.
     */
    private static final boolean computeIsFinished(LottieAnimatableImpl animatable) {
        return animatable.getIteration() == animatable.getIterationCount() && animatable.getProgress() == animatable.getFrameOffset();
    }


    public LottieAnimatableImpl() {
        Boolean falseValue = Boolean.valueOf(false);
        this.isReversed = SnapshotStateKt.mutableStateOf(falseValue, SnapshotStateKt.structuralEqualityPolicy());
        Integer one = Integer.valueOf(1);
        this.iteration = SnapshotStateKt.mutableStateOf(one, SnapshotStateKt.structuralEqualityPolicy());
        this.iterationCount = SnapshotStateKt.mutableStateOf(one, SnapshotStateKt.structuralEqualityPolicy());
        this.isPlaying = SnapshotStateKt.mutableStateOf(falseValue, SnapshotStateKt.structuralEqualityPolicy());
        this.composition = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        Float defaultSpeed = Float.valueOf(1.0F);
        this.speed = SnapshotStateKt.mutableStateOf(defaultSpeed, SnapshotStateKt.structuralEqualityPolicy());
        this.isAtEnd = SnapshotStateKt.mutableStateOf(falseValue, SnapshotStateKt.structuralEqualityPolicy());
        // The lambdas capture this local. Derived states compute only when read, so fields
        // assigned later, such as frameOffsetState, are already set before their first use.
        LottieAnimatableImpl animatable = this;
        this.effectiveSpeed = SnapshotStateKt.derivedStateOf(() -> computeEffectiveSpeed(animatable));
        this.frameInfo = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        Float zero = Float.valueOf(0.0F);
        this.startProgress = SnapshotStateKt.mutableStateOf(zero, SnapshotStateKt.structuralEqualityPolicy());
        this.progress = SnapshotStateKt.mutableStateOf(zero, SnapshotStateKt.structuralEqualityPolicy());
        this.lastFrameTime = SnapshotStateKt.mutableStateOf(Long.MIN_VALUE, SnapshotStateKt.structuralEqualityPolicy());
        this.frameOffsetState = SnapshotStateKt.derivedStateOf(() -> computeFrameOffset(animatable));
        this.isFinished = SnapshotStateKt.derivedStateOf(() -> computeIsFinished(animatable));
        this.mutatorMutex = new MutatorMutex();
    }
}
