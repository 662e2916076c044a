/*
 * Fixed layout settings for the sloth web card UI. Every getter returns a final field set at
 * construction, so an instance always hands out the same colour holder, button, progress, size and
 * animation specs, and always reports online. The no-argument @Inject constructor lets Dagger
 * create it without extra bindings. Only the colour holder is a new SlothUiColors per instance;
 * the other specs are INSTANCE constants from the sloth library.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.ui.sloth.SlothUiColors;
import com.yandex.passport.sloth.ui.dependencies.ButtonConfig;
import com.yandex.passport.sloth.ui.dependencies.ProgressSource2;
import com.yandex.passport.sloth.ui.dependencies.SizeSpec;
import com.yandex.passport.sloth.ui.dependencies.SlothAnimation;
import com.yandex.passport.sloth.ui.dependencies.SlothIntHolder;
import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies;

import javax.inject.Inject;

public final class WebCardSlothDependencies implements SlothLayoutDependencies {
    private final SlothIntHolder colorHolder = new SlothUiColors();
    private final SlothAnimation customSpec = SlothAnimation.Default.INSTANCE;
    private final ButtonConfig firstSpec = ButtonConfig.Default.INSTANCE;
    private final ProgressSource2 progressSource = ProgressSource2.SlothStyleHolder.INSTANCE;
    private final SizeSpec sizeSpec = SizeSpec.DefaultSize.INSTANCE;
    /**
     * Assigned true in the constructor and final, so isOnline() returns true for every instance.
     */
    private final boolean enabled;

    @Inject
    public WebCardSlothDependencies() {
        enabled = true;
    }

    @Override // com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies
    public boolean isOnline() {
        return this.enabled;
    }

    @Override // com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies
    public SlothIntHolder getColorHolder() {
        return this.colorHolder;
    }

    @Override // com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies
    public ButtonConfig getFirstSpec() {
        return this.firstSpec;
    }

    @Override // com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies
    public ProgressSource2 getSize() {
        return this.progressSource;
    }

    @Override // com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies
    public SizeSpec getSizeSpec() {
        return this.sizeSpec;
    }

    @Override // com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies
    public SlothAnimation getCustomSpec() {
        return this.customSpec;
    }
}
