/*
 * Queries, orders and writes Profile rows over an RxOrmaConnection, and hands out selectors,
 * updaters and deleters built from itself. Filters convert their arguments as the column is
 * stored, timestamps through serializeSqlTimestamp and Relationship values through
 * RelationshipConverter, so stored values and query arguments match. The relationship column acts
 * as the lookup key: reload finds a row by it, and upsertWithoutTransaction updates rows that have
 * it, reading the result back with it. Only when that update changes nothing does it insert and
 * read the row back by its new row id.
 */
package jp.co.brimeren.woman.topics.profile.model;

import android.content.ContentValues;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import app.profile.converter.DateConverter;
import app.profile.converter.GenderConverter;
import app.profile.converter.PrefectureConverter;
import app.profile.converter.RelationshipConverter;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

public class Profile_Relation extends RxRelation<Profile, Profile_Relation> {
  /**
   * Column source for filters, ordering and the insert and lookup in upsertWithoutTransaction;
   * final once a constructor sets it.
   */
  final Profile_Schema schema;
  
  /**
   * Root relation over a connection and schema; the selector, updater and deleter made later take
   * their schema from here.
   */
  public Profile_Relation(RxOrmaConnection connection, Profile_Schema schema)
  {
    super(connection);
    this.schema = schema;
  }
  
  /**
   * Copy constructor used by clone, taking the schema through the source's getSchema.
   */
  public Profile_Relation(Profile_Relation relation)
  {
    super(relation);
    this.schema = relation.getSchema();
  }
  
  public Profile_Relation createdAtEq(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_Relation createdAtGe(Timestamp timestamp)
  {
    return where(this.schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_Relation createdAtGt(Timestamp timestamp)
  {
    return where(this.schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_Relation createdAtIn(Collection<Timestamp> collection)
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
  
  public Profile_Relation createdAtLe(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_Relation createdAtLt(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_Relation createdAtNotEq(Timestamp timestamp)
  {
    return where(this.schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(timestamp));
  }
  
  public Profile_Relation createdAtNotIn(Collection<Timestamp> collection)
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
   * Sorts on the stored createdAt value, which is the String from serializeSqlTimestamp, not the
   * Timestamp itself.
   */
  public Profile_Relation orderByCreatedAtAsc()
  {
    return orderBy(this.schema.createdAt.orderInAscending());
  }
  
  public Profile_Relation orderByCreatedAtDesc()
  {
    return orderBy(this.schema.createdAt.orderInDescending());
  }
  
  /**
   * Sorts by the stored integer code from RelationshipConverter.
   */
  public Profile_Relation orderByRelationshipAsc()
  {
    return orderBy(this.schema.relationship.orderInAscending());
  }
  
  public Profile_Relation orderByRelationshipDesc()
  {
    return orderBy(this.schema.relationship.orderInDescending());
  }
  
  /**
   * Range bounds are the integer codes of the two arguments, relationship1 as the first bound.
   */
  public Profile_Relation relationshipBetween(Relationship relationship1, Relationship relationship2)
  {
    return whereBetween(this.schema.relationship, RelationshipConverter.fromRelationship(relationship1), RelationshipConverter.fromRelationship(relationship2));
  }
  
  /**
   * Compares integer codes, so the Ge, Gt, Le and Lt variants follow code order.
   */
  public Profile_Relation relationshipEq(Relationship relationship)
  {
    return where(this.schema.relationship, "=", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_Relation relationshipGe(Relationship relationship)
  {
    return where(this.schema.relationship, ">=", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_Relation relationshipGt(Relationship relationship)
  {
    return where(this.schema.relationship, ">", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_Relation relationshipIn(Collection<Relationship> collection)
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
  
  public Profile_Relation relationshipLe(Relationship relationship)
  {
    return where(this.schema.relationship, "<=", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_Relation relationshipLt(Relationship relationship)
  {
    return where(this.schema.relationship, "<", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_Relation relationshipNotEq(Relationship relationship)
  {
    return where(this.schema.relationship, "<>", Integer.valueOf(RelationshipConverter.fromRelationship(relationship)));
  }
  
  public Profile_Relation relationshipNotIn(Collection<Relationship> collection)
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
   * Only the argument's relationship is used; its other fields are ignored, and the result is
   * whatever row the selector finds for that relationship. A null profile throws
   * NullPointerException on getRelationship.
   */
  public Profile reload(Profile profile)
  {
    return selector().relationshipEq(profile.getRelationship()).value();
  }
  
  /**
   * Wraps the varargs array with Arrays.asList; no arguments yields an empty list for the
   * Collection overload.
   */
  public final Profile_Relation createdAtIn(Timestamp... timestamps)
  {
    return createdAtIn(Arrays.asList(timestamps));
  }
  
  public final Profile_Relation createdAtNotIn(Timestamp... timestamps)
  {
    return createdAtNotIn(Arrays.asList(timestamps));
  }
  
  @Override
  public Profile_Schema getSchema()
  {
    return this.schema;
  }
  
  public final Profile_Relation relationshipIn(Relationship... relationships)
  {
    return relationshipIn(Arrays.asList(relationships));
  }
  
  public final Profile_Relation relationshipNotIn(Relationship... relationships)
  {
    return relationshipNotIn(Arrays.asList(relationships));
  }
  
  /**
   * The argument is only read. The result comes from selector().value() or this.conn.findByRowId, not from
   * the argument itself.
   */
  @Override
  public Profile upsertWithoutTransaction(Profile profile)
  {
    // Holds all six columns, each converted to its stored form, under backtick-quoted names; the
    // same values feed both the update and the insert path.
    ContentValues values = new ContentValues();
    values.put("`birthday`", DateConverter.fromDate(profile.getBirthday()));
    values.put("`gender`", Integer.valueOf(GenderConverter.fromGender(profile.getGender())));
    values.put("`name`", profile.getName());
    values.put("`prefecture`", PrefectureConverter.fromPrefecture(profile.getPrefecture()));
    // createdAt is stored through serializeSqlTimestamp, the same mapping every createdAt filter applies, so stored
    // values and query arguments compare alike.
    values.put("`createdAt`", BuiltInSerializers.serializeSqlTimestamp(profile.getCreatedAt()));
    values.put("`relationship`", Integer.valueOf(RelationshipConverter.fromRelationship(profile.getRelationship())));
    // Update the row with the same relationship; insert a new one when nothing was updated.
    if (updater().relationshipEq(profile.getRelationship()).putAll(values).execute() != 0)
      return selector().relationshipEq(profile.getRelationship()).value();
    // Reached only when the update changed zero rows; the new row id from the insert is then used
    // to read the row back.
    long rowId = this.conn.insert(this.schema, values, 0);
    return this.conn.findByRowId(this.schema, rowId);
  }
  
  @Override
  public Profile_Deleter deleter()
  {
    // Each call builds a new deleter from this relation, sharing its schema.
    return new Profile_Deleter(this);
  }
  
  @Override
  public Profile_Selector selector()
  {
    // Each call builds a new selector from this relation; reload and upsertWithoutTransaction
    // chain filters onto it.
    return new Profile_Selector(this);
  }
  
  @Override
  public Profile_Updater updater()
  {
    // Each call builds a new updater from this relation, as upsertWithoutTransaction does before
    // setting its values.
    return new Profile_Updater(this);
  }
  
  @Override
  public Profile_Relation clone()
  {
    // Returns a new relation from the copy constructor, carrying the same schema.
    return new Profile_Relation(this);
  }
}
