/*
 * Wraps one RxOrmaConnection and exposes, for each of the five schemas in SCHEMAS, factories for
 * selectors, relations, updaters, deleters and inserters bound to that connection and to the
 * schema's singleton INSTANCE. Callers get an instance through builder(context).build(), which
 * takes the builder's filled-in settings and opens the connection with SCHEMAS. The transaction
 * and per-table methods then all work through that one shared connection. Transactions wrap a
 * Runnable either synchronously or as a Completable that runs only on subscription. Every table
 * repeats the same block of methods, so a new table needs its schema added to SCHEMAS and a
 * matching block here.
 */
package jp.co.brimeren.woman.topics.clip.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import com.github.gfx.android.orma.ModelFactory;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.OrmaDatabaseBuilderBase;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.rx.RxInserter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.brimeren.woman.topics.migration.model.InstalledMigration;
import jp.co.brimeren.woman.topics.migration.model.InstalledMigration_Deleter;
import jp.co.brimeren.woman.topics.migration.model.InstalledMigration_Relation;
import jp.co.brimeren.woman.topics.migration.model.InstalledMigration_Schema;
import jp.co.brimeren.woman.topics.migration.model.InstalledMigration_Selector;
import jp.co.brimeren.woman.topics.migration.model.InstalledMigration_Updater;
import jp.co.brimeren.woman.topics.profile.model.Profile;
import jp.co.brimeren.woman.topics.profile.model.Profile_Deleter;
import jp.co.brimeren.woman.topics.profile.model.Profile_Relation;
import jp.co.brimeren.woman.topics.profile.model.Profile_Schema;
import jp.co.brimeren.woman.topics.profile.model.Profile_Selector;
import jp.co.brimeren.woman.topics.profile.model.Profile_Updater;
import jp.co.brimeren.woman.topics.purchase.model.EssenceRecord;
import jp.co.brimeren.woman.topics.purchase.model.EssenceRecord_Deleter;
import jp.co.brimeren.woman.topics.purchase.model.EssenceRecord_Relation;
import jp.co.brimeren.woman.topics.purchase.model.EssenceRecord_Schema;
import jp.co.brimeren.woman.topics.purchase.model.EssenceRecord_Selector;
import jp.co.brimeren.woman.topics.purchase.model.EssenceRecord_Updater;
import jp.co.brimeren.woman.topics.timeline.model.Genre;
import jp.co.brimeren.woman.topics.timeline.model.Genre_Deleter;
import jp.co.brimeren.woman.topics.timeline.model.Genre_Relation;
import jp.co.brimeren.woman.topics.timeline.model.Genre_Schema;
import jp.co.brimeren.woman.topics.timeline.model.Genre_Selector;
import jp.co.brimeren.woman.topics.timeline.model.Genre_Updater;

public class OrmaDatabase {

    /**
     * The only instance state; it is final and set once in the constructor, so every query, insert
     * and transaction made through one OrmaDatabase uses the same connection.
     */
    private final RxOrmaConnection connection;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Holds the context and settings in its base class; build() is the last call, because
     * fillDefaults() produces the settings object handed to the new connection.
     */
    public static class Builder extends OrmaDatabaseBuilderBase<Builder> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        protected String getSchemaHash() {
            return SCHEMA_HASH;
        }

        /**
         * Each call creates a new RxOrmaConnection over the same SCHEMAS list, so two build()
         * calls give two separate connections rather than one shared one.
         */
        public OrmaDatabase build() {
            return new OrmaDatabase(new RxOrmaConnection(fillDefaults(), SCHEMAS));
        }
    }

    /**
     * Accepts any prepared connection without checks; a null one fails with NullPointerException
     * only when a method first uses it.
     */
    public OrmaDatabase(RxOrmaConnection connection) {
        this.connection = connection;
    }

    /**
     * Blocks the calling thread until the connection has run the runnable inside a transaction.
     */
    public void transactionSync(Runnable runnable) {
        connection.transactionSync(runnable);
    }

    /**
     * Nothing runs at call time: Completable.fromRunnable defers the work to subscription, runs
     * the transaction on the subscribing thread so subscribeOn chooses the thread, repeats it on
     * every new subscription, and turns an exception from the runnable into onError.
     */
    public Completable transactionAsCompletable(final Runnable runnable) {
        return Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                transactionSync(runnable);
            }
        });
    }

    /**
     * Same shape as transactionSync, but it goes through the connection's non-exclusive
     * transaction variant instead of the exclusive one.
     */
    public void transactionNonExclusiveSync(Runnable runnable) {
        connection.transactionNonExclusiveSync(runnable);
    }

    /**
     * Deferred like transactionAsCompletable; each subscription opens a fresh non-exclusive
     * transaction.
     */
    public Completable transactionNonExclusiveAsCompletable(final Runnable runnable) {
        return Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                transactionNonExclusiveSync(runnable);
            }
        });
    }

    /**
     * Applies schema changes through the connection and lets the declared
     * SQLiteConstraintException reach the caller; run it before reads or writes that rely on the
     * current schema.
     */
    public void migrate() throws SQLiteConstraintException {
        connection.migrate();
    }

    /**
     * Returns the same object as getConnectionImpl(), only typed as OrmaConnection.
     */
    public OrmaConnection getConnection() {
        return getConnectionImpl();
    }

    /**
     * Returns the field with its Rx type, for callers that need the Rx-specific connection
     * methods.
     */
    public RxOrmaConnection getConnectionImpl() {
        return connection;
    }

    /**
     * Returns the shared static list itself; because Arrays.asList makes it fixed-size, add or
     * remove throws UnsupportedOperationException, while set would change it for every instance.
     */
    public List<Schema<?>> getSchemas() {
        return SCHEMAS;
    }

    /**
     * Read by every Builder through getSchemaHash; it is static, so one value serves all builders.
     */
    public static String SCHEMA_HASH = "813232D010729799FE56674CE8484B1884BBA5CC1ECEB4F3EE00FF0BDBB6E380";

    /**
     * This order becomes the schema order of each connection made by Builder.build(); the casts
     * only widen each INSTANCE to Schema<?> so that Arrays.asList infers List<Schema<?>>.
     */
    public static final List<Schema<?>> SCHEMAS = Arrays.asList(
            (Schema<?>) Clip_Schema.INSTANCE,
            (Schema<?>) EssenceRecord_Schema.INSTANCE,
            (Schema<?>) Genre_Schema.INSTANCE,
            (Schema<?>) Profile_Schema.INSTANCE,
            (Schema<?>) InstalledMigration_Schema.INSTANCE);

    /**
     * Returns a fresh selector on each call, so conditions or ordering added to one query never
     * leak into another; every selector runs against the shared connection.
     */
    public Clip_Selector selectFromClip() {
        return new Clip_Selector(connection, Clip_Schema.INSTANCE);
    }

    /**
     * Also built fresh on each call over the same connection and Clip schema.
     */
    public Clip_Relation relationOfClip() {
        return new Clip_Relation(connection, Clip_Schema.INSTANCE);
    }

    /**
     * Reads the cursor's current row into a Clip, starting at column index 0; the cursor must
     * already sit on a row, and its first columns must be this schema's columns in schema order.
     */
    public Clip newClipFromCursor(Cursor cursor) {
        return Clip_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }

    /**
     * Passes the factory to the connection together with the Clip schema and returns the Clip the
     * connection gives back.
     */
    public Clip createClip(ModelFactory<Clip> factory) {
        return connection.createModel(Clip_Schema.INSTANCE, factory);
    }

    /**
     * Defaults are conflict algorithm 0, which equals SQLiteDatabase.CONFLICT_NONE, and
     * replaceNullValueWithDefault true; for example, prepareInsertIntoClip() is exactly
     * prepareInsertIntoClip(0, true).
     */
    public RxInserter<Clip> prepareInsertIntoClip() {
        return prepareInsertIntoClip(0, true);
    }

    public RxInserter<Clip> prepareInsertIntoClip(int conflictAlgorithm) {
        return prepareInsertIntoClip(conflictAlgorithm, true);
    }

    /**
     * The full form that the shorter overloads reach; each call creates a new inserter, so keep
     * one instance when inserting many rows instead of calling this once per row.
     */
    public RxInserter<Clip> prepareInsertIntoClip(int conflictAlgorithm, boolean replaceNullValueWithDefault) {
        return new RxInserter<>(connection, Clip_Schema.INSTANCE, conflictAlgorithm, replaceNullValueWithDefault);
    }

    /**
     * Same defaults as prepareInsertIntoClip(), but the inserter is built only when the Single is
     * subscribed.
     */
    public Single<RxInserter<Clip>> prepareInsertIntoClipAsSingle() {
        return prepareInsertIntoClipAsSingle(0, true);
    }

    public Single<RxInserter<Clip>> prepareInsertIntoClipAsSingle(final int conflictAlgorithm) {
        return prepareInsertIntoClipAsSingle(conflictAlgorithm, true);
    }

    /**
     * Single.fromCallable builds the inserter on the subscribing thread, so subscribeOn decides
     * where construction happens; each subscription yields a new inserter, and an exception from
     * the constructor arrives as onError.
     */
    public Single<RxInserter<Clip>> prepareInsertIntoClipAsSingle(final int onConflictAlgorithm, final boolean replaceNullValueWithDefault) {
        return Single.fromCallable(new Callable<RxInserter<Clip>>() {
            @Override
            public RxInserter<Clip> call() throws Exception {
                return new RxInserter<>(connection, Clip_Schema.INSTANCE, onConflictAlgorithm, replaceNullValueWithDefault);
            }
        });
    }

    /**
     * Builds a default inserter on every call and returns what execute gives back, the row id of
     * the inserted Clip; for bulk inserts, reuse one inserter from prepareInsertIntoClip instead.
     */
    public long insertIntoClip(Clip model) {
        return prepareInsertIntoClip().execute(model);
    }

    /**
     * New updater on each call; the conditions and values set on it belong to that one update
     * only.
     */
    public Clip_Updater updateClip() {
        return new Clip_Updater(connection, Clip_Schema.INSTANCE);
    }

    /**
     * New deleter on each call, bound to the shared connection and the Clip schema.
     */
    public Clip_Deleter deleteFromClip() {
        return new Clip_Deleter(connection, Clip_Schema.INSTANCE);
    }

    /**
     * Same pattern as the Clip block: a fresh selector on each call, so query state is never
     * shared between callers.
     */
    public EssenceRecord_Selector selectFromEssenceRecord() {
        return new EssenceRecord_Selector(connection, EssenceRecord_Schema.INSTANCE);
    }

    public EssenceRecord_Relation relationOfEssenceRecord() {
        return new EssenceRecord_Relation(connection, EssenceRecord_Schema.INSTANCE);
    }

    /**
     * The cursor's columns must begin with the EssenceRecord columns at index 0, because the
     * offset is fixed at 0.
     */
    public EssenceRecord newEssenceRecordFromCursor(Cursor cursor) {
        return EssenceRecord_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }

    public EssenceRecord createEssenceRecord(ModelFactory<EssenceRecord> factory) {
        return connection.createModel(EssenceRecord_Schema.INSTANCE, factory);
    }

    /**
     * Uses the defaults 0 and true, the same as prepareInsertIntoEssenceRecord(0, true).
     */
    public RxInserter<EssenceRecord> prepareInsertIntoEssenceRecord() {
        return prepareInsertIntoEssenceRecord(0, true);
    }

    public RxInserter<EssenceRecord> prepareInsertIntoEssenceRecord(int conflictAlgorithm) {
        return prepareInsertIntoEssenceRecord(conflictAlgorithm, true);
    }

    public RxInserter<EssenceRecord> prepareInsertIntoEssenceRecord(int conflictAlgorithm, boolean replaceNullValueWithDefault) {
        return new RxInserter<>(connection, EssenceRecord_Schema.INSTANCE, conflictAlgorithm, replaceNullValueWithDefault);
    }

    public Single<RxInserter<EssenceRecord>> prepareInsertIntoEssenceRecordAsSingle() {
        return prepareInsertIntoEssenceRecordAsSingle(0, true);
    }

    public Single<RxInserter<EssenceRecord>> prepareInsertIntoEssenceRecordAsSingle(final int conflictAlgorithm) {
        return prepareInsertIntoEssenceRecordAsSingle(conflictAlgorithm, true);
    }

    /**
     * Construction waits until subscription and runs on the subscribing thread; every subscriber
     * receives its own inserter.
     */
    public Single<RxInserter<EssenceRecord>> prepareInsertIntoEssenceRecordAsSingle(final int onConflictAlgorithm, final boolean replaceNullValueWithDefault) {
        return Single.fromCallable(new Callable<RxInserter<EssenceRecord>>() {
            @Override
            public RxInserter<EssenceRecord> call() throws Exception {
                return new RxInserter<>(connection, EssenceRecord_Schema.INSTANCE, onConflictAlgorithm, replaceNullValueWithDefault);
            }
        });
    }

    /**
     * Returns the new row id, building a throwaway default inserter on each call.
     */
    public long insertIntoEssenceRecord(EssenceRecord model) {
        return prepareInsertIntoEssenceRecord().execute(model);
    }

    public EssenceRecord_Updater updateEssenceRecord() {
        return new EssenceRecord_Updater(connection, EssenceRecord_Schema.INSTANCE);
    }

    public EssenceRecord_Deleter deleteFromEssenceRecord() {
        return new EssenceRecord_Deleter(connection, EssenceRecord_Schema.INSTANCE);
    }

    /**
     * Fresh Genre selector on each call, over the shared connection.
     */
    public Genre_Selector selectFromGenre() {
        return new Genre_Selector(connection, Genre_Schema.INSTANCE);
    }

    public Genre_Relation relationOfGenre() {
        return new Genre_Relation(connection, Genre_Schema.INSTANCE);
    }

    /**
     * Fills a Genre from the current cursor row, reading from column 0; the cursor must already be
     * positioned.
     */
    public Genre newGenreFromCursor(Cursor cursor) {
        return Genre_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }

    public Genre createGenre(ModelFactory<Genre> factory) {
        return connection.createModel(Genre_Schema.INSTANCE, factory);
    }

    public RxInserter<Genre> prepareInsertIntoGenre() {
        return prepareInsertIntoGenre(0, true);
    }

    public RxInserter<Genre> prepareInsertIntoGenre(int conflictAlgorithm) {
        return prepareInsertIntoGenre(conflictAlgorithm, true);
    }

    /**
     * Every shorter Genre insert overload ends here; a new inserter is created on each call.
     */
    public RxInserter<Genre> prepareInsertIntoGenre(int conflictAlgorithm, boolean replaceNullValueWithDefault) {
        return new RxInserter<>(connection, Genre_Schema.INSTANCE, conflictAlgorithm, replaceNullValueWithDefault);
    }

    public Single<RxInserter<Genre>> prepareInsertIntoGenreAsSingle() {
        return prepareInsertIntoGenreAsSingle(0, true);
    }

    public Single<RxInserter<Genre>> prepareInsertIntoGenreAsSingle(final int conflictAlgorithm) {
        return prepareInsertIntoGenreAsSingle(conflictAlgorithm, true);
    }

    /**
     * Deferred until subscription, like the other AsSingle variants, so the chosen scheduler does
     * the construction.
     */
    public Single<RxInserter<Genre>> prepareInsertIntoGenreAsSingle(final int onConflictAlgorithm, final boolean replaceNullValueWithDefault) {
        return Single.fromCallable(new Callable<RxInserter<Genre>>() {
            @Override
            public RxInserter<Genre> call() throws Exception {
                return new RxInserter<>(connection, Genre_Schema.INSTANCE, onConflictAlgorithm, replaceNullValueWithDefault);
            }
        });
    }

    /**
     * One-shot insert with conflict algorithm 0 and null-to-default replacement on, returning the
     * row id.
     */
    public long insertIntoGenre(Genre model) {
        return prepareInsertIntoGenre().execute(model);
    }

    public Genre_Updater updateGenre() {
        return new Genre_Updater(connection, Genre_Schema.INSTANCE);
    }

    public Genre_Deleter deleteFromGenre() {
        return new Genre_Deleter(connection, Genre_Schema.INSTANCE);
    }

    /**
     * Selector over the InstalledMigration schema, the same table list that migrate() works with
     * through the connection.
     */
    public InstalledMigration_Selector selectFromInstalledMigration() {
        return new InstalledMigration_Selector(connection, InstalledMigration_Schema.INSTANCE);
    }

    public InstalledMigration_Relation relationOfInstalledMigration() {
        return new InstalledMigration_Relation(connection, InstalledMigration_Schema.INSTANCE);
    }

    /**
     * Reads from column 0 of the current row, so any extra leading columns in the cursor would
     * shift every field.
     */
    public InstalledMigration newInstalledMigrationFromCursor(Cursor cursor) {
        return InstalledMigration_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }

    public InstalledMigration createInstalledMigration(ModelFactory<InstalledMigration> factory) {
        return connection.createModel(InstalledMigration_Schema.INSTANCE, factory);
    }

    public RxInserter<InstalledMigration> prepareInsertIntoInstalledMigration() {
        return prepareInsertIntoInstalledMigration(0, true);
    }

    public RxInserter<InstalledMigration> prepareInsertIntoInstalledMigration(int conflictAlgorithm) {
        return prepareInsertIntoInstalledMigration(conflictAlgorithm, true);
    }

    public RxInserter<InstalledMigration> prepareInsertIntoInstalledMigration(int conflictAlgorithm, boolean replaceNullValueWithDefault) {
        return new RxInserter<>(connection, InstalledMigration_Schema.INSTANCE, conflictAlgorithm, replaceNullValueWithDefault);
    }

    public Single<RxInserter<InstalledMigration>> prepareInsertIntoInstalledMigrationAsSingle() {
        return prepareInsertIntoInstalledMigrationAsSingle(0, true);
    }

    public Single<RxInserter<InstalledMigration>> prepareInsertIntoInstalledMigrationAsSingle(final int conflictAlgorithm) {
        return prepareInsertIntoInstalledMigrationAsSingle(conflictAlgorithm, true);
    }

    public Single<RxInserter<InstalledMigration>> prepareInsertIntoInstalledMigrationAsSingle(final int onConflictAlgorithm, final boolean replaceNullValueWithDefault) {
        return Single.fromCallable(new Callable<RxInserter<InstalledMigration>>() {
            @Override
            public RxInserter<InstalledMigration> call() throws Exception {
                return new RxInserter<>(connection, InstalledMigration_Schema.INSTANCE, onConflictAlgorithm, replaceNullValueWithDefault);
            }
        });
    }

    /**
     * Default one-shot insert for InstalledMigration; it returns the row id from execute.
     */
    public long insertIntoInstalledMigration(InstalledMigration model) {
        return prepareInsertIntoInstalledMigration().execute(model);
    }

    public InstalledMigration_Updater updateInstalledMigration() {
        return new InstalledMigration_Updater(connection, InstalledMigration_Schema.INSTANCE);
    }

    public InstalledMigration_Deleter deleteFromInstalledMigration() {
        return new InstalledMigration_Deleter(connection, InstalledMigration_Schema.INSTANCE);
    }

    /**
     * Fresh Profile selector on each call, bound to the shared connection.
     */
    public Profile_Selector selectFromProfile() {
        return new Profile_Selector(connection, Profile_Schema.INSTANCE);
    }

    public Profile_Relation relationOfProfile() {
        return new Profile_Relation(connection, Profile_Schema.INSTANCE);
    }

    /**
     * Builds a Profile from the current cursor row, starting at column 0.
     */
    public Profile newProfileFromCursor(Cursor cursor) {
        return Profile_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }

    public Profile createProfile(ModelFactory<Profile> factory) {
        return connection.createModel(Profile_Schema.INSTANCE, factory);
    }

    public RxInserter<Profile> prepareInsertIntoProfile() {
        return prepareInsertIntoProfile(0, true);
    }

    public RxInserter<Profile> prepareInsertIntoProfile(int conflictAlgorithm) {
        return prepareInsertIntoProfile(conflictAlgorithm, true);
    }

    public RxInserter<Profile> prepareInsertIntoProfile(int conflictAlgorithm, boolean replaceNullValueWithDefault) {
        return new RxInserter<>(connection, Profile_Schema.INSTANCE, conflictAlgorithm, replaceNullValueWithDefault);
    }

    public Single<RxInserter<Profile>> prepareInsertIntoProfileAsSingle() {
        return prepareInsertIntoProfileAsSingle(0, true);
    }

    public Single<RxInserter<Profile>> prepareInsertIntoProfileAsSingle(final int conflictAlgorithm) {
        return prepareInsertIntoProfileAsSingle(conflictAlgorithm, true);
    }

    /**
     * Builds the inserter lazily on subscription; an exception thrown while building it reaches
     * the subscriber as onError.
     */
    public Single<RxInserter<Profile>> prepareInsertIntoProfileAsSingle(final int onConflictAlgorithm, final boolean replaceNullValueWithDefault) {
        return Single.fromCallable(new Callable<RxInserter<Profile>>() {
            @Override
            public RxInserter<Profile> call() throws Exception {
                return new RxInserter<>(connection, Profile_Schema.INSTANCE, onConflictAlgorithm, replaceNullValueWithDefault);
            }
        });
    }

    /**
     * Creates a default inserter on each call and returns the inserted row id.
     */
    public long insertIntoProfile(Profile model) {
        return prepareInsertIntoProfile().execute(model);
    }

    public Profile_Updater updateProfile() {
        return new Profile_Updater(connection, Profile_Schema.INSTANCE);
    }

    /**
     * New Profile deleter on each call; conditions added to it affect only that delete.
     */
    public Profile_Deleter deleteFromProfile() {
        return new Profile_Deleter(connection, Profile_Schema.INSTANCE);
    }

    /**
     * Delegates to the connection that was built with SCHEMAS; wrap it in transactionSync if it
     * must be atomic with other writes.
     */
    public void deleteAll() {
        connection.deleteAll();
    }
}
