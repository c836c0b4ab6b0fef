/*
 * Drives the home screen: tab methods tell the attached HomeView which page to show and, except
 * for search, record the tab tap. Event-bus subscriptions and dynamic links switch tabs or open
 * detail screens. attachView must run first, because every other method uses the stored view. When
 * the stored user id is empty, attachView also asks the repository for one and saves a non-empty
 * result. Lifecycle callbacks tie event-bus registration to start and stop, and begin observing
 * dynamic links on create. requestPushToken fetches the Firebase instance id token and sends it
 * with the user id and device id, or sends a fixed placeholder when push is not subscribed.
 */
package jp.co.brimeren.woman.topics.home.presenter;

import android.content.Context;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import app.analytics.tracking.AnalyticsTracker;
import app.api.ContentRepository;
import deeplink.navigation.DynamicLinkHandler;
import app.topics.switchevent.ArticleDetailSwitchEvent;
import app.topics.switchevent.SolsarelDetailSwitchEvent;
import app.topics.switchevent.SwitchTab;
import app.profile.view.HomeView;
import app.profile.event.EventCategory;
import app.profile.prefs.PreferenceStore;

import io.reactivex.android.schedulers.AndroidSchedulers;

import jp.co.brimeren.woman.topics.application.mvp.BasePresenter;
import jp.co.brimeren.woman.topics.series.model.UserId;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Presenter for the home screen.
 */
public class HomePresenter extends BasePresenter<HomeView> implements LifecycleObserver {
  /**
   * Analytics
   */
  private AnalyticsTracker analytics;
  /*Event Bus*/
  private EventBus eventBus;
  /**
   * Loads the user id and registers the push token.
   */
  private ContentRepository pushRepository;
  /**
   * The user prefs interface containing the preferences for the user.
   */
  private PreferenceStore userPreferences;

  HomePresenter(AnalyticsTracker analyticsTracker, EventBus eventBus,
                ContentRepository repository, PreferenceStore preferenceStore) {
    this.analytics = analyticsTracker;
    this.eventBus = eventBus;
    this.pushRepository = repository;
    this.userPreferences = preferenceStore;
  }

  public void attachView(HomeView view) {
    super.setView(view);

    // Request a user id if none is stored.
    if (userPreferences.getUserId().equals("")) {
      // The subscription is handed to the view's disposables, and the result is delivered on the
      // main thread before saveUserId writes it. Errors are only logged.
      pushRepository.issueUserId()
              .doOnSubscribe(this.view::addDisposable)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::saveUserId, Timber::e);
    }
  }

  public void showCategoryTab() {
    view.showCategoryPage();
    analytics.trackArticleListTabTap();
  }

  public void showFavoritesTab() {
    view.showFavoritesPage();
    analytics.trackClipTabTap();
  }

  public void onPushNotificationOpened() {
    // do nothing
  }

  public void showSolsarelHomeTab() {
    view.showSolsarelPage();
    analytics.trackSolsarelTabTap();
  }

  /**
   * Unlike the other tab methods, this one makes no analytics call.
   */
  public void showSearchTab() {
    view.showSearchPage();
  }

  public void showSettingsTab() {
    view.showSettingsPage();
    analytics.trackMypageTabTap();
  }

  /**
   * Registers this presenter to the event bus.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void bindEventListeners() {
    // Registration lasts only from ON_START to ON_STOP, so non-sticky events posted while stopped
    // are not received. A sticky SwitchTab is delivered on the next registration.
    eventBus.register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onArticleDetailSwitchEvent(ArticleDetailSwitchEvent event) {
    view.openArticle(event.getArticleCode(), event.getExpubPackage());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSolsarelDetailSwitchEvent(SolsarelDetailSwitchEvent event) {
    view.showRelationship(event.getRelationship(), event.getTargetDate());
  }

  /**
   * Sticky, so a SwitchTab posted before this subscriber registers is still delivered. Values
   * other than SOLSAREL and SETTINGS are ignored.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onTabSwitchEvent(SwitchTab event) {
    switch (event) {
      case SOLSAREL:
        view.selectSolsarelTab();
        break;
      case SETTINGS:
        view.selectSettingsTab();
        break;
    }
  }

  /**
   * Try to open dynamic links.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void tryToOpenDynamicLinks() {
    // Runs at ON_CREATE because HomeActivity adds this presenter as a lifecycle observer. Each
    // emitted link type goes to handleNavigationTab on the main thread.
    view.observeDynamicLinks()
            .doOnSubscribe(view::addDisposable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleNavigationTab, Timber::e);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void unbindEventListeners() {
    eventBus.unregister(this);
  }

  public void logError(ResponseBody error) {
    Timber.d(error.toString());
  }

  private void handleNavigationTab(DynamicLinkHandler.DynamicLinkType linkType) {
    // Only SOLSAREL_FAMILY is acted on. Other link types are ignored.
    switch (linkType) {
      case SOLSAREL_FAMILY:
        // Posted sticky, so the FAMILY category stays on the bus and also reaches subscribers that
        // register after this post.
        eventBus.postSticky(EventCategory.FAMILY);
        view.selectSolsarelTab();
        break;
    }
  }

  /*
   * Fetches the Firebase instance id and registers its push token.
   */
  public void requestPushToken(final Context context) {
    FirebaseInstanceId.getInstance()
            .getInstanceId()
            .addOnCompleteListener(task -> registerPushToken(context, task));
  }

  /**
   * Registers the push token, or a placeholder when push is disabled in {@link #userPreferences}.
   */
  private void registerPushToken(Context context, Task<InstanceIdResult> task) {
    String userId = userPreferences.getUserId();
    String token = task.getResult().getToken();
    // The secure ANDROID_ID setting serves as the device id.
    String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // User id and device id are sent either way; only the token differs, being replaced by the
    // literal NO_PUSH when push is not subscribed.
    if (userPreferences.isPushSeriesSubscribed()) {
      pushRepository.registerPushToken(userId, deviceId, token)
              .doOnSubscribe(view::addDisposable)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::logError, Timber::e);
    } else {
      pushRepository.registerPushToken(userId, deviceId, "NO_PUSH")
              .doOnSubscribe(view::addDisposable)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::logError, Timber::e);
    }
  }

  private void saveUserId(UserId userId) {
    // Null or empty ids are dropped, so the stored id stays empty and attachView requests one
    // again the next time it runs.
    if (userId == null) return;
    if (userId.getValue().equals("")) return;
    userPreferences.setUserId(userId.getValue());
  }
}
