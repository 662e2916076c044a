/*
 * Contract for a component built from SlothDependencies whose only output is the SlothUi screen.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.dependencies.SlothDependencies;

public interface UiComponent {

    public interface Builder {
        Builder setDependencies(SlothDependencies slothDependencies);

        UiComponent build();
    }

    SlothUi getScreen();
}
