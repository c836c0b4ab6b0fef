package app.billing.genre;

import jp.co.brimeren.woman.topics.purchase.model.Genre;

public final class GenreSwitchMap {
    /**
     * Only SOLSAREL_ESSENCE maps to case 1; every other Genre reads 0.
     */
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$purchase$model$Genre = new int[Genre.values().length];

    static {
        $SwitchMap$jp$co$excite$woman$topics$purchase$model$Genre[Genre.SOLSAREL_ESSENCE.ordinal()] = 1;
    }
}
