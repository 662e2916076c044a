package com.evraro.visum.layouts.constraint;

import android.view.View;

import app.android.MainThreadsKt;

public abstract class ViewIdGenerator {
    /**
     * Starts one below 16777215 and counts down, so main-thread ids stay at or below that value.
     */
    private static int nextId = 16777214;

    // On the main thread ids count down from the top of the id range and start over after 1
    public static final int allocateViewId() {
        if(MainThreadsKt.getMainThread() == Thread.currentThread()) {
            int id = nextId;
            // After handing out 1 the counter goes back to 16777214, so ids run 16777214 down to 1
            // and then repeat; 0 is never returned.
            nextId = (id==1?16777215:id) - 1;
            return id;
        }
        // Calls from other threads use the platform generator and leave the counter untouched.
        return View.generateViewId();
    }

    /**
     * Same result as allocateViewId.
     */
    public static final int createViewId() {
        return allocateViewId();
    }
}
