/*
 * Fills one ordinal-indexed array for Type: SELF gives 1, PARTNER 2 and CHILDREN 3, and any other
 * constant stays 0. Sizing it from values().length keeps every ordinal in range.
 */
package jp.co.brimeren.woman.topics.settings.view;

import jp.co.brimeren.woman.topics.profile.model.Type;

// Ordinal-to-case table for switches over Type.
public final class ProfileTypeSwitchMap {
  public static final int[] $SwitchMap$jp$co$excite$woman$topics$profile$model$Type = new int[Type.values().length];

  static {
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Type[Type.SELF.ordinal()] = 1;
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Type[Type.PARTNER.ordinal()] = 2;
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Type[Type.CHILDREN.ordinal()] = 3;
  }
}
