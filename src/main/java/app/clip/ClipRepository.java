/*
 * Reads and writes clipped articles through the database that DatabaseProvider supplies. Each
 * query is wrapped in an RxJava Single or Observable and subscribed on the io scheduler, so the
 * work leaves the calling thread; callers switch back to the main thread themselves.
 */
package app.clip;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

import app.clip.builder.ClipBuilder;

import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.clip.model.Clip;

public class ClipRepository {

    private DatabaseProvider database;

    /**
     * Package-private; ClipRepositoryFactory is what constructs it.
     */
    ClipRepository(DatabaseProvider database) {
        this.database = database;
    }

    public Single<Long> insertClip(String articleCode, String expubPackage) {
        // ClipBuilder stamps createdAt with the current time.
        Clip clip = new ClipBuilder(articleCode, expubPackage).getClip();

        return database.getDatabase()
                .relationOfClip()
                .insertAsSingle(new ClipCallable(clip))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Pages are one-indexed and hold 25 clips, newest id first: page 1 reads from offset 0 and
     * page 3 from offset 50.
     */
    public Observable<Clip> selectClipPage(int page) {
        int limit = 25;

        return database.getDatabase()
                .selectFromClip()
                .orderByIdDesc()
                .limit(limit)
                .offset((page - 1) * limit)
                .executeAsObservable()
                .subscribeOn(Schedulers.io());
    }

    /**
     * The row count for this code maps to true unless it is zero.
     */
    public Single<Boolean> isClipped(String articleCode) {
        return database.getDatabase()
                .selectFromClip()
                .articleCodeEq(articleCode)
                .countAsSingle()
                .subscribeOn(Schedulers.io())
                .map(count -> !count.equals(0));
    }

    /**
     * Emits the article code of each stored clip whose code is in codes; codes with no clip emit
     * nothing.
     */
    public Observable<String> getClippedArticleCodes(final Collection<String> codes) {
        return database.getDatabase()
                .selectFromClip()
                .articleCodeIn(codes)
                .executeAsObservable()
                .subscribeOn(Schedulers.io())
                .map(Clip::getArticleCode);
    }

    /**
     * Deletes every clip row that has this article code.
     */
    public Single<Integer> deleteClip(String articleCode) {

        return database.getDatabase()
                .deleteFromClip()
                .articleCodeEq(articleCode)
                .executeAsSingle()
                .subscribeOn(Schedulers.io());
    }

}
