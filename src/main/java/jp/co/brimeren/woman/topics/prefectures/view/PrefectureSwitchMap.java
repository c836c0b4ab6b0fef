/*
 * Lookup tables from enum ordinal to a small case number. INTRODUCTION gives 1 in both edit-mode
 * tables; SETTING gives 1 and PUSH_CANCEL_BUTTON gives 2 in the analytics table. Every other
 * ordinal gives 0, because new int arrays start at zero.
 */
package jp.co.brimeren.woman.topics.prefectures.view;

import jp.co.brimeren.woman.topics.prefecture.model.PrefectureAnalyticsAction;
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureEditMode;

// Maps enum ordinals to their case indices in switch statements.
public final class PrefectureSwitchMap {

    /**
     * Sized from values().length, so every constant has a slot and added constants only add zero
     * entries.
     */
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$prefecture$model$PrefectureEditMode = new int[PrefectureEditMode.values().length];
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$prefecture$model$PrefectureEditMode$;
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$prefecture$model$PrefectureAnalyticsAction;

    static {
        PrefectureEditMode mode = PrefectureEditMode.INTRODUCTION;
        $SwitchMap$jp$co$excite$woman$topics$prefecture$model$PrefectureEditMode[mode.ordinal()] = 1;
        // These tables are assigned inside the static block, because a static final field must be
        // assigned exactly once before class initialisation ends.
        $SwitchMap$jp$co$excite$woman$topics$prefecture$model$PrefectureEditMode$ = new int[PrefectureEditMode.values().length];
        $SwitchMap$jp$co$excite$woman$topics$prefecture$model$PrefectureEditMode$[mode.ordinal()] = 1;
        $SwitchMap$jp$co$excite$woman$topics$prefecture$model$PrefectureAnalyticsAction = new int[PrefectureAnalyticsAction.values().length];
        $SwitchMap$jp$co$excite$woman$topics$prefecture$model$PrefectureAnalyticsAction[PrefectureAnalyticsAction.SETTING.ordinal()] = 1;
        $SwitchMap$jp$co$excite$woman$topics$prefecture$model$PrefectureAnalyticsAction[PrefectureAnalyticsAction.PUSH_CANCEL_BUTTON.ordinal()] = 2;
    }

}
