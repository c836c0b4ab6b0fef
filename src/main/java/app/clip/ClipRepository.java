package app.clip;

import i.b.r;
import i.b.x;

import java.util.Collection;

import app.clip.builder.ClipBuilder;

import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.clip.model.Clip;

public class ClipRepository {

    private DatabaseProvider database;

    /**
     * Package-private; instances come from ClipRepositoryFactory.newInstance.
     */
    ClipRepository(DatabaseProvider database) {
        this.database = database;
    }

    public x<Long> insertClip(String articleCode, String expubPackage) {
        // Each insert builds a fresh Clip stamped with the current time.
        Clip clip = new ClipBuilder(articleCode, expubPackage).getClip();

        return database.getDatabase()
                .relationOfClip()
                .insertAsSingle(new ClipCallable(clip))
                .F(i.b.k0.a.b());
    }

    public r<Clip> selectClipPage(int page) {
        // page is one-indexed, and page 1 starts at offset 0. For example, page 3 skips 50 rows
        // and returns the next 25, newest id first.
        int limit = 25;

        return database.getDatabase()
                .selectFromClip()
                .orderByIdDesc()
                .limit(limit)
                .offset((page - 1) * limit)
                .executeAsObservable()
                .X(i.b.k0.a.b());
    }

    /**
     * True when one or more stored clips have this article code.
     */
    public x<Boolean> isClipped(String articleCode) {
        return database.getDatabase()
                .selectFromClip()
                .articleCodeEq(articleCode)
                .countAsSingle()
                .F(i.b.k0.a.b())
                .x(count -> !count.equals(0));
    }

    /**
     * Emits only those input codes that have a stored clip, once per matching row.
     */
    public r<String> getClippedArticleCodes(final Collection<String> codes) {
        return database.getDatabase()
                .selectFromClip()
                .articleCodeIn(codes)
                .executeAsObservable()
                .X(i.b.k0.a.b())
                .K(Clip::getArticleCode);
    }

    public x<Integer> deleteClip(String articleCode) {

        return database.getDatabase()
                .deleteFromClip()
                .articleCodeEq(articleCode)
                .executeAsSingle()
                .F(i.b.k0.a.b());
    }

}
