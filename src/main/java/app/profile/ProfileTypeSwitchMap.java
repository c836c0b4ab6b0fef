/*
 * Maps the profile Type enum to case numbers through two identical arrays indexed by ordinal,
 * filled once in the static block: SELF gives 1, PARTNER 2, CHILDREN 3, and any other Type gives
 * 0. Adding a Type constant grows the arrays on class load but leaves its entry 0 until it is set
 * here.
 */
package app.profile;

import jp.co.brimeren.woman.topics.profile.model.Type;

public final class ProfileTypeSwitchMap {
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$profile$model$Type = new int[Type.values().length];
    public static final int[] $SwitchMap$jp$co$excite$woman$topics$profile$model$Type$;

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
    }
}
