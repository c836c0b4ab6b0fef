/*
 * Turns EventCategory constants into case numbers by ordinal: ESSENCE 1, RELATION 2, FAMILY 3. The
 * array is sized from the enum's values when the class loads.
 */
package app.profile.event;

public final class CategoryKindSwitchMap {
    /**
     * Case numbers indexed by EventCategory ordinal; kinds not listed stay 0.
     */
    public static final int[] $SwitchMap$app$profile$event$CategoryKind = new int[EventCategory.values().length];

    static {
        $SwitchMap$app$profile$event$CategoryKind[EventCategory.ESSENCE.ordinal()] = 1;
        $SwitchMap$app$profile$event$CategoryKind[EventCategory.RELATION.ordinal()] = 2;
        $SwitchMap$app$profile$event$CategoryKind[EventCategory.FAMILY.ordinal()] = 3;
    }
}
