/*
 * Maps each Type ordinal to a case label: CHILDREN gets 1, and every other constant keeps the
 * array default of 0.
 */
package jp.co.brimeren.woman.topics.settings.presenter;

import jp.co.brimeren.woman.topics.profile.model.Type;

// Case labels for switch statements over Type.
public final class ChildTypeSwitchMap {
  public static final int[] $SwitchMap$jp$co$excite$woman$topics$profile$model$Type;

  static {
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Type = new int[Type.values().length];
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Type[Type.CHILDREN.ordinal()] = 1;
  }
}
