/*
 * Builds filter conditions on Profile rows over a plain OrmaConnection, one column at a time, for
 * the createdAt and relationship columns. Every filter converts its argument to the stored form
 * before handing it to the inherited where, whereBetween or in: timestamps become Strings through
 * serializeSqlTimestamp and Relationship values become integer codes through
 * RelationshipConverter. The schema field, set once by whichever constructor is used, supplies the
 * column objects for all filters. Varargs overloads wrap their arrays and delegate to the
 * Collection versions.
 */
package jp.co.brimeren.woman.topics.profile.model;

import com.github.gfx.android.orma.AssociationCondition;
import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.function.Function1;

import app.profile.converter.RelationshipConverter;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

public class Profile_AssociationCondition
  extends AssociationCondition<Profile, Profile_AssociationCondition>
{
  /**
   * Column source for every filter; final and set by each constructor, so a condition never
   * switches schema after creation.
   */
  final Profile_Schema schema;
  
  /**
   * Starts a fresh condition from a connection and the schema whose columns the filters will name.
   */
  public Profile_AssociationCondition(OrmaConnection connection, Profile_Schema schema)
  {
    super(connection);
    this.schema = schema;
  }
  
  /**
   * Copy constructor used by clone; the schema is read through getSchema of the source, so the
   * copy filters the same columns.
   */
  public Profile_AssociationCondition(Profile_AssociationCondition condition)
  {
    super(condition);
    this.schema = condition.getSchema();
  }
  
  /**
   * Builds a condition from a Profile_Relation, taking that relation's schema through its
   * getSchema.
   */
  public Profile_AssociationCondition(Profile_Relation relation)
  {
    super(relation);
    this.schema = relation.getSchema();
  }
  
  /**
   * Timestamps pass through serializeSqlTimestamp before comparison, the same mapping the In and NotIn variants use,
   * so all createdAt filters compare values of one form.
   */
  public Profile_AssociationCondition createdAtEq(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_AssociationCondition createdAtGe(Timestamp timestamp)
  {
    return where(this.schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_AssociationCondition createdAtGt(Timestamp timestamp)
  {
    return where(this.schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  /**
   * Each element is mapped with serializeSqlTimestamp to a String, matching the single-value comparisons.
   */
  public Profile_AssociationCondition createdAtIn(Collection<Timestamp> collection)
  {
    return in(false, this.schema.createdAt, collection, new Function1<Timestamp, String>()
    {
      @Override
      public String apply(Timestamp timestamp)
      {
        return BuiltInSerializers.serializeSqlTimestamp(timestamp);
      }
    });
  }
  
  public Profile_AssociationCondition createdAtLe(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_AssociationCondition createdAtLt(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_AssociationCondition createdAtNotEq(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  /**
   * Differs from createdAtIn only in the first argument to in, true here and false there, which
   * selects NOT IN over IN; the element mapping is identical.
   */
  public Profile_AssociationCondition createdAtNotIn(Collection<Timestamp> collection)
  {
    return in(true, this.schema.createdAt, collection, new Function1<Timestamp, String>()
    {
      @Override
      public String apply(Timestamp timestamp)
      {
        return BuiltInSerializers.serializeSqlTimestamp(timestamp);
      }
    });
  }
  
  /**
   * Both bounds go through RelationshipConverter, so the range runs from relationship1's integer
   * code to relationship2's code in that argument order, and the Relationship values' own order
   * plays no part.
   */
  public Profile_AssociationCondition relationshipBetween(Relationship relationship1, Relationship relationship2)
  {
    return whereBetween(this.schema.relationship, RelationshipConverter.fromRelationship(relationship1), RelationshipConverter.fromRelationship(relationship2));
  }
  
  /**
   * The comparison is on the integer code from RelationshipConverter, so Ge, Gt, Le and Lt below
   * rank values by that code and not by any order of the Relationship type.
   */
  public Profile_AssociationCondition relationshipEq(Relationship relationship)
  {
    return where(this.schema.relationship, "=", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_AssociationCondition relationshipGe(Relationship relationship)
  {
    return where(this.schema.relationship, ">=", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_AssociationCondition relationshipGt(Relationship relationship)
  {
    return where(this.schema.relationship, ">", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  /**
   * Each element is converted to its boxed integer code before the in call, so the set matches the
   * stored form that relationshipEq compares against.
   */
  public Profile_AssociationCondition relationshipIn(Collection<Relationship> collection)
  {
    return in(false, this.schema.relationship, collection, new Function1<Relationship, Integer>()
    {
      @Override
      public Integer apply(Relationship relationship)
      {
        return Integer.valueOf(RelationshipConverter.fromRelationship(relationship));
      }
    });
  }
  
  public Profile_AssociationCondition relationshipLe(Relationship relationship)
  {
    return where(this.schema.relationship, "<=", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_AssociationCondition relationshipLt(Relationship relationship)
  {
    return where(this.schema.relationship, "<", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_AssociationCondition relationshipNotEq(Relationship relationship)
  {
    return where(this.schema.relationship, "<>", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_AssociationCondition relationshipNotIn(Collection<Relationship> collection)
  {
    return in(true, this.schema.relationship, collection, new Function1<Relationship, Integer>()
    {
      @Override
      public Integer apply(Relationship relationship)
      {
        return Integer.valueOf(RelationshipConverter.fromRelationship(relationship));
      }
    });
  }
  
  /**
   * Arrays.asList wraps the varargs array in a fixed-size list view; calling with no arguments
   * passes an empty list on to the Collection overload.
   */
  public final Profile_AssociationCondition createdAtIn(Timestamp... timestamps)
  {
    return createdAtIn(Arrays.asList(timestamps));
  }
  
  public final Profile_AssociationCondition createdAtNotIn(Timestamp... timestamps)
  {
    return createdAtNotIn(Arrays.asList(timestamps));
  }
  
  /**
   * Overrides the inherited accessor so callers and both copy constructors get the Profile_Schema
   * type without a cast.
   */
  @Override
  public Profile_Schema getSchema()
  {
    return this.schema;
  }
  
  /**
   * Same wrapping as createdAtIn above, delegating to the Collection overload of relationshipIn.
   */
  public final Profile_AssociationCondition relationshipIn(Relationship... relationships)
  {
    return relationshipIn(Arrays.asList(relationships));
  }
  
  public final Profile_AssociationCondition relationshipNotIn(Relationship... relationships)
  {
    return relationshipNotIn(Arrays.asList(relationships));
  }
  
  /**
   * Every clone is a new Profile_AssociationCondition from the copy constructor.
   */
  @Override
  public Profile_AssociationCondition clone()
  {
    return new Profile_AssociationCondition(this);
  }
}
