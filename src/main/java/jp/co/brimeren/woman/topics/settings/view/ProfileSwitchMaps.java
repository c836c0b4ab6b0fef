/*
 * Holds int arrays indexed by enum ordinal, each sized from values().length and filled once during
 * class initialization. A constant given no entry keeps the default 0. Gender maps FEMALE to 1 and
 * MALE to 2.
 */
package jp.co.brimeren.woman.topics.settings.view;

import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Type;

// Ordinal-to-case tables for switches over Gender and Type.
public final class ProfileSwitchMaps {
  public static final int[] $SwitchMap$jp$co$excite$woman$topics$profile$model$Gender = new int[Gender.values().length];
  public static final int[] $SwitchMap$jp$co$excite$woman$topics$profile$model$Type;
  public static final int[] $SwitchMap$jp$co$excite$woman$topics$profile$model$Type$;

  static {
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Gender[Gender.FEMALE.ordinal()] = 1;
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Gender[Gender.MALE.ordinal()] = 2;
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Type = new int[Type.values().length];
    // Both Type arrays map only CHILDREN, to 1, so every other Type reads 0. They are separate
    // arrays with equal contents.
    Type type = Type.CHILDREN;
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Type[type.ordinal()] = 1;
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Type$ = new int[Type.values().length];
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Type$[type.ordinal()] = 1;
  }
}
