package jp.co.brimeren.woman.topics.profile.model;

import f.b.a.a.a.b;
import f.b.a.a.a.c;
import f.b.a.a.a.i_2;
import f.b.a.a.a.q.a;

import app.profile.converter.RelationshipConverter;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

/**
 * Builds conditions on the createdAt and relationship columns of the Profile schema. Each method
 * returns the result of where, in or whereBetween, so calls chain.
 */
public class Profile_AssociationCondition
  extends b<Profile, Profile_AssociationCondition>
{
  final Profile_Schema schema;
  
  public Profile_AssociationCondition(i_2 connection, Profile_Schema schema)
  {
    super(connection);
    this.schema = schema;
  }
  
  /**
   * Copy constructor. The schema is taken from the source, so the copy filters the same columns.
   */
  public Profile_AssociationCondition(Profile_AssociationCondition condition)
  {
    super(condition);
    this.schema = condition.getSchema();
  }
  
  /**
   * Starts from an existing relation and takes over its schema.
   */
  public Profile_AssociationCondition(Profile_Relation relation)
  {
    super(relation);
    this.schema = relation.getSchema();
  }
  
  /**
   * Timestamps pass through c.b before comparison, the same mapping the In and NotIn variants use,
   * so all createdAt filters compare values of one form.
   */
  public Profile_AssociationCondition createdAtEq(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "=", c.b(timestamp));
  }
  
  public Profile_AssociationCondition createdAtGe(Timestamp timestamp)
  {
    return where(this.schema.createdAt, ">=", c.b(timestamp));
  }
  
  public Profile_AssociationCondition createdAtGt(Timestamp timestamp)
  {
    return where(this.schema.createdAt, ">", c.b(timestamp));
  }
  
  /**
   * Each element is mapped with c.b to a String, matching the single-value comparisons.
   */
  public Profile_AssociationCondition createdAtIn(Collection<Timestamp> collection)
  {
    return in(false, this.schema.createdAt, collection, new a<Timestamp, String>()
    {
      @Override
      public String apply(Timestamp timestamp)
      {
        return c.b(timestamp);
      }
    });
  }
  
  public Profile_AssociationCondition createdAtLe(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "<=", c.b(timestamp));
  }
  
  public Profile_AssociationCondition createdAtLt(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "<", c.b(timestamp));
  }
  
  public Profile_AssociationCondition createdAtNotEq(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "<>", c.b(timestamp));
  }
  
  /**
   * Same as createdAtIn except that the first flag is true, which negates the set test.
   */
  public Profile_AssociationCondition createdAtNotIn(Collection<Timestamp> collection)
  {
    return in(true, this.schema.createdAt, collection, new a<Timestamp, String>()
    {
      @Override
      public String apply(Timestamp timestamp)
      {
        return c.b(timestamp);
      }
    });
  }
  
  /**
   * Both bounds go through RelationshipConverter, so the range covers the stored integers, not the
   * enum order.
   */
  public Profile_AssociationCondition relationshipBetween(Relationship relationship1, Relationship relationship2)
  {
    return whereBetween(this.schema.relationship, RelationshipConverter.fromRelationship(relationship1), RelationshipConverter.fromRelationship(relationship2));
  }
  
  public Profile_AssociationCondition relationshipEq(Relationship relationship)
  {
    return where(this.schema.relationship, "=", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  /**
   * Ordering comparisons follow the integer RelationshipConverter assigns. Changing that mapping
   * changes which rows match.
   */
  public Profile_AssociationCondition relationshipGe(Relationship relationship)
  {
    return where(this.schema.relationship, ">=", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_AssociationCondition relationshipGt(Relationship relationship)
  {
    return where(this.schema.relationship, ">", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_AssociationCondition relationshipIn(Collection<Relationship> collection)
  {
    return in(false, this.schema.relationship, collection, new a<Relationship, Integer>()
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
  
  /**
   * Mirror of relationshipIn with the flag set to true.
   */
  public Profile_AssociationCondition relationshipNotIn(Collection<Relationship> collection)
  {
    return in(true, this.schema.relationship, collection, new a<Relationship, Integer>()
    {
      @Override
      public Integer apply(Relationship relationship)
      {
        return Integer.valueOf(RelationshipConverter.fromRelationship(relationship));
      }
    });
  }
  
  /**
   * Delegates to clone_3, so every clone path yields a new Profile_AssociationCondition from the
   * copy constructor.
   */
  @Override
  public f.b.a.a.a.r.b clone_2()
  {
    return clone_3();
  }
  
  /**
   * Arrays.asList wraps the array in a fixed-size list without copying it. A call with no
   * arguments passes an empty collection.
   */
  public final Profile_AssociationCondition createdAtIn(Timestamp... timestamps)
  {
    return createdAtIn(Arrays.asList(timestamps));
  }
  
  public final Profile_AssociationCondition createdAtNotIn(Timestamp... timestamps)
  {
    return createdAtNotIn(Arrays.asList(timestamps));
  }
  
  @Override
  public Profile_Schema getSchema()
  {
    return this.schema;
  }
  
  public final Profile_AssociationCondition relationshipIn(Relationship... relationships)
  {
    return relationshipIn(Arrays.asList(relationships));
  }
  
  public final Profile_AssociationCondition relationshipNotIn(Relationship... relationships)
  {
    return relationshipNotIn(Arrays.asList(relationships));
  }
  
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    return clone_3();
  }
  
  @Override
  public Profile_AssociationCondition clone_3()
  {
    return new Profile_AssociationCondition(this);
  }
}
