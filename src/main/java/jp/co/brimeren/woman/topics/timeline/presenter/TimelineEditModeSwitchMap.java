/*
 * Gives INDICATOR case number 1 by ordinal; every other TimelineEditMode constant reads 0 and so
 * matches no case label in a switch using this table.
 */
package jp.co.brimeren.woman.topics.timeline.presenter;

import jp.co.brimeren.woman.topics.timeline.model.TimelineEditMode;

// Ordinal lookup table used by switches over TimelineEditMode.
public final class TimelineEditModeSwitchMap {

    public static final int[] $SwitchMap$jp$co$excite$woman$topics$timeline$model$TimelineEditMode = new int[TimelineEditMode.values().length];

    static {
        $SwitchMap$jp$co$excite$woman$topics$timeline$model$TimelineEditMode[TimelineEditMode.INDICATOR.ordinal()] = 1;
    }

}
