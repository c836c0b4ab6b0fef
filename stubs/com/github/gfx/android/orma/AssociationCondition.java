// Stands in for Orma's com.github.gfx.android.orma.AssociationCondition (library not served).
package com.github.gfx.android.orma;

import com.github.gfx.android.orma.internal.OrmaConditionBase;

public abstract class AssociationCondition<Model, C extends AssociationCondition<Model, ?>> extends OrmaConditionBase<Model, C> {

    public AssociationCondition(OrmaConnection conn) {
        super(conn);
    }

    public AssociationCondition(AssociationCondition<Model, ?> condition) {
        super(condition);
    }

    public AssociationCondition(Relation<Model, ?> relation) {
        super(relation);
    }
}
