/*
 * Builds a tree of singleton report keys for the safe bouncer. Five branches sit under the root:
 * activity lifecycle, fallback launch and its outcome, perf, renderer and roundabout visibility.
 * Every constructor is private and reads its parent's INSTANCE, so each key exists once and its
 * parent is initialized first. Some segments repeat across branches, so only the parent chain
 * tells those keys apart.
 */
package com.yandex.passport.internal.report;

public final class SafeBouncer extends DottedKey {

    public static final SafeBouncer INSTANCE = new SafeBouncer();

    private SafeBouncer() {
        // A null parent ends the chain at this root.
        super(null, "safe_bouncer");
    }

    public static final class Activity2 extends DottedKey {

        public static final Activity2 INSTANCE = new Activity2();

        private Activity2() {
            // The segment is "activity", not the class name Activity2.
            super(SafeBouncer.INSTANCE, "activity");
        }

        public static final class Bind extends DottedKey {

            public static final Bind INSTANCE = new Bind();

            private Bind() {
                // Same segment as Roundabout.Bind, distinguished only by having Activity2 as its
                // parent.
                super(Activity2.INSTANCE, "bind");
            }
        }

        public static final class OnCreate extends DottedKey {

            public static final OnCreate INSTANCE = new OnCreate();

            private OnCreate() {
                // Pairs with OnDestroy as activity lifecycle keys under the same parent.
                super(Activity2.INSTANCE, "on_create");
            }
        }

        public static final class OnDestroy extends DottedKey {

            public static final OnDestroy INSTANCE = new OnDestroy();

            private OnDestroy() {
                super(Activity2.INSTANCE, "on_destroy");
            }
        }

        public static final class Recreate extends DottedKey {

            public static final Recreate INSTANCE = new Recreate();

            private Recreate() {
                // A separate key from OnCreate, so a recreate is reported apart from a fresh
                // creation.
                super(Activity2.INSTANCE, "recreate");
            }
        }
    }

    public static final class Fallback extends DottedKey {

        public static final Fallback INSTANCE = new Fallback();

        private Fallback() {
            // Parent of launch, result and failed.
            super(SafeBouncer.INSTANCE, "fallback");
        }

        public static final class Failed extends DottedKey {

            public static final Failed INSTANCE = new Failed();

            private Failed() {
                // Sits under Fallback, not under the root, so it has a separate key from any
                // top-level failure.
                super(Fallback.INSTANCE, "failed");
            }
        }

        public static final class Launch extends DottedKey {

            public static final Launch INSTANCE = new Launch();

            private Launch() {
                super(Fallback.INSTANCE, "launch");
            }
        }

        public static final class Result2 extends DottedKey {

            public static final Result2 INSTANCE = new Result2();

            private Result2() {
                // Segment "result", not the class name Result2.
                super(Fallback.INSTANCE, "result");
            }
        }
    }

    public static final class Perf extends DottedKey {

        public static final Perf INSTANCE = new Perf();

        private Perf() {
            // Shares the segment "perf" with AuthSdk.Perf, and the two differ only by their root.
            super(SafeBouncer.INSTANCE, "perf");
        }
    }

    public static final class Renderer extends DottedKey {

        public static final Renderer INSTANCE = new Renderer();

        private Renderer() {
            // Its only child is Render.
            super(SafeBouncer.INSTANCE, "renderer");
        }

        public static final class Render extends DottedKey {

            public static final Render INSTANCE = new Render();

            private Render() {
                super(Renderer.INSTANCE, "render");
            }
        }
    }

    public static final class Roundabout extends DottedKey {

        public static final Roundabout INSTANCE = new Roundabout();

        private Roundabout() {
            // Parent of bind, show and hide.
            super(SafeBouncer.INSTANCE, "roundabout");
        }

        public static final class Bind extends DottedKey {

            public static final Bind INSTANCE = new Bind();

            private Bind() {
                // The counterpart of Activity2.Bind, with the same segment under a different
                // parent.
                super(Roundabout.INSTANCE, "bind");
            }
        }

        public static final class Hide extends DottedKey {

            public static final Hide INSTANCE = new Hide();

            private Hide() {
                // Pairs with Show, and callers report whichever visibility change took place.
                super(Roundabout.INSTANCE, "hide");
            }
        }

        public static final class Show extends DottedKey {

            public static final Show INSTANCE = new Show();

            private Show() {
                super(Roundabout.INSTANCE, "show");
            }
        }
    }
}
