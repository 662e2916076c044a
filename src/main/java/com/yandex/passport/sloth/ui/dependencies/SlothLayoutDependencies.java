package com.yandex.passport.sloth.ui.dependencies;

/**
 * Layout and appearance inputs the host supplies to SlothUi2.
 */
public interface SlothLayoutDependencies {

    ProgressSource2 getCustomSpec();

    ButtonConfig getFirstSpec();

    SlothAnimation getSize();

    SizeSpec getSizeSpec();

    SlothIntHolder getColorHolder();

    boolean isOnline();
}
