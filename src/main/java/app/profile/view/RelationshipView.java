package app.profile.view;

import i.b.r;

import app.ui.event.ViewEventSource;

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;
import jp.co.brimeren.woman.topics.profile.model.Relationship;

import org.joda.time.k_2;

public interface RelationshipView extends DisposableHost {

    void showRelationship(Relationship relationship, k_2 since);

    r<ViewEventSource.Event> observeEvents();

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
