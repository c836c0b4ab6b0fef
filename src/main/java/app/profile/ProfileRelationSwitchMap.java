/*
 * Holds three lookup tables that turn profile enum constants into small case numbers, each array
 * indexed by the constant's ordinal and sized to the enum's value count when the class is first
 * loaded.
 */
package app.profile;

import jp.co.brimeren.woman.topics.profile.model.Relationship;
import jp.co.brimeren.woman.topics.profile.model.Type;

public final class ProfileRelationSwitchMap {
    /**
     * The two Type tables are filled identically: SELF is 1, PARTNER 2, CHILDREN 3; any other Type
     * constant reads 0, the default int value.
     */
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$profile$model$Type = new int[Type.values().length];
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$profile$model$Type$;
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$profile$model$Relationship;

    static {
        Type self = Type.SELF;
        $SwitchMap$jp$co$excite$woman$topics$profile$model$Type[self.ordinal()] = 1;
        Type partner = Type.PARTNER;
        $SwitchMap$jp$co$excite$woman$topics$profile$model$Type[partner.ordinal()] = 2;
        Type children = Type.CHILDREN;
        $SwitchMap$jp$co$excite$woman$topics$profile$model$Type[children.ordinal()] = 3;
        $SwitchMap$jp$co$excite$woman$topics$profile$model$Type$ = new int[Type.values().length];
        $SwitchMap$jp$co$excite$woman$topics$profile$model$Type$[self.ordinal()] = 1;
        $SwitchMap$jp$co$excite$woman$topics$profile$model$Type$[partner.ordinal()] = 2;
        $SwitchMap$jp$co$excite$woman$topics$profile$model$Type$[children.ordinal()] = 3;
        // Relationship cases run SELF 1, PARTNER 2, then CHILD_1 to CHILD_3 as 3 to 5, so a lookup
        // of CHILD_2 gives 4; unlisted constants stay 0.
        $SwitchMap$jp$co$excite$woman$topics$profile$model$Relationship = new int[Relationship.values().length];
        $SwitchMap$jp$co$excite$woman$topics$profile$model$Relationship[Relationship.SELF.ordinal()] = 1;
        $SwitchMap$jp$co$excite$woman$topics$profile$model$Relationship[Relationship.PARTNER.ordinal()] = 2;
        $SwitchMap$jp$co$excite$woman$topics$profile$model$Relationship[Relationship.CHILD_1.ordinal()] = 3;
        $SwitchMap$jp$co$excite$woman$topics$profile$model$Relationship[Relationship.CHILD_2.ordinal()] = 4;
        $SwitchMap$jp$co$excite$woman$topics$profile$model$Relationship[Relationship.CHILD_3.ordinal()] = 5;
    }
}
