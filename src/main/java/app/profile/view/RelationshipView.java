package app.profile.view;

import deeplink.navigation.DynamicLinkHandler;

import io.reactivex.Observable;

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;
import jp.co.brimeren.woman.topics.profile.model.Relationship;

import org.joda.time.LocalDate;

public interface RelationshipView extends DisposableHost {

    void showRelationship(Relationship relationship, LocalDate since);

    void hideError();

    void clearClips();

    Observable<DynamicLinkHandler.DynamicLinkType> loadClipItems();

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
