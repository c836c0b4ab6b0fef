/*
 * Narrows which Profile rows a delete will remove, built over an RxOrmaConnection through the
 * inherited RxDeleter. The filter methods mirror those of the association condition: createdAt
 * arguments pass through serializeSqlTimestamp, relationship arguments through
 * RelationshipConverter to integer codes, and varargs forms delegate to Collection forms. The
 * schema held in one final field names the columns for every filter. Instances come from a
 * connection plus schema, from another deleter, or from a Profile_Relation, which builds one in
 * its deleter method.
 */
package jp.co.brimeren.woman.topics.profile.model;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import app.profile.converter.RelationshipConverter;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

public class Profile_Deleter extends RxDeleter<Profile, Profile_Deleter> {
  /**
   * Supplies the createdAt and relationship columns; set once per instance by one of the three
   * constructors.
   */
  final Profile_Schema schema;
  
  /**
   * Fresh deleter over a connection; the given schema names the columns every filter uses.
   */
  public Profile_Deleter(RxOrmaConnection connection, Profile_Schema schema)
  {
    super(connection);
    this.schema = schema;
  }
  
  /**
   * Copy constructor behind clone; reads the schema through the source's getSchema.
   */
  public Profile_Deleter(Profile_Deleter deleter)
  {
    super(deleter);
    this.schema = deleter.getSchema();
  }
  
  /**
   * Used by Profile_Relation.deleter, passing the relation to the superclass and taking its
   * schema.
   */
  public Profile_Deleter(Profile_Relation relation)
  {
    super(relation);
    this.schema = relation.getSchema();
  }
  
  /**
   * serializeSqlTimestamp is applied here and in createdAtIn and createdAtNotIn alike, so every createdAt filter
   * compares values of one form.
   */
  public Profile_Deleter createdAtEq(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_Deleter createdAtGe(Timestamp timestamp)
  {
    return where(this.schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_Deleter createdAtGt(Timestamp timestamp)
  {
    return where(this.schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  /**
   * Each timestamp is serialized to a String before matching, the same form the single-value
   * createdAt filters use.
   */
  public Profile_Deleter createdAtIn(Collection<Timestamp> collection)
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
  
  public Profile_Deleter createdAtLe(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_Deleter createdAtLt(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_Deleter createdAtNotEq(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  /**
   * Passing true to in gives NOT IN; createdAtIn passes false and otherwise does the same.
   */
  public Profile_Deleter createdAtNotIn(Collection<Timestamp> collection)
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
   * Bounds are the converter's integer codes in argument order, relationship1 first, so the range
   * follows code order.
   */
  public Profile_Deleter relationshipBetween(Relationship relationship1, Relationship relationship2)
  {
    return whereBetween(this.schema.relationship, RelationshipConverter.fromRelationship(relationship1), RelationshipConverter.fromRelationship(relationship2));
  }
  
  /**
   * The integer code from RelationshipConverter is what gets compared, so the ordering filters
   * below follow code order.
   */
  public Profile_Deleter relationshipEq(Relationship relationship)
  {
    return where(this.schema.relationship, "=", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_Deleter relationshipGe(Relationship relationship)
  {
    return where(this.schema.relationship, ">=", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_Deleter relationshipGt(Relationship relationship)
  {
    return where(this.schema.relationship, ">", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  /**
   * Elements are turned into boxed integer codes one by one, matching the stored column form.
   */
  public Profile_Deleter relationshipIn(Collection<Relationship> collection)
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
  
  public Profile_Deleter relationshipLe(Relationship relationship)
  {
    return where(this.schema.relationship, "<=", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_Deleter relationshipLt(Relationship relationship)
  {
    return where(this.schema.relationship, "<", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_Deleter relationshipNotEq(Relationship relationship)
  {
    return where(this.schema.relationship, "<>", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_Deleter relationshipNotIn(Collection<Relationship> collection)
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
   * Arrays.asList gives a fixed-size view of the array; an empty call hands an empty list to the
   * Collection overload.
   */
  public final Profile_Deleter createdAtIn(Timestamp... timestamps)
  {
    return createdAtIn(Arrays.asList(timestamps));
  }
  
  public final Profile_Deleter createdAtNotIn(Timestamp... timestamps)
  {
    return createdAtNotIn(Arrays.asList(timestamps));
  }
  
  /**
   * Returns the field set at construction, which the copy constructor reads.
   */
  @Override
  public Profile_Schema getSchema()
  {
    return this.schema;
  }
  
  public final Profile_Deleter relationshipIn(Relationship... relationships)
  {
    return relationshipIn(Arrays.asList(relationships));
  }
  
  public final Profile_Deleter relationshipNotIn(Relationship... relationships)
  {
    return relationshipNotIn(Arrays.asList(relationships));
  }
  
  /**
   * Returns a new Profile_Deleter from the copy constructor.
   */
  @Override
  public Profile_Deleter clone()
  {
    return new Profile_Deleter(this);
  }
}
