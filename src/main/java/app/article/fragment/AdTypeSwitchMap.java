/*
 * Maps each ArticleDetailAdType ordinal to an int case for a switch: BANNER 1, RECTANGLE 2,
 * NG_BANNER 3, NG_RECTANGLE 4.
 */
package app.article.fragment;

import jp.co.brimeren.woman.topics.ad.model.ArticleDetailAdType;

public final class AdTypeSwitchMap {
    /**
     * The array has one slot per constant, so a constant not set in the static block reads as the
     * default 0.
     */
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType = new int[ArticleDetailAdType.values().length];

    static {
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType[ArticleDetailAdType.BANNER.ordinal()] = 1;
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType[ArticleDetailAdType.RECTANGLE.ordinal()] = 2;
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType[ArticleDetailAdType.NG_BANNER.ordinal()] = 3;
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType[ArticleDetailAdType.NG_RECTANGLE.ordinal()] = 4;
    }
}
