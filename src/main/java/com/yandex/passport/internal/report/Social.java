/*
 * Builds the social report-key tree: a root with two branches, binding and auth, each holding
 * singleton leaves for the steps of a flow (started, show_activity, activity_result, success,
 * cancelled, failed). The auth branch adds a native sub-branch with cancelled, failed and
 * not_supported leaves, which makes it the deepest chain here at four levels. Every constructor
 * names its parent's INSTANCE, so touching any leaf initialises each class above it first. Leaf
 * segments repeat across branches, so only the parent reference tells, for example, the binding
 * failed key from the auth failed key.
 */
package com.yandex.passport.internal.report;

public final class Social extends DottedKey {
    public static final Social INSTANCE = new Social();

    private Social() {
        // No parent is passed, so this key is the top of the social tree.
        super(null, "social");
    }

    /**
     * Branch for the binding flow. Its six leaves mirror six of the seven children of SocialAuth,
     * but there is no native branch here.
     */
    public static final class SocialBinding extends DottedKey {
        public static final SocialBinding INSTANCE = new SocialBinding();

        private SocialBinding() {
            // Parent is Social.INSTANCE, so initialising this class first initialises Social.
            super(Social.INSTANCE, "binding");
        }

        public static final class SocialBindingActivityResult extends DottedKey {
            public static final SocialBindingActivityResult INSTANCE = new SocialBindingActivityResult();

            private SocialBindingActivityResult() {
                // Uses the same segment text as SocialAuthActivityResult. The two keys differ only
                // through their parent.
                super(SocialBinding.INSTANCE, "activity_result");
            }
        }

        public static final class SocialBindingCancelled extends DottedKey {
            public static final SocialBindingCancelled INSTANCE = new SocialBindingCancelled();

            private SocialBindingCancelled() {
                // Same segment as the auth and native cancelled keys. The parent chain is what
                // separates them.
                super(SocialBinding.INSTANCE, "cancelled");
            }
        }

        public static final class SocialBindingFailed extends DottedKey {
            public static final SocialBindingFailed INSTANCE = new SocialBindingFailed();

            private SocialBindingFailed() {
                // Same segment as SocialAuthFailed and SocialAuthNativeFailed. The parent chain
                // separates the three.
                super(SocialBinding.INSTANCE, "failed");
            }
        }

        public static final class SocialBindingShowActivity extends DottedKey {
            public static final SocialBindingShowActivity INSTANCE = new SocialBindingShowActivity();

            private SocialBindingShowActivity() {
                super(SocialBinding.INSTANCE, "show_activity");
            }
        }

        public static final class SocialBindingStarted extends DottedKey {
            public static final SocialBindingStarted INSTANCE = new SocialBindingStarted();

            private SocialBindingStarted() {
                // Together with show_activity, activity_result and the outcome leaves, this gives
                // one key per step of a binding attempt.
                super(SocialBinding.INSTANCE, "started");
            }
        }

        public static final class SocialBindingSuccess extends DottedKey {
            public static final SocialBindingSuccess INSTANCE = new SocialBindingSuccess();

            private SocialBindingSuccess() {
                super(SocialBinding.INSTANCE, "success");
            }
        }
    }

    /**
     * Branch for the auth flow. It has the same six step leaves as SocialBinding plus the native
     * sub-branch.
     */
    public static final class SocialAuth extends DottedKey {
        public static final SocialAuth INSTANCE = new SocialAuth();

        private SocialAuth() {
            // Parent is Social.INSTANCE, the same root as SocialBinding.
            super(Social.INSTANCE, "auth");
        }

        public static final class SocialAuthActivityResult extends DottedKey {
            public static final SocialAuthActivityResult INSTANCE = new SocialAuthActivityResult();

            private SocialAuthActivityResult() {
                super(SocialAuth.INSTANCE, "activity_result");
            }
        }

        public static final class SocialAuthCancelled extends DottedKey {
            public static final SocialAuthCancelled INSTANCE = new SocialAuthCancelled();

            private SocialAuthCancelled() {
                super(SocialAuth.INSTANCE, "cancelled");
            }
        }

        public static final class SocialAuthFailed extends DottedKey {
            public static final SocialAuthFailed INSTANCE = new SocialAuthFailed();

            private SocialAuthFailed() {
                super(SocialAuth.INSTANCE, "failed");
            }
        }

        /**
         * Sub-branch one level below SocialAuth. Its three leaves sit four levels down: social,
         * auth, native, leaf.
         */
        public static final class SocialAuthNative extends DottedKey {
            public static final SocialAuthNative INSTANCE = new SocialAuthNative();

            private SocialAuthNative() {
                // Parent is SocialAuth.INSTANCE, so this key extends the auth chain rather than
                // the root.
                super(SocialAuth.INSTANCE, "native");
            }

            public static final class SocialAuthNativeCancelled extends DottedKey {
                public static final SocialAuthNativeCancelled INSTANCE = new SocialAuthNativeCancelled();

                private SocialAuthNativeCancelled() {
                    // Initialising this leaf initialises SocialAuthNative, which in turn
                    // initialises SocialAuth and Social, in that order of dependency.
                    super(SocialAuthNative.INSTANCE, "cancelled");
                }
            }

            public static final class SocialAuthNativeFailed extends DottedKey {
                public static final SocialAuthNativeFailed INSTANCE = new SocialAuthNativeFailed();

                private SocialAuthNativeFailed() {
                    // Same segment as SocialAuthFailed one level up. The extra native parent keeps
                    // the two keys apart.
                    super(SocialAuthNative.INSTANCE, "failed");
                }
            }

            public static final class SocialAuthNativeNotSupported extends DottedKey {
                public static final SocialAuthNativeNotSupported INSTANCE = new SocialAuthNativeNotSupported();

                private SocialAuthNativeNotSupported() {
                    // An outcome that exists only in the native sub-branch. Neither SocialAuth nor
                    // SocialBinding has a not_supported leaf.
                    super(SocialAuthNative.INSTANCE, "not_supported");
                }
            }
        }

        public static final class SocialAuthShowActivity extends DottedKey {
            public static final SocialAuthShowActivity INSTANCE = new SocialAuthShowActivity();

            private SocialAuthShowActivity() {
                super(SocialAuth.INSTANCE, "show_activity");
            }
        }

        public static final class SocialAuthStarted extends DottedKey {
            public static final SocialAuthStarted INSTANCE = new SocialAuthStarted();

            private SocialAuthStarted() {
                // Sibling of the native branch, so the started key sits directly under auth, three
                // levels deep.
                super(SocialAuth.INSTANCE, "started");
            }
        }

        public static final class SocialAuthSuccess extends DottedKey {
            public static final SocialAuthSuccess INSTANCE = new SocialAuthSuccess();

            private SocialAuthSuccess() {
                // Sits directly under SocialAuth, not under the native branch.
                super(SocialAuth.INSTANCE, "success");
            }
        }
    }
}
