/*
 * Maps SeriesType ordinals to int case numbers for a switch: SERIES gives 1, COMMIC gives 2, and
 * any other constant keeps the array default 0.
 */
package app.analytics;

import jp.co.brimeren.woman.topics.article.model.SeriesType;

public final class SeriesTypeSwitchMap {
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$article$model$SeriesType = new int[SeriesType.values().length];

    static {
        $SwitchMap$jp$co$excite$woman$topics$article$model$SeriesType[SeriesType.SERIES.ordinal()] = 1;
        $SwitchMap$jp$co$excite$woman$topics$article$model$SeriesType[SeriesType.COMMIC.ordinal()] = 2;
    }
}
