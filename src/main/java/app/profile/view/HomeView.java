/*
 * Commands sent to the home screen, such as showing pages, selecting tabs and opening an article,
 * plus an Observable of dynamic link types that the caller subscribes to.
 */
package app.profile.view;

import deeplink.navigation.DynamicLinkHandler;

import io.reactivex.Observable;

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;
import jp.co.brimeren.woman.topics.profile.model.Relationship;

import org.joda.time.LocalDate;

public interface HomeView extends DisposableHost {

    void showRelationship(Relationship relationship, LocalDate since);

    void showCategoryPage();

    void showSolsarelPage();

    Observable<DynamicLinkHandler.DynamicLinkType> observeDynamicLinks();

    void selectSettingsTab();

    void showSearchPage();

    void showSettingsPage();

    void showFavoritesPage();

    /**
     * Takes the article code and expub package, the same pair a Clip is built from.
     */
    void openArticle(String articleCode, String expubPackage);

    void selectSolsarelTab();

}
