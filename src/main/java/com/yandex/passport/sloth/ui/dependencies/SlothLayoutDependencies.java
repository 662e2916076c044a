/*
 * Layout settings handed to SlothUi2: animation, button and progress objects, a SizeSpec, an int
 * holder and an online flag.
 */
package com.yandex.passport.sloth.ui.dependencies;

public interface SlothLayoutDependencies {

    SlothAnimation getCustomSpec();

    ButtonConfig getFirstSpec();

    ProgressSource2 getSize();

    SizeSpec getSizeSpec();

    SlothIntHolder getColorHolder();

    boolean isOnline();
}
