/*
 * Maps enum constants to the small case numbers that switch statements over them use. Each array
 * is sized to its enum's constant count and indexed by ordinal(), so lookups keep working if
 * constants are reordered; entries left unset read 0, which matches no case label and falls to the
 * default branch. The static block fills every table once when the class loads, reusing the local
 * enum variables for the paired tables.
 */
package ad.di.module.service;

import com.socdm.d.adgeneration.ADGConsts;

import jp.co.brimeren.woman.topics.ad.model.ArticleDetailAdType;
import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType;

// Ordinal lookup tables used by switches over the ad types and ADG error codes.
public final class AdTypeSwitchMap {

    /**
     * Only SQUARE (1) and RECTANGLE (2) are set; any other ArticleListAdType constant reads 0.
     */
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleListAdType = new int[ArticleListAdType.values().length];

    public static final int[] $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType;

    /**
     * Pairs the same four constants with a different order of case numbers than the table above:
     * BANNER 1, NG_BANNER 2, RECTANGLE 3, NG_RECTANGLE 4. For example, NG_BANNER yields 3 from the
     * first table but 2 from this one, so each switch must read its own table.
     */
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType$;

    public static final int[] $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode;

    /**
     * Holds the same three error-code entries as the table above, EXCEED_LIMIT 1, NEED_CONNECTION
     * 2, NO_AD 3; any other ADGErrorCode reads 0.
     */
    public static final int[] $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode$;

    static {
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleListAdType[ArticleListAdType.SQUARE.ordinal()] = 1;
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleListAdType[ArticleListAdType.RECTANGLE.ordinal()] = 2;

        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType = new int[ArticleDetailAdType.values().length];
        ArticleDetailAdType banner = ArticleDetailAdType.BANNER;
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType[banner.ordinal()] = 1;
        ArticleDetailAdType rectangle = ArticleDetailAdType.RECTANGLE;
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType[rectangle.ordinal()] = 2;
        ArticleDetailAdType ngBanner = ArticleDetailAdType.NG_BANNER;
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType[ngBanner.ordinal()] = 3;
        ArticleDetailAdType ngRectangle = ArticleDetailAdType.NG_RECTANGLE;
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType[ngRectangle.ordinal()] = 4;

        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType$ = new int[ArticleDetailAdType.values().length];
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType$[banner.ordinal()] = 1;
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType$[ngBanner.ordinal()] = 2;
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType$[rectangle.ordinal()] = 3;
        $SwitchMap$jp$co$excite$woman$topics$ad$model$ArticleDetailAdType$[ngRectangle.ordinal()] = 4;

        $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode = new int[ADGConsts.ADGErrorCode.values().length];
        ADGConsts.ADGErrorCode exceedLimit = ADGConsts.ADGErrorCode.EXCEED_LIMIT;
        $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode[exceedLimit.ordinal()] = 1;
        ADGConsts.ADGErrorCode needConnection = ADGConsts.ADGErrorCode.NEED_CONNECTION;
        $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode[needConnection.ordinal()] = 2;
        ADGConsts.ADGErrorCode noAd = ADGConsts.ADGErrorCode.NO_AD;
        $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode[noAd.ordinal()] = 3;

        $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode$ = new int[ADGConsts.ADGErrorCode.values().length];
        $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode$[exceedLimit.ordinal()] = 1;
        $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode$[needConnection.ordinal()] = 2;
        $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode$[noAd.ordinal()] = 3;
    }

}
