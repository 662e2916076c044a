/*
 * Fixed implementation of SlothLayoutDependencies. Each getter returns a field set once at
 * construction: online is always true, shared default singletons serve as the specs, and a
 * SlothUiColors belongs to this instance. Getter names and results pair up as follows: getSize
 * returns the progress source, getFirstSpec returns the button config and getCustomSpec returns
 * the animation.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.ui.dependencies.ButtonConfig;
import com.yandex.passport.sloth.ui.dependencies.ProgressSource2;
import com.yandex.passport.sloth.ui.dependencies.SizeSpec;
import com.yandex.passport.sloth.ui.dependencies.SlothAnimation;
import com.yandex.passport.sloth.ui.dependencies.SlothIntHolder;
import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies;

import javax.inject.Inject;

/**
 * Default UI dependencies for sloth screens.
 */

public final class DefaultSlothUiDependencies implements SlothLayoutDependencies {
  
  /**
   * A constant, so isOnline never reports offline.
   */
  private final boolean online = true;
  
  private final ProgressSource2 progressSource = ProgressSource2.SlothStyleHolder.INSTANCE;
  
  private final SizeSpec sizeSpec = SizeSpec.DefaultSize.INSTANCE;
  
  private final ButtonConfig buttonConfig = ButtonConfig.Default.INSTANCE;
  
  /**
   * Each instance gets its own colour holder, so an optional colour set through getColorHolder()
   * stays with this object.
   */
  private final SlothUiColors colorHolder = new SlothUiColors();
  
  private final SlothAnimation animation = SlothAnimation.Default.INSTANCE;
  
  @Inject
  public DefaultSlothUiDependencies(){}

  @Override
  public boolean isOnline() {
      return online;
  }
  
  @Override
  public ButtonConfig getFirstSpec() {
    return buttonConfig;
  }
  
  @Override
  public SlothAnimation getCustomSpec() {
    return animation;
  }
  
  @Override
  public ProgressSource2 getSize() {
    return progressSource;
  }
  
  @Override
  public SizeSpec getSizeSpec() {
    return sizeSpec;
  }
  
  @Override
  public SlothIntHolder getColorHolder() {
    return colorHolder;
  }
}
