/*
 * Lists fragment lifecycle events; ordinals run ATTACH through DETACH, as declared.
 */
package com.lanvivan.architecture.fragment

enum class FragmentEvent {
    ATTACH,

    CREATE,

    CREATE_VIEW,

    START,

    RESUME,

    PAUSE,

    STOP,

    DESTROY_VIEW,

    DESTROY,

    DETACH,
}
