/*
 * ESSENSE gives 1, RELATION 2 and FAMILY 3. Any other constant gives 0, the default value of a new
 * int array.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import jp.co.brimeren.woman.topics.solsarel.model.SolsarelCategory;

// Maps each category's ordinal to its case index in switch statements.
public final class SolsarelCategorySwitchMap {

    /**
     * The length follows values().length, so indexing by any constant's ordinal stays in range
     * even after constants are added.
     */
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$solsarel$model$SolsarelCategory = new int[SolsarelCategory.values().length];

    static {
        $SwitchMap$jp$co$excite$woman$topics$solsarel$model$SolsarelCategory[SolsarelCategory.ESSENSE.ordinal()] = 1;
        $SwitchMap$jp$co$excite$woman$topics$solsarel$model$SolsarelCategory[SolsarelCategory.RELATION.ordinal()] = 2;
        $SwitchMap$jp$co$excite$woman$topics$solsarel$model$SolsarelCategory[SolsarelCategory.FAMILY.ordinal()] = 3;
    }

}
