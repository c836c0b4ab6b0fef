package app.profile.event;

public final class CategoryKindSwitchMap {
    /**
     * Case numbers indexed by CategoryKind ordinal; kinds not listed stay 0.
     */
    public static final int[] $SwitchMap$app$profile$event$CategoryKind = new int[CategoryKind.values().length];

    static {
        $SwitchMap$app$profile$event$CategoryKind[CategoryKind.ESSENCE.ordinal()] = 1;
        $SwitchMap$app$profile$event$CategoryKind[CategoryKind.RELATION.ordinal()] = 2;
        $SwitchMap$app$profile$event$CategoryKind[CategoryKind.FAMILY.ordinal()] = 3;
    }
}
