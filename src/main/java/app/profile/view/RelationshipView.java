package app.profile.view;

import io.reactivex.Observable;

import app.ui.event.ViewEventSource;

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;
import jp.co.brimeren.woman.topics.profile.model.Relationship;

import org.joda.time.LocalDate;

public interface RelationshipView extends DisposableHost {

    void showRelationship(Relationship relationship, LocalDate since);

    Observable<ViewEventSource.Event> observeEvents();

    void clearClips();

    void loadClipItems();

    void showLoading();

    void hideLoading();

    void showNetworkError();

    void refresh();

    /**
     * Takes the article code and expub package, the same pair a Clip is built from.
     */
    void openClip(String articleCode, String expubPackage);

    void showEmpty();

}
