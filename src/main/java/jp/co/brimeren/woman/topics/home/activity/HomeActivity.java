package jp.co.brimeren.woman.topics.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.roughike.bottombar.BottomBar;

import app.analytics.tracking.AnalyticsSender;
import deeplink.navigation.DynamicLinkHandler;
import app.profile.view.HomeView;
import app.topics.inappmessage.ArticleLinkHandler;
import app.messaging.push.PushNotificationHandler;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.analytics.model.Event;
import jp.co.brimeren.woman.topics.analytics.model.ListCategory;
import jp.co.brimeren.woman.topics.application.activity.BaseActivity;
import jp.co.brimeren.woman.topics.application.component.ActivityComponent;
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity;
import jp.co.brimeren.woman.topics.favorite.fragment.FavoritePagerFragment;
import jp.co.brimeren.woman.topics.home.presenter.HomePresenter;
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelCategory;
import jp.co.brimeren.woman.topics.solsarel.view.DetailActivity;
import jp.co.brimeren.woman.topics.solsarel.view.HomeFragment;
import jp.co.brimeren.woman.topics.pager.fragment.CategoryPagerFragment;
import jp.co.brimeren.woman.topics.profile.model.Relationship;
import jp.co.brimeren.woman.topics.search.SearchFragment;
import jp.co.brimeren.woman.topics.settings.view.SettingsFragment;

import org.joda.time.LocalDate;

import io.reactivex.Observable;

import timber.log.Timber;

/**
 * Hosts the bottom-bar tabs. Each tab tap goes through HomePresenter, which calls back into the
 * HomeView methods below.
 */
public class HomeActivity extends BaseActivity implements HomeView {

  // For BottomBar
  private static String EXTRA_DEFAULT_TAB_ID = "DEFAULT_TAB_ID";
  // For category page
  public static String EXTRA_DESTINATION_CATEGORY = "KEY_DESTINATION_CATEGORY";
  // For favorite page
  public static String EXTRA_DESTINATION_FAVORITED_PAGE = "KEY_DESTINATION_FAVORITED_PAGE";
  // For solsarel page
  private static String EXTRA_FROM_NOTIFICATION = "KEY_FROM_NOTIFICATION";

  /**
   * The category travels as its toString() text and is read back by showCategoryPage(). category must not
   * be null.
   */
  public static Intent createCategoryIntent(Context context, ListCategory category) {
    return new Intent(context, HomeActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(EXTRA_DEFAULT_TAB_ID, R.id.bottombar_home)
            .putExtra(EXTRA_DESTINATION_CATEGORY, category.toString());
  }

  /**
   * Adds no task flags, unlike the category and solsarel intents. A null pageNumber leaves showFavoritesPage()
   * on its default page 0.
   */
  public static Intent createFavoritesIntent(Context context, Integer pageNumber) {
    return new Intent(context, HomeActivity.class)
            .putExtra(EXTRA_DESTINATION_FAVORITED_PAGE, pageNumber)
            .putExtra(EXTRA_DEFAULT_TAB_ID, R.id.bottombar_clip);
  }

  public static Intent createSolsarelIntent(Context context) {
    return new Intent(context, HomeActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(EXTRA_DEFAULT_TAB_ID, R.id.bottombar_solsarel);
  }

  /**
   * Shares EXTRA_DESTINATION_CATEGORY with the category intent. showSolsarelPage() reads it for the
   * HomeFragment.
   */
  public static Intent createSolsarelCategoryIntent(Context context, SolsarelCategory category) {
    return new Intent(context, HomeActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(EXTRA_DEFAULT_TAB_ID, R.id.bottombar_solsarel)
            .putExtra(EXTRA_DESTINATION_CATEGORY, category.toString());
  }

  public static Intent createNotificationIntent(Context context, boolean isFromNotification) {
    return new Intent(context, HomeActivity.class)
            .putExtra(EXTRA_FROM_NOTIFICATION, isFromNotification)
            .putExtra(EXTRA_DEFAULT_TAB_ID, R.id.bottombar_solsarel);
  }

  DynamicLinkHandler navigator;

  HomePresenter presenter;
  AnalyticsSender analyticsTracker;
  PushNotificationHandler pushHelper;

  @BindView(R.id.bottomBar) BottomBar mBottomBar;

  /**
   * Ids not listed here leave the screen unchanged.
   */
  private void selectBottomTab(int itemId) {
    switch (itemId) {
      case R.id.bottombar_clip:
        presenter.showFavoritesTab();
        break;
      case R.id.bottombar_home:
        presenter.showCategoryTab();
        break;
      case R.id.bottombar_search:
        presenter.showSearchTab();
        break;
      case R.id.bottombar_solsarel:
        presenter.showSolsarelHomeTab();
        break;
      case R.id.bottombar_settings:
        presenter.showSettingsTab();
        break;
    }
  }

  /**
   * Show default tab for Intent
   */
  private void selectTabFromIntent(Intent intent) {
    // With no tab extra, as on a plain launch, the home tab id is used.
    int defaultTabId = intent.getIntExtra(EXTRA_DEFAULT_TAB_ID, R.id.bottombar_home);
    mBottomBar.selectTabWithId(defaultTabId);
  }

  /**
   * Setup Bottom Bar
   */
  private void setupBottomBar() {
    mBottomBar.setOnTabSelectListener(this::selectBottomTab, true);
  }

  /**
   * Handles push notification and deep link data of the current intent.
   */
  private void handleIntent() {
    // Runs on create and on every new intent. The push event is sent only when the intent carries
    // push extras.
    Intent intent = getIntent();
    // Let the push handler process the intent
    pushHelper.handleIntent(this, getIntent());
    // Handle URL for deep link
    navigator.resolve(intent);
    // If this is "Open app by notification" event
    if (pushHelper.hasPushExtras(intent)) {
      presenter.onPushNotificationOpened();
      // Call analytics
      analyticsTracker.sendEvent(Event.PUSH_NOTIFICATION_OPEN_SOLSAREL, null);
    }
  }

  /**
   * If this is not Root Activity and not "Launch app from Launcher",
   * Finish this Activity.
   */
  private void finishIfNotRoot() {
    Intent intent = getIntent();
    // A launcher MAIN intent reaching an instance that is not the task root means another activity
    // already roots the task, so this copy is finished.
    if (!isTaskRoot()
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && TextUtils.equals(intent.getAction(), Intent.ACTION_MAIN)) {
      Timber.i("This HomeActivity is not Root.\n"
              + "And FLAG_ACTIVITY_BROUGHT_TO_FRONT is true.\n"
              + "this HomeActivity is finished.\n");
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // finish() does not return from onCreate, so the setup below still runs for a finishing
    // instance.
    finishIfNotRoot();

    // Set up the presenter
    presenter.attachView(this);
    // To apply AppTheme
    setTheme(R.style.AppTheme_NoActionBar);
    setContentView(R.layout.activity_home);

    // Must come before setupBottomBar and selectTabFromIntent, which both use mBottomBar.
    ButterKnife.bind(this);
    setupBottomBar();
    handleIntent();
    startMigratorActivity();
    // Observe presenter lifecycle.
    addLifecycleObserver(presenter);
    // Runs after attachView, since the tab callback calls into the presenter.
    selectTabFromIntent(getIntent());

    // Set articlelinkhandler
    ArticleLinkHandler articleLinkHandler = new ArticleLinkHandler(this);
    FirebaseInAppMessaging.getInstance().addClickListener(articleLinkHandler);

    // Register the push token.
    presenter.requestPushToken(this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent must come first, because the tab callbacks and handleIntent read extras through
    // getIntent().
    setIntent(intent);
    selectTabFromIntent(intent);
    handleIntent();
  }

  // -- Presenter
  @Override
  public void showSolsarelPage() {
    // Reached from the solsarel tab. Uses home_container with a HomeFragment for the category extra,
    // which is null when absent.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    transaction.replace(
            R.id.home_container, HomeFragment.create(getIntent().getStringExtra(HomeActivity.EXTRA_DESTINATION_CATEGORY)));
    transaction.commit();
  }

  @Override
  public void selectSolsarelTab() {
    // Passes the solsarel tab id to the bottom bar, as selectTabFromIntent does with an intent's tab.
    mBottomBar.selectTabWithId(R.id.bottombar_solsarel);
  }

  @Override
  public void showFavoritesPage() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    // The page is 0 when the intent has no favorites page extra.
    transaction.replace(
            R.id.home_container, FavoritePagerFragment.newInstance(getIntent().getIntExtra(HomeActivity.EXTRA_DESTINATION_FAVORITED_PAGE, 0)));
    transaction.commit();
  }

  @Override
  public void selectSettingsTab() {
    // Passes the settings tab id to the bottom bar.
    mBottomBar.selectTabWithId(R.id.bottombar_settings);
  }

  @Override
  public void showSearchPage() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Search tab content. It takes no intent extras.
    transaction.replace(
            R.id.home_container, SearchFragment.newInstance());
    transaction.commit();
  }

  @Override
  public void showSettingsPage() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    transaction.replace(
            R.id.home_container, SettingsFragment.newInstance());
    transaction.commit();
  }

  @Override
  public void showCategoryPage() {

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    // Category tab content, using the category extra, which is null when absent.
    transaction.replace(
            R.id.home_container, CategoryPagerFragment.newInstance(getIntent().getStringExtra(HomeActivity.EXTRA_DESTINATION_CATEGORY)));
    transaction.commit();

  }

  @Override
  public Observable<DynamicLinkHandler.DynamicLinkType> observeDynamicLinks() {
    // The presenter subscribes to this at ON_CREATE and handles each link type it emits.
    return navigator.getLinks();
  }

  @Override
  public void openArticle(String articleCode, String expubPackage) {
    startActivity(ArticleActivity.newIntent(this, articleCode, expubPackage));
  }

  @Override
  public void showRelationship(Relationship relationship, LocalDate selectedDate) {
    // Whether this screen was opened from a push is taken from the current intent's extras.
    Intent detailIntent = DetailActivity.createIntent(
            this, relationship, selectedDate, pushHelper.hasPushExtras(getIntent()));
    startActivity(detailIntent);
  }

  @Override
  protected void inject(ActivityComponent component) {
    component.inject(this);
  }
}
