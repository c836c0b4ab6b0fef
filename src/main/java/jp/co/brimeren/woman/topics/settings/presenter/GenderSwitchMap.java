/*
 * Maps each Gender ordinal to a case label, so a switch can branch on small fixed numbers.
 */
package jp.co.brimeren.woman.topics.settings.presenter;

import jp.co.brimeren.woman.topics.profile.model.Gender;

// Case labels for switch statements over Gender.
public final class GenderSwitchMap {
  public static final int[] $SwitchMap$jp$co$excite$woman$topics$profile$model$Gender;

  static {
    // The array is sized from values(), so every constant has a slot and any lookup stays in
    // range.
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Gender = new int[Gender.values().length];
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Gender[Gender.FEMALE.ordinal()] = 1;
    // FEMALE is 1 and MALE is 2; any other Gender constant stays 0, the array default.
    $SwitchMap$jp$co$excite$woman$topics$profile$model$Gender[Gender.MALE.ordinal()] = 2;
  }
}
