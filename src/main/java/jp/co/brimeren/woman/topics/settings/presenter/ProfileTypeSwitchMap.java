/*
 * Maps Type ordinals to case labels 1, 2 and 3 for SELF, PARTNER and CHILDREN, so a switch can
 * branch on them.
 */
package jp.co.brimeren.woman.topics.settings.presenter;

import jp.co.brimeren.woman.topics.profile.model.Type;

// Case labels for switch statements over Type.
public final class ProfileTypeSwitchMap {
  public static final int[] $SwitchMap$jp$co$excite$woman$topics$profile$model$Type;

  static {
    // Taking the length from Type.values() gives every ordinal a slot, and constants not listed
    // below read as 0.
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Type = new int[Type.values().length];
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Type[Type.SELF.ordinal()] = 1;
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Type[Type.PARTNER.ordinal()] = 2;
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Type[Type.CHILDREN.ordinal()] = 3;
  }
}
