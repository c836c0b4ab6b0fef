/*
 * Builds the app's whole object graph and hands pieces of it to activities, fragments, views, the
 * messaging service and the application. Builder.build fills in default modules and calls the
 * constructor, and initialize then wires every application-wide provider. Long-lived objects such
 * as the HTTP stack, repositories, preferences and launchers sit behind DoubleCheck.provider,
 * which calls the wrapped factory on the first get() and returns that same object afterwards. The
 * nested component classes read these outer providers through DaggerAppComponent.this. They build
 * presenters, trackers, parsers and helpers anew on each injection, except for the one
 * BillingManager each activity component shares with its fragments. Injection is only possible
 * through a component returned by build, so initialize has always finished first.
 */
package jp.co.brimeren.woman.topics.application.component;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import jp.co.brimeren.lib_billing_android.BillingManager;
import jp.co.brimeren.woman.topics.ad.view.DfpArticleAdView;
import jp.co.brimeren.woman.topics.ad.view.DfpArticleAdViewInjector;
import jp.co.brimeren.woman.topics.application.AppModule;
import jp.co.brimeren.woman.topics.application.CategoryLookupFactory;
import jp.co.brimeren.woman.topics.application.ConnectivityManagerFactory;
import jp.co.brimeren.woman.topics.application.ContextFactory;
import jp.co.brimeren.woman.topics.application.EventBusFactory;
import jp.co.brimeren.woman.topics.application.GenreRepositoryFactory;
import jp.co.brimeren.woman.topics.application.DynamicLinksFactory;
import jp.co.brimeren.woman.topics.application.SharedPreferencesFactory;
import jp.co.brimeren.woman.topics.application.WomanApplication;
import jp.co.brimeren.woman.topics.application.WomanApplicationInjector;
import jp.co.brimeren.woman.topics.application.activity.ActivityFactory;
import jp.co.brimeren.woman.topics.application.activity.ActivityHolder;
import jp.co.brimeren.woman.topics.application.category.CategoryLookup;
import jp.co.brimeren.woman.topics.application.category.DatabaseProviderFactory;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.application.category.WebContentLoader;
import jp.co.brimeren.woman.topics.application.fragment.BaseFragmentInjector;
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity;
import jp.co.brimeren.woman.topics.article.activity.ArticleActivityInjector;
import jp.co.brimeren.woman.topics.article.fragment.ArticleFragmentInjector;
import jp.co.brimeren.woman.topics.article.presenter.ArticlePresenter;
import jp.co.brimeren.woman.topics.favorite.fragment.FavoritePagerFragment;
import jp.co.brimeren.woman.topics.favorite.fragment.FavoritePagerFragmentInjector;
import jp.co.brimeren.woman.topics.favorite.presenter.FavoritePagerPresenter;
import jp.co.brimeren.woman.topics.follow.fragment.FollowSeriesFragment;
import jp.co.brimeren.woman.topics.follow.fragment.FollowSeriesFragmentInjector;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.api.magical.MagicalApiManager;
import jp.co.brimeren.woman.topics.magical.activity.MagicalDetailActivity;
import jp.co.brimeren.woman.topics.magical.activity.MagicalDetailActivityInjector;
import jp.co.brimeren.woman.topics.magical.fragment.MagicalDetailContentFragment;
import jp.co.brimeren.woman.topics.magical.fragment.MagicalDetailContentFragmentInjector;
import jp.co.brimeren.woman.topics.magical.presenter.MagicalDetailContentPresenter;
import jp.co.brimeren.woman.topics.magical.presenter.MagicalDetailPresenter;
import jp.co.brimeren.woman.topics.magical.profile.MagicalProfileManager;
import jp.co.brimeren.woman.topics.settings.preference.AppPreferences;
import jp.co.brimeren.woman.topics.settings.preference.TopicsPreferences;
import jp.co.brimeren.woman.topics.share.helper.ShareHelper;
import jp.co.brimeren.woman.topics.webview.helper.UriOpenHelper;
import jp.co.brimeren.woman.topics.home.activity.HomeActivityInjector;
import jp.co.brimeren.woman.topics.home.presenter.HomePresenter;
import jp.co.brimeren.woman.topics.home.presenter.HomePresenterFactory;
import jp.co.brimeren.woman.topics.list.adapter.TimelineSeriesAdapter;
import jp.co.brimeren.woman.topics.list.customview.TimelineSeriesView;
import jp.co.brimeren.woman.topics.list.customview.TimelineSeriesViewInjector;
import jp.co.brimeren.woman.topics.list.fragment.ArticleListFragment;
import jp.co.brimeren.woman.topics.list.fragment.ArticleListFragmentInjector;
import jp.co.brimeren.woman.topics.list.fragment.ClipListFragment;
import jp.co.brimeren.woman.topics.list.fragment.ClipListFragmentInjector;
import jp.co.brimeren.woman.topics.list.fragment.RankingFragment;
import jp.co.brimeren.woman.topics.list.fragment.RankingFragmentInjector;
import jp.co.brimeren.woman.topics.list.fragment.SeriesListFragment;
import jp.co.brimeren.woman.topics.list.fragment.SeriesListFragmentInjector;
import jp.co.brimeren.woman.topics.list.fragment.TimelineFragment;
import jp.co.brimeren.woman.topics.list.fragment.TimelineFragmentInjector;
import jp.co.brimeren.woman.topics.migration.presenter.AboutNotificationPresenter;
import jp.co.brimeren.woman.topics.migration.presenter.MigratorPresenter;
import jp.co.brimeren.woman.topics.migration.presenter.SolsarelWalkThroughPresenter;
import jp.co.brimeren.woman.topics.migration.view.AboutNotificationActivity;
import jp.co.brimeren.woman.topics.migration.view.AboutNotificationActivityInjector;
import jp.co.brimeren.woman.topics.migration.view.MigratorActivity;
import jp.co.brimeren.woman.topics.migration.view.MigratorActivityInjector;
import jp.co.brimeren.woman.topics.migration.view.SolsarelWalkThroughActivity;
import jp.co.brimeren.woman.topics.migration.view.SolsarelWalkThroughActivityInjector;
import jp.co.brimeren.woman.topics.solsarel.presenter.DetailContentPresenter;
import jp.co.brimeren.woman.topics.solsarel.presenter.DetailPresenter;
import jp.co.brimeren.woman.topics.solsarel.presenter.EssencePresenter;
import jp.co.brimeren.woman.topics.solsarel.presenter.EssenceSampleContentPresenter;
import jp.co.brimeren.woman.topics.solsarel.presenter.EssenceSamplePresenter;
import jp.co.brimeren.woman.topics.solsarel.presenter.FamilyPresenter;
import jp.co.brimeren.woman.topics.solsarel.presenter.PlaceholderPresenter;
import jp.co.brimeren.woman.topics.solsarel.presenter.SolsarelInfoPresenter;
import jp.co.brimeren.woman.topics.solsarel.presenter.PurchaseEssencePresenter;
import jp.co.brimeren.woman.topics.solsarel.presenter.PurchasedEssencePresenter;
import jp.co.brimeren.woman.topics.solsarel.presenter.RelationPresenter;
import jp.co.brimeren.woman.topics.solsarel.view.DetailActivity;
import jp.co.brimeren.woman.topics.solsarel.view.DetailActivityInjector;
import jp.co.brimeren.woman.topics.solsarel.view.DetailContentFragment;
import jp.co.brimeren.woman.topics.solsarel.view.DetailContentFragmentInjector;
import jp.co.brimeren.woman.topics.solsarel.view.EssenceFragment;
import jp.co.brimeren.woman.topics.solsarel.view.EssenceFragmentInjector;
import jp.co.brimeren.woman.topics.solsarel.view.EssenceSampleActivity;
import jp.co.brimeren.woman.topics.solsarel.view.EssenceSampleActivityInjector;
import jp.co.brimeren.woman.topics.solsarel.view.EssenceSampleContentFragment;
import jp.co.brimeren.woman.topics.solsarel.view.EssenceSampleContentFragmentInjector;
import jp.co.brimeren.woman.topics.solsarel.view.FamilyFragment;
import jp.co.brimeren.woman.topics.solsarel.view.FamilyFragmentInjector;
import jp.co.brimeren.woman.topics.solsarel.view.HomeFragment;
import jp.co.brimeren.woman.topics.solsarel.view.HomeFragmentInjector;
import jp.co.brimeren.woman.topics.solsarel.view.PlaceholderFragment;
import jp.co.brimeren.woman.topics.solsarel.view.PlaceholderFragmentInjector;
import jp.co.brimeren.woman.topics.solsarel.view.PurchaseConflictFragment;
import jp.co.brimeren.woman.topics.solsarel.view.PurchaseConflictFragmentInjector;
import jp.co.brimeren.woman.topics.solsarel.view.PurchaseEssenceActivity;
import jp.co.brimeren.woman.topics.solsarel.view.PurchaseEssenceActivityInjector;
import jp.co.brimeren.woman.topics.solsarel.view.PurchasedEssenceActivity;
import jp.co.brimeren.woman.topics.solsarel.view.PurchasedEssenceActivityInjector;
import jp.co.brimeren.woman.topics.solsarel.view.RelationFragment;
import jp.co.brimeren.woman.topics.solsarel.view.RelationFragmentInjector;
import jp.co.brimeren.woman.topics.pager.fragment.CategoryPagerFragment;
import jp.co.brimeren.woman.topics.pager.fragment.CategoryPagerFragmentInjector;
import jp.co.brimeren.woman.topics.prefectures.view.PrefectureActivity;
import jp.co.brimeren.woman.topics.prefectures.view.PrefectureActivityInjector;
import jp.co.brimeren.woman.topics.prefectures.view.PrefecturePresenter;
import jp.co.brimeren.woman.topics.push.service.MessagingService;
import jp.co.brimeren.woman.topics.push.service.MessagingServiceInjector;
import jp.co.brimeren.woman.topics.search.SearchFragment;
import jp.co.brimeren.woman.topics.search.SearchFragmentInjector;
import jp.co.brimeren.woman.topics.search.presenter.ArticleSearchPresenter;
import jp.co.brimeren.woman.topics.search.presenter.SearchKeywordPresenter;
import jp.co.brimeren.woman.topics.search.presenter.SearchPresenter;
import jp.co.brimeren.woman.topics.search.view2.SearchResultActivity;
import jp.co.brimeren.woman.topics.search.view2.SearchResultActivityInjector;
import jp.co.brimeren.woman.topics.search.view2.SearchResultFragment;
import jp.co.brimeren.woman.topics.search.view2.SearchResultFragmentInjector;
import jp.co.brimeren.woman.topics.series.activity.SeriesActivity;
import jp.co.brimeren.woman.topics.series.activity.SeriesActivityInjector;
import jp.co.brimeren.woman.topics.series.fragment.SeriesFragment;
import jp.co.brimeren.woman.topics.series.fragment.SeriesFragmentInjector;
import jp.co.brimeren.woman.topics.settings.activity.AboutAppActivity;
import jp.co.brimeren.woman.topics.settings.activity.AboutAppActivityInjector;
import jp.co.brimeren.woman.topics.settings.activity.PurchasesActivity;
import jp.co.brimeren.woman.topics.settings.activity.PurchasesActivityInjector;
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter;
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatterFactory;
import jp.co.brimeren.woman.topics.settings.presenter.AboutAppPresenter;
import jp.co.brimeren.woman.topics.settings.presenter.ProfileFixPresenter;
import jp.co.brimeren.woman.topics.settings.presenter.ProfileFormPresenter;
import jp.co.brimeren.woman.topics.settings.presenter.ProfileReviewPresenter;
import jp.co.brimeren.woman.topics.settings.presenter.ProfileSinglePresenter;
import jp.co.brimeren.woman.topics.settings.presenter.PurchasesPresenter;
import jp.co.brimeren.woman.topics.settings.presenter.SettingsPresenter;
import jp.co.brimeren.woman.topics.settings.view.ProfileFixFragment;
import jp.co.brimeren.woman.topics.settings.view.ProfileFixFragmentInjector;
import jp.co.brimeren.woman.topics.settings.view.ProfileFormFragment;
import jp.co.brimeren.woman.topics.settings.view.ProfileFormFragmentInjector;
import jp.co.brimeren.woman.topics.settings.view.ProfileReviewActivity;
import jp.co.brimeren.woman.topics.settings.view.ProfileReviewActivityInjector;
import jp.co.brimeren.woman.topics.settings.view.ProfileSingleFragment;
import jp.co.brimeren.woman.topics.settings.view.ProfileSingleFragmentInjector;
import jp.co.brimeren.woman.topics.settings.view.SettingsFragment;
import jp.co.brimeren.woman.topics.settings.view.SettingsFragmentInjector;
import jp.co.brimeren.woman.topics.timeline.presenter.TimelineSettingsPresenter;
import jp.co.brimeren.woman.topics.timeline.view.TimelineSettingsActivity;
import jp.co.brimeren.woman.topics.timeline.view.TimelineSettingsActivityInjector;

import ad.di.module.AdLoaderFactory;
import ad.di.module.AdRequests;
import ad.di.module.PublisherAdRequestFactory;
import ad.webview.WebViewOverlapHelper;
import ad.di.module.service.AdGenerationManager;
import ad.di.module.service.AdServiceFactory;
import ad.di.module.service.AdManager;
import ad.di.analytics.FirebaseAnalyticsFactory;
import ad.di.analytics.GoogleAnalyticsFactory;
import ad.di.analytics.TrackerFactory;
import app.analytics.tracking.AnalyticsSender;
import app.analytics.tracking.EventDispatcherFactory;
import app.analytics.tracking.AnalyticsTracker;
import app.analytics.tracking.AnalyticsTrackerFactory;
import app.analytics.tracking.ArticleScrollTracker;
import app.module.ApiModule;
import app.api.GsonFactory;
import app.api.LoggingInterceptorFactory;
import app.api.OkHttpClientFactory;
import app.api.SolsarelApiFactory;
import app.api.PaymentApiFactory;
import app.api.RetrofitFactory;
import app.api.TopicsApiFactory;
import app.module.interceptor.ApiParamsInterceptor;
import app.api.interceptor.ApiParamsInterceptorFactory;
import app.module.interceptor.ConnectivityInterceptor;
import app.api.interceptor.ConnectivityInterceptorFactory;
import app.module.interceptor.MaintenanceInterceptor;
import app.api.interceptor.MaintenanceInterceptorFactory;
import app.api.ContentRepository;
import app.api.repository.ContentRepositoryFactory;
import app.api.NetworkChecker;
import app.api.repository.NetworkCheckerFactory;
import app.api.SolsarelRepository;
import app.api.repository.SolsarelRepositoryFactory;
import app.api.repository.PaymentRepositoryFactory;
import app.api2.SolsarelApi;
import app.api2.PaymentApi;
import app.api2.TopicsApi;
import app.module.support.SessionProvider;
import app.analytics.ArticleAnalyticsTracker;
import app.article.fragment.ArticleFragment;
import app.article.fragment.ArticleDetailMembersInjector;
import app.article.presenter.ArticleDetailPresenter;
import app.article.presenter.ArticleDetailPresenterFactory;
import app.article.presenter.ClipPresenter;
import app.article.presenter.ClipPresenterFactory;
import app.billing.BillingClientFactory;
import app.billing.BillingClientFactory2;
import app.billing.genre.GenreFactory;
import app.billing.history.PurchaseHistoryQuery;
import app.essence.purchase.EssenceRecordStore;
import app.essence.purchase.PurchaseRepository;
import app.billing.essence.EssencePurchaseFlow;
import app.topics.list.presenter.CategoryPagerPresenter;
import app.topics.list.presenter.CategoryPagerPresenterFactory;
import app.clip.ClipRepository;
import app.clip.ClipRepositoryFactory;
import app.topics.followingseries.presenter.FollowingSeriesPresenter;
import genre.cache.GenreRepository;
import app.articlelist.factory.ArticleListAdManager;
import app.articlelist.factory.ArticleListFactory;
import app.list.presenter.ArticleListPresenter;
import app.list.presenter.FavoriteArticleListPresenter;
import app.list.presenter.FavoriteArticleListPresenterFactory;
import app.list.presenter.RankingArticleListPresenter;
import app.list.presenter.RankingArticleListPresenterFactory;
import app.list.presenter.SeriesListPresenter;
import app.list.presenter.TimelinePresenter;
import app.logging.crashlytics.CrashlyticsFactory;
import app.logging.crashlytics.TreeFactory;
import app.logging.crashlytics.setup.LoggingInitializer;
import app.migration.data.CategoryModelFactory;
import app.migration.data.InstalledMigrationRepository;
import deeplink.navigation.ArticleOpener;
import deeplink.navigation.DynamicLinkHandler;
import deeplink.navigation.FollowNavigator;
import deeplink.navigation.WebPageOpener;
import app.navigation.opener.WebPageOpenerFactory;
import deeplink.navigation.SeriesNavigator;
import deeplink.navigation.StoreLauncher;
import app.navigation.opener.StoreLauncherFactory;
import deeplink.navigation.UriNavigator;
import app.deeplink.routes.ArticleLinkParser;
import app.deeplink.routes.DateRelationLinkParser;
import app.deeplink.routes.FamilyLinkParser;
import app.deeplink.routes.FollowLinkParser;
import app.deeplink.routes.PurchaseLinkParser;
import app.deeplink.routes.PurchaseSampleLinkParser;
import app.deeplink.routes.RelationshipLinkParser;
import app.deeplink.routes.SeriesLinkParser;
import app.deeplink.routes.SettingsLinkParser;
import app.deeplink.routes.ShareArticleLinkParser;
import app.deeplink.routes.ShareLinkParser;
import app.deeplink.routes.TransitionLinkParser;
import app.deeplink.routes.WebUriParser;
import app.uri.DeepLinkRouter;
import app.profile.ProfileRepository;
import app.profile.data.ProfileRepositoryFactory;
import app.profile.ProfileCache;
import app.profile.data.ProfileCacheFactory;
import app.push.FirebaseMessagingFactory;
import app.messaging.MessagingProvider;
import app.messaging.push.PushNotificationHandler;
import app.push.handler.PushNotificationHandlerFactory;
import app.messaging.push.PushSubscriptionManager;
import app.push.handler.PushSubscriptionManagerFactory;
import app.series.presenter.SeriesCodePresenter;
import app.series.presenter.SeriesPresenter;
import app.profile.dialog.ProfileDialogLauncher;
import app.profile.prefs.PreferenceStore;
import app.settings.store.PreferenceStoreFactory;
import app.share.sharing.ShareLauncher;
import app.share.launcher.ShareLauncherFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

import timber.log.Timber;

import com.google.gson.Gson;

/**
 * Dagger component holding the application-wide graph. It creates the activity, fragment, view and
 * service subcomponents that inject their targets from this graph.
 *
 * @see WomanApplication
 * @see ActivityComponent
 * @see FragmentComponent
 */
public final class DaggerAppComponent implements ApplicationComponent {
    /**
     * Most provider fields are named after the type they hold. The exceptions: eventLogger holds
     * the application-level AnalyticsTracker, appSettings the DatabaseProvider and userDataSource
     * the SolsarelRepository. Every provider field below is assigned only in initialize.
     */
    private Provider<FirebaseDynamicLinks> dynamicLinks;

    /**
     * Built from the shared retrofit provider, like topicsApi and paymentApi. All three API
     * services therefore sit on one Retrofit and one OkHttpClient carrying the four interceptors.
     */
    private Provider<SolsarelApi> solsarelApi;

    private Provider<ProfileFormatter> profileFormatter;

    /**
     * One SolsarelRepository for the whole graph. The timeline, detail content, essence, essence
     * sample, family, relation and profile fix presenters all receive this same object from
     * userDataSource.get(), and so does the essence purchase flow.
     */
    private Provider<SolsarelRepository> userDataSource;

    private Provider<PaymentApi> paymentApi;

    /**
     * Written fully qualified because the imported PurchaseRepository is the app.essence.purchase
     * class, which createPurchaseRepository builds on top of this one.
     */
    private Provider<app.api.PurchaseRepository> paymentRepository;

    /**
     * Built by CategoryModelFactory over the database provider. The about-notification, migrator,
     * walkthrough and timeline settings presenters read it, and so do both placeholder presenters.
     */
    private Provider<InstalledMigrationRepository> migrationRepository;

    /**
     * Set only inside the pushSubscriptionManager statement, from the MessagingProvider module. No
     * injection method reads it directly.
     */
    private Provider<FirebaseMessaging> messaging;

    /**
     * Shared by AboutNotificationPresenter and SettingsPresenter, so a subscription change made
     * through one is made on the object the other holds.
     */
    private Provider<PushSubscriptionManager> pushSubscriptionManager;

    /**
     * Wraps the bare profileRepository factory. ProfileReviewPresenter and ProfileSinglePresenter
     * receive this same cache object.
     */
    private Provider<ProfileCache> profileCache;

    /**
     * Built from the context and the database provider. Read by the timeline settings, timeline,
     * detail content and relation presenters.
     */
    private Provider<GenreRepository> genreRepository;

    private Provider<AnalyticsSender> analyticsSender;

    /**
     * Only the webPageOpener and shareLauncher factories read this field. No injection method
     * calls eventLogger.get(), so every tracker handed to an activity, fragment or view comes from
     * createEventLogger instead.
     */
    private Provider<AnalyticsTracker> eventLogger;

    /**
     * Memoized, so every fragment injected through BaseFragmentInjector, CategoryPagerFragment,
     * SettingsFragment and both ArticleFragment types receive the same opener.
     */
    private Provider<WebPageOpener> webPageOpener;

    /**
     * Memoized and handed to ArticleFragment, DetailContentFragment, FamilyFragment and
     * SettingsFragment, which therefore share one ShareLauncher.
     */
    private Provider<ShareLauncher> shareLauncher;

    private Provider<AdGenerationManager> adGenerationManager;

    /**
     * Bare factory with no DoubleCheck, read only when articleListAdManager is first built.
     */
    private Provider<AdManager> adManager;

    /**
     * Memoized, so ArticleListPresenter and TimelinePresenter share one ad manager across every
     * activity component.
     */
    private Provider<ArticleListAdManager> articleListAdManager;

    /**
     * Has no inputs and is read only by SettingsFragment injection.
     */
    private Provider<StoreLauncher> storeLauncher;

    private Provider<FirebaseCrashlytics> crashReporter;

    private Provider<Timber.Tree> loggingTree;

    /**
     * Assigned at the innermost point of the tracker statement, and nearly every later provider
     * reads it. All of them receive the one Context that ContextFactory yields for the AppModule.
     */
    private Provider<Context> appContext;

    private Provider<GoogleAnalytics> googleAnalytics;

    /**
     * Read by createEventLogger on every tracker build and by pushNotificationHandler. All
     * trackers therefore wrap this same analytics Tracker.
     */
    private Provider<Tracker> tracker;

    private Provider<FirebaseAnalytics> firebaseAnalytics;

    /**
     * Memoized and read by every createEventLogger call, by TimelinePresenter and directly by
     * CategoryPagerFragment and RankingFragment.
     */
    private Provider<CategoryLookup> categoryLookup;

    /**
     * Every presenter built with eventBus.get() receives this same EventBus object, whichever
     * activity or fragment it belongs to.
     */
    private Provider<EventBus> eventBus;

    private Provider<HttpLoggingInterceptor> loggingInterceptor;

    private Provider<ConnectivityManager> connectivityManager;

    private Provider<NetworkChecker> networkChecker;

    private Provider<ConnectivityInterceptor> connectivityInterceptor;

    private Provider<ApiParamsInterceptor> apiParamsInterceptor;

    private Provider<MaintenanceInterceptor> maintenanceInterceptor;

    /**
     * Takes networkModule and the four interceptor providers in this order: logging, connectivity,
     * API params, maintenance.
     */
    private Provider<OkHttpClient> httpClient;

    private Provider<Gson> gson;

    /**
     * Read by the three API factories in initialize, and at each MagicalDetailContentFragment
     * injection through retrofit.get() for MagicalApiManager.
     */
    private Provider<Retrofit> retrofit;

    private Provider<TopicsApi> topicsApi;

    /**
     * Read by the clip, profile, migration and genre providers in initialize.
     * createClipRepository, createNotifier and createPurchaseService also call its get() on each
     * use.
     */
    private Provider<DatabaseProvider> appSettings;

    private Provider<ClipRepository> clipRepository;

    /**
     * Built from topicsApi and the bare clipRepository provider. This is the memoized repository
     * behind most list, search, series, home and article presenters.
     */
    private Provider<ContentRepository> contentRepository;

    /**
     * Read by PreferenceStoreFactory and, at each magical PlaceholderFragment injection, wrapped
     * directly in an AppPreferences.
     */
    private Provider<SharedPreferences> sharedPreferences;

    private Provider<ProfileRepository> profileRepository;

    /**
     * One PreferenceStore for the graph, built from sharedPreferences and the bare
     * profileRepository provider.
     */
    private Provider<PreferenceStore> preferenceStore;

    /**
     * Memoized, so HomeActivity and MessagingService receive the same handler object.
     */
    private Provider<PushNotificationHandler> pushNotificationHandler;

    /**
     * final and assigned once in the constructor. The ad view injector and createAdManager read it
     * long after construction.
     */
    private final AdRequests adRequests;

    /**
     * adRequests is kept in a field because createAdManager and the ad view injector read
     * it after initialize returns. initialize itself uses only its parameter.
     */
    private DaggerAppComponent(AppModule appModule, ApiModule networkModule, MessagingProvider messagingProvider, AdRequests adRequests) {
        this.adRequests = adRequests;
        // Runs inside the constructor. Every provider is therefore assigned before build returns
        // the component, and no inject call can reach an unset field.
        initialize(appModule, networkModule, messagingProvider, adRequests);
    }

    /**
     * Callers must pass an AppModule through application(...) before build. Otherwise build stops
     * at checkBuilderRequirement.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * initialize assigns every provider field once, and a field must be set before any later
     * statement passes it to another factory. Java passes a field's value at the moment of the
     * call, so a factory handed a field that is not yet set receives null. Several fields are
     * assigned inside argument lists. Java evaluates arguments left to right, so each inner
     * assignment finishes before the outer factory runs and before the next statement. When
     * reordering, keep appContext, tracker, gson, retrofit, appSettings, profileRepository,
     * contentRepository, preferenceStore and eventLogger ahead of their first readers.
     */
    private void initialize(final AppModule appModule, final ApiModule networkModule, final MessagingProvider messagingProvider, final AdRequests adRequests) {
        // crashReporter is assigned inside this argument and read again by createLoggingInitializer
        // when the application is injected. Both crashReporter and loggingTree must therefore
        // be set before inject(WomanApplication) can run.
        this.loggingTree = DoubleCheck.provider(TreeFactory.create(this.crashReporter = DoubleCheck.provider(CrashlyticsFactory.create())));
        // Three fields are set innermost first: appContext, then googleAnalytics from it, then
        // tracker from that. This is the first statement that assigns appContext, and every later
        // line that reads this.appContext depends on it running first.
        this.tracker = DoubleCheck.provider(TrackerFactory.create(this.googleAnalytics = DoubleCheck.provider(GoogleAnalyticsFactory.create(this.appContext = DoubleCheck.provider(ContextFactory.create(appModule))))));
        // Receives the memoized appContext provider assigned on the line above, as does
        // categoryLookup on the next line.
        this.firebaseAnalytics = DoubleCheck.provider(FirebaseAnalyticsFactory.create(this.appContext));
        this.categoryLookup = DoubleCheck.provider(CategoryLookupFactory.create(this.appContext));
        // Has no inputs and nothing else in initialize reads it, so its position here is free.
        // Only injection methods call eventBus.get().
        this.eventBus = DoubleCheck.provider(EventBusFactory.create());
        // Must stay above the httpClient statement, which takes this provider as its first
        // interceptor.
        this.loggingInterceptor = DoubleCheck.provider(LoggingInterceptorFactory.create(networkModule));
        // Three providers are set in one statement, innermost first: connectivityManager from
        // appContext, then networkChecker from it, then connectivityInterceptor. networkChecker is
        // also read later by
        // createPurchaseEssencePresenter.
        this.connectivityInterceptor = DoubleCheck.provider(ConnectivityInterceptorFactory.create(this.networkChecker = DoubleCheck.provider(NetworkCheckerFactory.create(this.connectivityManager = DoubleCheck.provider(ConnectivityManagerFactory.create(this.appContext))))));
        // This interceptor and the maintenance interceptor on the next line have no inputs. Both
        // only need to be set before httpClient.
        this.apiParamsInterceptor = DoubleCheck.provider(ApiParamsInterceptorFactory.create());
        this.maintenanceInterceptor = DoubleCheck.provider(MaintenanceInterceptorFactory.create());
        // All four interceptor fields are assigned on earlier lines, so OkHttpClientFactory never
        // receives a null provider here.
        this.httpClient = DoubleCheck.provider(OkHttpClientFactory.create(networkModule, this.loggingInterceptor, this.connectivityInterceptor, this.apiParamsInterceptor, this.maintenanceInterceptor));
        // GenreFactory.getInstance() is a plain static call, evaluated now while initialize runs.
        // DoubleCheck only defers the Gson factory itself until the first get().
        this.gson = DoubleCheck.provider(GsonFactory.create(networkModule, GenreFactory.getInstance()));
        // gson must already be set because RetrofitFactory takes it. retrofit is assigned inside
        // this call and reused by SolsarelApiFactory and PaymentApiFactory further down, so those
        // statements must stay below this one.
        this.topicsApi = DoubleCheck.provider(TopicsApiFactory.create(networkModule, this.retrofit = DoubleCheck.provider(RetrofitFactory.create(networkModule, this.httpClient, this.gson))));
        // appSettings (an AppDatabase provider) is assigned here. clipRepository, profileRepository,
        // migrationRepository and genreRepository all read it afterwards. clipRepository is the bare
        // factory, without the DoubleCheck.provider call most other fields go through.
        this.clipRepository = ClipRepositoryFactory.create(this.appSettings = DoubleCheck.provider(DatabaseProviderFactory.create(this.appContext)));
        // Reads topicsApi and clipRepository from the two statements above.
        this.contentRepository = DoubleCheck.provider(ContentRepositoryFactory.create(this.topicsApi, this.clipRepository));
        // Has to precede the preferenceStore assignment inside the pushNotificationHandler
        // statement, which reads it.
        this.sharedPreferences = DoubleCheck.provider(SharedPreferencesFactory.create(this.appContext));
        // Like clipRepository, profileRepository is the bare factory. It must come before
        // PreferenceStoreFactory on the next line and before ProfileCacheFactory further
        // down.
        this.profileRepository = ProfileRepositoryFactory.create(this.appSettings);
        // preferenceStore is assigned inside this argument. userDataSource, paymentRepository and
        // pushSubscriptionManager below all take it, and so do many activity, fragment and view methods
        // through preferenceStore.get().
        this.pushNotificationHandler = DoubleCheck.provider(PushNotificationHandlerFactory.create(this.preferenceStore = DoubleCheck.provider(PreferenceStoreFactory.create(this.sharedPreferences, this.profileRepository)), this.tracker));
        // Has no inputs. Only createDynamicLinkHandler reads it, at HomeActivity injection.
        this.dynamicLinks = DoubleCheck.provider(DynamicLinksFactory.create());
        // Reuses the retrofit provider assigned inside the topicsApi statement.
        this.solsarelApi = DoubleCheck.provider(SolsarelApiFactory.create(networkModule, this.retrofit));
        // profileFormatter is the bare factory and is read only by SolsarelRepositoryFactory below.
        // Activity and fragment code builds its ProfileFormatter objects through
        // createSettingsAdapter instead.
        this.profileFormatter = ProfileFormatterFactory.create(this.appContext);
        // SessionProvider.create() is called once here and fed to the memoized repository.
        // MagicalApiManager instead gets SessionProvider.newInstance() at every injection.
        this.userDataSource = DoubleCheck.provider(SolsarelRepositoryFactory.create(this.solsarelApi, SessionProvider.create(), this.preferenceStore, this.profileFormatter));
        // paymentApi is assigned inside this argument. paymentRepository also needs the
        // preferenceStore provider set above.
        this.paymentRepository = DoubleCheck.provider(PaymentRepositoryFactory.create(this.paymentApi = DoubleCheck.provider(PaymentApiFactory.create(networkModule, this.retrofit)), this.preferenceStore));
        // Shares the same database provider as clipRepository, profileRepository and
        // genreRepository.
        this.migrationRepository = DoubleCheck.provider(CategoryModelFactory.create(this.appSettings));
        // messaging comes from messagingProvider. contentRepository must already be set, so this
        // line stays below
        // ContentRepositoryFactory.
        this.pushSubscriptionManager = DoubleCheck.provider(PushSubscriptionManagerFactory.create(this.messaging = DoubleCheck.provider(FirebaseMessagingFactory.create(messagingProvider)), this.preferenceStore, this.contentRepository));
        // Wraps the bare profileRepository provider assigned earlier in initialize.
        this.profileCache = DoubleCheck.provider(ProfileCacheFactory.create(this.profileRepository));
        // Takes both the context and the database provider, so it must stay below the
        // clipRepository statement that assigns appSettings.
        this.genreRepository = DoubleCheck.provider(GenreRepositoryFactory.create(this.appContext, this.appSettings));
        // analyticsSender is the bare factory and feeds only the application-level eventLogger on the
        // next line. Activities, fragments and views get their own AnalyticsSender objects from
        // createActivityAnalyticsSender or createAnalyticsSender.
        this.analyticsSender = EventDispatcherFactory.create(this.appContext);
        // eventLogger is assigned inside the WebPageOpenerFactory argument, and shareLauncher on the next line
        // reads it, so the two statements cannot swap. eventLogger is the bare factory with no
        // DoubleCheck.provider call. This application-level tracker is separate from the trackers
        // createEventLogger builds for each activity or fragment injection.
        this.webPageOpener = DoubleCheck.provider(WebPageOpenerFactory.create(this.eventLogger = AnalyticsTrackerFactory.create(this.tracker, this.firebaseAnalytics, this.categoryLookup, this.analyticsSender)));
        // The launcher receives the application-level eventLogger, not a per-injection tracker.
        // All share launches therefore go through one tracker object.
        this.shareLauncher = DoubleCheck.provider(ShareLauncherFactory.create(this.eventLogger));
        // adGenerationManager and adManager are set here only to build articleListAdManager, which
        // the list and timeline presenters share. ArticleFragment does not read adManager.
        // Its AdManager comes from createAdManager, which builds a new AdGenerationManager
        // on each call.
        this.articleListAdManager = DoubleCheck.provider(ArticleListFactory.create(this.adManager = AdLoaderFactory.create(adRequests, this.adGenerationManager = AdServiceFactory.create(this.appContext))));
        // No inputs. Read only when SettingsFragment is injected.
        this.storeLauncher = DoubleCheck.provider(StoreLauncherFactory.create());
    }

    /**
     * Injecting the application sets only the logging initializer, built from loggingTree and
     * crashReporter.
     */
    private WomanApplication injectApplication(WomanApplication instance) {
        // The first call triggers the memoized tree and crash reporter factories. A repeated
        // injection reuses both but still receives a new LoggingInitializer.
        WomanApplicationInjector.injectLoggingInitializer(instance, createLoggingInitializer());
        return instance;
    }

    private AdGenerationManager createAdGenerationManager() {
        // Builds a new object over the shared Context on each call. createAdManager is its only
        // caller.
        return new AdGenerationManager(this.appContext.get());
    }

    /**
     * Each call wraps a new AdGenerationManager together with the kept adRequests; the
     * adManager field is not read here.
     */
    private AdManager createAdManager() {
        return AdLoaderFactory.provideAdLoader(this.adRequests, createAdGenerationManager());
    }

    private ClipRepository createClipRepository() {
        // Calls the static newInstance with the current database value and does not go through the
        // clipRepository provider field. The article, search-keyword, list, favorite, ranking,
        // article-search and timeline presenters each get their repository here.
        return ClipRepositoryFactory.newInstance(this.appSettings.get());
    }

    private AnalyticsSender createAnalyticsSender() {
        // Same body as the activity component's createActivityAnalyticsSender. Only
        // TimelineSeriesView injection calls this one.
        return new AnalyticsSender(this.appContext.get());
    }

    private LoggingInitializer createLoggingInitializer() {
        return new LoggingInitializer(this.loggingTree.get(), this.crashReporter.get());
    }

    /**
     * Each call returns a new ProfileRepository over the shared database provider. This cache is
     * separate from the profileRepository field that feeds ProfileCache and PreferenceStore.
     */
    private ProfileRepository createNotifier() {
        // Callers include PurchaseEssencePresenter, TimelinePresenter, SettingsPresenter and the
        // detail content, essence, essence sample, family and relation presenters.
        // MagicalDetailContentFragment calls it twice.
        return new ProfileRepository(this.appSettings.get());
    }

    private ProfileFormatter createSettingsAdapter() {
        // A new ProfileFormatter over the shared Context on each call. Three activities and
        // several presenters each receive their own.
        return new ProfileFormatter(this.appContext.get());
    }

    @Override
    public ViewComponent getViewComponent() {
        // A new ViewComponentImpl on each call. The class has no fields, so every instance reads
        // the same outer providers.
        return new ViewComponentImpl();
    }

    @Override
    public void inject(WomanApplication theApplication) {
        // Only reachable through a built component, so loggingTree and crashReporter are already
        // assigned here.
        injectApplication(theApplication);
    }

    @Override
    public ActivityComponent createActivityComponent(ActivityHolder activityHolder) {
        // A null holder fails here with a NullPointerException, before any activity provider is
        // created.
        Preconditions.checkNotNull(activityHolder);
        // Each call makes its own activity and BillingManager providers. Two calls for the same
        // holder therefore produce two BillingManager objects.
        return new ActivityComponentImpl(activityHolder);
    }

    @Override
    public ServiceComponent getServiceComponent() {
        // A new, field-less ServiceComponentImpl on each call.
        return new ServiceComponentImpl();
    }

    /**
     * Activity-scoped component. It holds the only scoped state below the application level: the
     * activity and its BillingManager.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
        /**
         * Read only by the BillingManager factory.
         */
        private Provider<Activity> activityProvider;

        /**
         * Memoized per activity component. Every PurchaseRepository built in this component, or in
         * a fragment component it created, wraps the same BillingManager.
         */
        private Provider<BillingManager> billingManagerProvider;

        /**
         * Field initializers run before the constructor body, so billingModule is already non-null
         * when initialize passes it to BillingManagerFactory. Each activity component has its own
         * BillingClientFactory.
         */
        private final BillingClientFactory billingModule = new BillingClientFactory();

        private ActivityComponentImpl(ActivityHolder activityHolderParam) {
            initialize(activityHolderParam);
        }

        private void initialize(final ActivityHolder activityHolderParam) {
            // ActivityFactory takes the holder passed to the constructor. DoubleCheck returns the
            // same Activity for the life of this component.
            this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityHolderParam));
            // Both inputs are set before this line: billingModule by its field initializer and
            // activityProvider by the line above.
            this.billingManagerProvider = DoubleCheck.provider(BillingClientFactory2.create(this.billingModule, this.activityProvider));
        }

        private AboutAppActivity injectAboutAppActivity(AboutAppActivity instance) {
            // The tracker is new for this injection. Other activities and fragments never share
            // it.
            AboutAppActivityInjector.injectAnalyticsTracker(instance, createEventLogger());
            // AboutAppPresenter has no dependencies, like SeriesCodePresenter and
            // SolsarelInfoPresenter.
            AboutAppActivityInjector.injectPresenter(instance, new AboutAppPresenter());
            return instance;
        }

        private AboutNotificationActivity injectAboutNotificationActivity(AboutNotificationActivity instance) {
            // AboutNotificationActivity gets no tracker, only a presenter over the shared push
            // subscription manager and migration repository.
            AboutNotificationActivityInjector.injectPresenter(instance, createAboutNotificationPresenter());
            return instance;
        }

        private ArticleActivity injectArticleActivity(ArticleActivity instance) {
            ArticleActivityInjector.injectAnalyticsTracker(instance, createEventLogger());
            // The article activity's presenter is a ClipPresenter from createArticlePresenter.
            ArticleActivityInjector.injectPresenter(instance, createArticlePresenter());
            return instance;
        }

        private DetailActivity injectDetailActivity(DetailActivity instance) {
            DetailActivityInjector.injectAnalyticsTracker(instance, createEventLogger());
            DetailActivityInjector.injectPresenter(instance, createDetailPresenter());
            return instance;
        }

        private EssenceSampleActivity injectEssenceSampleActivity(EssenceSampleActivity instance) {
            EssenceSampleActivityInjector.injectPresenter(instance, createEssenceSamplePresenter());
            return instance;
        }

        private HomeActivity injectHomeActivity(HomeActivity instance) {
            // HomeActivity receives a bare AnalyticsSender. The tracker inside createHomePresenter
            // holds a different sender built by its own call.
            HomeActivityInjector.injectAnalyticsSender(instance, createActivityAnalyticsSender());
            HomeActivityInjector.injectPresenter(instance, createHomePresenter());
            // This handler comes from the same pushNotificationHandler provider that MessagingService
            // reads.
            HomeActivityInjector.injectPushNotificationHandler(instance, DaggerAppComponent.this.pushNotificationHandler.get());
            // Each HomeActivity injection gets a new DynamicLinkHandler over the one memoized
            // dynamicLinks object.
            HomeActivityInjector.injectDynamicLinkHandler(instance, createDynamicLinkHandler());
            return instance;
        }

        private MigratorActivity injectMigratorActivity(MigratorActivity instance) {
            MigratorActivityInjector.injectPresenter(instance, createMigratorPresenter());
            return instance;
        }

        private SolsarelWalkThroughActivity injectSolsarelWalkThroughActivity(SolsarelWalkThroughActivity instance) {
            // The presenter's tracker and the activity's tracker come from two separate
            // createEventLogger calls, so they are distinct objects.
            SolsarelWalkThroughActivityInjector.injectPresenter(instance, createSolsarelWalkThroughPresenter());
            SolsarelWalkThroughActivityInjector.injectAnalyticsTracker(instance, createEventLogger());
            return instance;
        }

        private PrefectureActivity injectPrefectureActivity(PrefectureActivity instance) {
            PrefectureActivityInjector.injectAnalyticsTracker(instance, createEventLogger());
            // Here too the activity and its presenter receive two distinct trackers.
            PrefectureActivityInjector.injectPresenter(instance, createPrefecturePresenter());
            return instance;
        }

        private ProfileReviewActivity injectProfileReviewActivity(ProfileReviewActivity instance) {
            ProfileReviewActivityInjector.injectAnalyticsTracker(instance, createEventLogger());
            ProfileReviewActivityInjector.injectPresenter(instance, createProfileReviewPresenter());
            // ProfileDialogLauncher is constructed directly with no dependencies, as in
            // SettingsFragment and MagicalDetailContentFragment.
            ProfileReviewActivityInjector.injectProfileDialogLauncher(instance, new ProfileDialogLauncher());
            // createSettingsAdapter is an outer-class method, so the inner class reaches it
            // through DaggerAppComponent.this.
            ProfileReviewActivityInjector.injectProfileFormatter(instance, DaggerAppComponent.this.createSettingsAdapter());
            return instance;
        }

        private PurchaseEssenceActivity injectPurchaseEssenceActivity(PurchaseEssenceActivity instance) {
            // The purchase presenter's EssencePurchaseFlow wraps this component's memoized
            // BillingManager.
            PurchaseEssenceActivityInjector.injectPresenter(instance, createPurchaseEssencePresenter());
            PurchaseEssenceActivityInjector.injectProfileFormatter(instance, DaggerAppComponent.this.createSettingsAdapter());
            return instance;
        }

        private PurchasedEssenceActivity injectPurchasedEssenceActivity(PurchasedEssenceActivity instance) {
            PurchasedEssenceActivityInjector.injectPresenter(instance, createPurchasedEssencePresenter());
            return instance;
        }

        private PurchasesActivity injectPurchasesActivity(PurchasesActivity instance) {
            PurchasesActivityInjector.injectAnalyticsTracker(instance, createEventLogger());
            // PurchasesPresenter gets a new PurchaseRepository, but it wraps the same
            // BillingManager as any other repository built in this activity component.
            PurchasesActivityInjector.injectPresenter(instance, createPurchasesPresenter());
            PurchasesActivityInjector.injectProfileFormatter(instance, DaggerAppComponent.this.createSettingsAdapter());
            return instance;
        }

        private SearchResultActivity injectSearchResultActivity(SearchResultActivity instance) {
            // SearchResultActivity uses the search-keyword presenter. SearchResultFragment uses
            // the article-search presenter.
            SearchResultActivityInjector.injectPresenter(instance, createSearchKeywordPresenter());
            return instance;
        }

        private SeriesActivity injectSeriesActivity(SeriesActivity instance) {
            // SeriesActivity gets only a dependency-free presenter and no tracker.
            SeriesActivityInjector.injectPresenter(instance, new SeriesCodePresenter());
            return instance;
        }

        private TimelineSettingsActivity injectTimelineSettingsActivity(TimelineSettingsActivity instance) {
            TimelineSettingsActivityInjector.injectAnalyticsTracker(instance, createEventLogger());
            TimelineSettingsActivityInjector.injectPresenter(instance, createTimelineSettingsPresenter());
            return instance;
        }

        @Override
        public void inject(HomeActivity activity) {
            // The inject overrides discard the returned instance, since injection mutates the
            // passed activity.
            injectHomeActivity(activity);
        }

        @Override
        public FragmentComponent getFragmentComponent() {
            // A new FragmentComponentImpl on each call. As an inner class of this activity
            // component, it reuses this component's BillingManager and helper methods for every
            // fragment it injects.
            return new FragmentComponentImpl();
        }

        @Override
        public void inject(SeriesActivity activity) {
            injectSeriesActivity(activity);
        }

        @Override
        public void inject(PurchasesActivity activity) {
            injectPurchasesActivity(activity);
        }

        @Override
        public void inject(SearchResultActivity activity) {
            injectSearchResultActivity(activity);
        }

        @Override
        public void inject(PurchasedEssenceActivity activity) {
            injectPurchasedEssenceActivity(activity);
        }

        @Override
        public void inject(ArticleActivity activity) {
            injectArticleActivity(activity);
        }

        @Override
        public void inject(TimelineSettingsActivity activity) {
            injectTimelineSettingsActivity(activity);
        }

        @Override
        public void inject(MagicalDetailActivity activity) {
            // Injected inline, without a helper method. The activity receives only a new
            // MagicalDetailPresenter and no tracker.
            MagicalDetailActivityInjector.injectPresenter(activity, new MagicalDetailPresenter());
        }

        @Override
        public void inject(AboutAppActivity activity) {
            injectAboutAppActivity(activity);
        }

        @Override
        public void inject(MigratorActivity activity) {
            injectMigratorActivity(activity);
        }

        @Override
        public void inject(PrefectureActivity activity) {
            injectPrefectureActivity(activity);
        }

        @Override
        public void inject(EssenceSampleActivity activity) {
            injectEssenceSampleActivity(activity);
        }

        @Override
        public void inject(ProfileReviewActivity activity) {
            injectProfileReviewActivity(activity);
        }

        @Override
        public void inject(SolsarelWalkThroughActivity activity) {
            injectSolsarelWalkThroughActivity(activity);
        }

        @Override
        public void inject(AboutNotificationActivity activity) {
            injectAboutNotificationActivity(activity);
        }

        @Override
        public void inject(PurchaseEssenceActivity activity) {
            injectPurchaseEssenceActivity(activity);
        }

        @Override
        public void inject(DetailActivity activity) {
            injectDetailActivity(activity);
        }

        private AboutNotificationPresenter createAboutNotificationPresenter() {
            // Both arguments are application-wide, so every AboutNotificationPresenter shares the
            // same subscription manager and migration repository.
            return new AboutNotificationPresenter(DaggerAppComponent.this.pushSubscriptionManager.get(), DaggerAppComponent.this.migrationRepository.get());
        }

        private AnalyticsTracker createEventLogger() {
            // Combines three memoized objects with a new AnalyticsSender. For example, an
            // injection that calls this twice ends up with two trackers, two senders, one shared
            // Tracker, one FirebaseAnalytics and one CategoryLookup.
            return AnalyticsTrackerFactory.newAnalyticsTracker(DaggerAppComponent.this.tracker.get(), DaggerAppComponent.this.firebaseAnalytics.get(),
        DaggerAppComponent.this.categoryLookup.get(), createActivityAnalyticsSender());
        }

        private AnalyticsSender createActivityAnalyticsSender() {
            // A new AnalyticsSender over the shared Context on each call. It is used by
            // createEventLogger, by HomeActivity and SeriesFragment directly, and by
            // ArticleScrollTracker.
            return new AnalyticsSender(DaggerAppComponent.this.appContext.get());
        }

        private ClipPresenter createArticlePresenter() {
            // Takes a new ArticleLinkParser and a new ClipRepository along with a tracker and the
            // shared bus.
            return ClipPresenterFactory.newInstance(new ArticleLinkParser(), DaggerAppComponent.this.createClipRepository(), createEventLogger(),
        DaggerAppComponent.this.eventBus.get());
        }

        private DetailPresenter createDetailPresenter() {
            return new DetailPresenter(DaggerAppComponent.this.eventBus.get(), createEventLogger());
        }

        private DynamicLinkHandler createDynamicLinkHandler() {
            // Wraps the memoized dynamicLinks object.
            return new DynamicLinkHandler(DaggerAppComponent.this.dynamicLinks.get());
        }

        private EssenceSamplePresenter createEssenceSamplePresenter() {
            return new EssenceSamplePresenter(DaggerAppComponent.this.eventBus.get());
        }

        private HomePresenter createHomePresenter() {
            // Built through the static HomePresenterFactory.newInstance with a new tracker and
            // three application-wide objects.
            return HomePresenterFactory.newInstance(createEventLogger(), DaggerAppComponent.this.eventBus.get(),
        DaggerAppComponent.this.contentRepository.get(), DaggerAppComponent.this.preferenceStore.get());
        }

        private MigratorPresenter createMigratorPresenter() {
            return new MigratorPresenter(DaggerAppComponent.this.migrationRepository.get());
        }

        private EssencePurchaseFlow createPurchaseUseCase() {
            // The purchase flow is assembled from the shared SolsarelRepository, a new
            // PurchaseRepository and a new EssenceRecordStore.
            return new EssencePurchaseFlow(DaggerAppComponent.this.userDataSource.get(), createPurchaseRepository(), createPurchaseService());
        }

        private PurchaseRepository createPurchaseRepository() {
            // The PurchaseRepository and its history query are new on each call. The
            // BillingManager and the payment repository are shared, so EssencePresenter and
            // PurchasesPresenter built in the same activity component use one BillingManager.
            return new PurchaseRepository(billingManagerProvider.get(), createPurchaseLocalSource(), DaggerAppComponent.this.paymentRepository.get());
        }

        private PurchaseHistoryQuery createPurchaseLocalSource() {
            // The history query reads the memoized payment repository, the same object
            // PurchaseRepository receives as its third argument.
            return new PurchaseHistoryQuery(DaggerAppComponent.this.paymentRepository.get());
        }

        private EssenceRecordStore createPurchaseService() {
            // A new EssenceRecordStore over the shared database. ProfileFixPresenter also uses
            // this method.
            return new EssenceRecordStore(DaggerAppComponent.this.appSettings.get());
        }

        private SolsarelWalkThroughPresenter createSolsarelWalkThroughPresenter() {
            return new SolsarelWalkThroughPresenter(createEventLogger(), DaggerAppComponent.this.migrationRepository.get());
        }

        private PrefecturePresenter createPrefecturePresenter() {
            // PrefecturePresenter also gets its own ProfileFormatter alongside the shared
            // PreferenceStore.
            return new PrefecturePresenter(createEventLogger(), DaggerAppComponent.this.preferenceStore.get(), DaggerAppComponent.this.createSettingsAdapter());
        }

        private ProfileReviewPresenter createProfileReviewPresenter() {
            // Uses the memoized profileCache, the same cache ProfileSinglePresenter receives.
            return new ProfileReviewPresenter(DaggerAppComponent.this.profileCache.get(), createEventLogger());
        }

        /**
         * Besides the purchase flow, this presenter takes a new ProfileRepository, tracker and
         * ProfileFormatter. It also takes the shared event bus and the NetworkChecker held in
         * networkChecker.
         */
        private PurchaseEssencePresenter createPurchaseEssencePresenter() {
            return new PurchaseEssencePresenter(createPurchaseUseCase(), DaggerAppComponent.this.createNotifier(), createEventLogger(),
        DaggerAppComponent.this.createSettingsAdapter(), DaggerAppComponent.this.eventBus.get(), DaggerAppComponent.this.networkChecker.get());
        }

        private PurchasedEssencePresenter createPurchasedEssencePresenter() {
            return new PurchasedEssencePresenter(createEventLogger());
        }

        private PurchasesPresenter createPurchasesPresenter() {
            // The repository here goes through createPurchaseRepository, so its BillingManager is
            // this activity component's memoized one.
            return new PurchasesPresenter(createPurchaseRepository(), createEventLogger());
        }

        private SearchKeywordPresenter createSearchKeywordPresenter() {
            // Gets a new ClipRepository alongside the shared content repository and bus.
            return new SearchKeywordPresenter(DaggerAppComponent.this.contentRepository.get(),
        DaggerAppComponent.this.eventBus.get(), DaggerAppComponent.this.createClipRepository());
        }

        private TimelineSettingsPresenter createTimelineSettingsPresenter() {
            // Reads both the genre and migration repositories, which initialize builds from the
            // same database provider.
            return new TimelineSettingsPresenter(DaggerAppComponent.this.genreRepository.get(), createEventLogger(),
        DaggerAppComponent.this.migrationRepository.get());
        }

        /**
         * Has no fields. Each inject call builds its presenters and helpers anew, and shared
         * objects come from outer providers or the enclosing activity component.
         */
        private final class FragmentComponentImpl implements FragmentComponent {
            @Override
            public void inject(ClipListFragment fragment) {
                injectClipListFragment(fragment);
            }

            @Override
            public void inject(FavoritePagerFragment fragment) {
                injectFavoritePagerFragment(fragment);
            }

            @Override
            public void inject(SearchResultFragment fragment) {
                injectSearchResultFragment(fragment);
            }

            @Override
            public void inject(CategoryPagerFragment fragment) {
                injectCategoryPagerFragment(fragment);
            }

            @Override
            public void inject(SettingsFragment fragment) {
                injectSettingsFragment(fragment);
            }

            @Override
            public void inject(HomeFragment fragment) {
                injectHomeFragment(fragment);
            }

            @Override
            public void inject(FollowSeriesFragment fragment) {
                injectFollowSeriesFragment(fragment);
            }

            @Override
            public void inject(SeriesListFragment fragment) {
                injectSeriesListFragment(fragment);
            }

            @Override
            public void inject(RankingFragment fragment) {
                injectRankingFragment(fragment);
            }

            /**
             * ArticleFragment is injected by injectArticleFragment.
             */
            @Override
            public void inject(ArticleFragment instance) {
                injectArticleFragment(instance);
            }

            @Override
            public void inject(EssenceSampleContentFragment fragment) {
                injectEssenceSampleContentFragment(fragment);
            }

            @Override
            public void inject(ProfileSingleFragment fragment) {
                injectProfileSingleFragment(fragment);
            }

            @Override
            public void inject(SeriesFragment fragment) {
                injectSeriesFragment(fragment);
            }

            @Override
            public void inject(DetailContentFragment fragment) {
                injectDetailContentFragment(fragment);
            }

            @Override
            public void inject(TimelineFragment fragment) {
                injectTimelineFragment(fragment);
            }

            @Override
            public void inject(PurchaseConflictFragment fragment) {
                injectPurchaseConflictFragment(fragment);
            }

            @Override
            public void inject(EssenceFragment fragment) {
                injectEssenceFragment(fragment);
            }

            @Override
            public void inject(ProfileFixFragment fragment) {
                injectProfileFixFragment(fragment);
            }

            @Override
            public void inject(RelationFragment fragment) {
                injectRelationFragment(fragment);
            }

            @Override
            public void inject(ProfileFormFragment fragment) {
                injectProfileFormFragment(fragment);
            }

            @Override
            public void inject(ArticleListFragment fragment) {
                injectArticleListFragment(fragment);
            }

            @Override
            public void inject(FamilyFragment fragment) {
                injectFamilyFragment(fragment);
            }

            @Override
            public void inject(SearchFragment fragment) {
                injectSearchFragment(fragment);
            }

            @Override
            public void inject(PlaceholderFragment fragment) {
                injectPlaceholderFragment(fragment);
            }

            @Override
            public void inject(MagicalDetailContentFragment fragment) {
                // createNotifier is called twice here, so MagicalProfileManager and
                // TopicsPreferences hold two separate ProfileRepository objects. MagicalApiManager
                // uses the shared Retrofit with a SessionProvider from newInstance().
                MagicalDetailContentFragmentInjector.injectPresenter(fragment, new MagicalDetailContentPresenter(
                        new MagicalApiManager(DaggerAppComponent.this.retrofit.get(), SessionProvider.newInstance()),
                        new MagicalProfileManager(DaggerAppComponent.this.createNotifier()),
                        new UriOpenHelper(DaggerAppComponent.this.appContext.get()), ActivityComponentImpl.this.createEventLogger(),
                        DaggerAppComponent.this.eventBus.get(), new TopicsPreferences(DaggerAppComponent.this.createNotifier())));
                MagicalDetailContentFragmentInjector.injectProfileHelper(fragment, new ProfileDialogLauncher());
                MagicalDetailContentFragmentInjector.injectSharer(fragment, new ShareHelper());
                // The sharer and the web view helper are plain new objects with no graph
                // dependencies.
                MagicalDetailContentFragmentInjector.injectWebViewLoadHelper(fragment, new WebContentLoader());
            }

            @Override
            public void inject(jp.co.brimeren.woman.topics.magical.fragment.PlaceholderFragment fragment) {
                // This magical PlaceholderPresenter wraps the raw SharedPreferences in a new
                // AppPreferences, while the solsarel PlaceholderPresenter takes the memoized
                // PreferenceStore.
                jp.co.brimeren.woman.topics.magical.fragment.PlaceholderFragmentInjector.injectPresenter(fragment,
                        new jp.co.brimeren.woman.topics.magical.presenter.PlaceholderPresenter(DaggerAppComponent.this.eventBus.get(),
                        DaggerAppComponent.this.migrationRepository.get(), new AppPreferences(DaggerAppComponent.this.sharedPreferences.get()),
                        ActivityComponentImpl.this.createEventLogger()));
            }

            @Override
            public void inject(jp.co.brimeren.woman.topics.article.fragment.ArticleFragment fragment) {
                // This ArticleFragment type is distinct from the app.article.fragment one handled
                // by injectArticleFragment. It gets a smaller set: no tracker and no ad manager.
                BaseFragmentInjector.injectWebPageOpener(fragment, DaggerAppComponent.this.webPageOpener.get());
                ArticleFragmentInjector.injectPresenter(fragment, new ArticlePresenter(DaggerAppComponent.this.contentRepository.get(),
                        DaggerAppComponent.this.preferenceStore.get()));
                // The same memoized opener as the base injection two lines up, stored again under
                // a second field.
                ArticleFragmentInjector.injectExternalLinkOpener(fragment, DaggerAppComponent.this.webPageOpener.get());
                ArticleFragmentInjector.injectOverlapHelper(fragment, new WebViewOverlapHelper());
                ArticleFragmentInjector.injectContentLoader(fragment, new WebContentLoader());
                ArticleFragmentInjector.injectShareHelper(fragment, new ShareHelper());
            }

            private ArticleOpener createArticleOpener() {
                // Holds its own ArticleLinkParser, separate from the one inside the detail
                // presenter.
                return new ArticleOpener(new ArticleLinkParser());
            }

            private ArticleAnalyticsTracker createArticleAnalyticsTracker() {
                // Wraps a tracker made by the enclosing activity component's createEventLogger.
                return new ArticleAnalyticsTracker(ActivityComponentImpl.this.createEventLogger());
            }

            /**
             * The ArticleDetailPresenter takes ten arguments. These include five link parsers
             * created for this call and an ArticleScrollTracker from createArticleScrollTracker. The
             * ArticleLinkParser and FollowLinkParser here are separate from those built by
             * createArticleOpener and createFollowNavigator for the same fragment.
             */
            private ArticleDetailPresenter createArticleDetailPresenter() {
                return ArticleDetailPresenterFactory.newInstance(createArticleScrollTracker(), ActivityComponentImpl.this.createActivityAnalyticsSender(),
                        ActivityComponentImpl.this.createEventLogger(), DaggerAppComponent.this.contentRepository.get(),
                        new ShareArticleLinkParser(), new ArticleLinkParser(), new SeriesLinkParser(), new TransitionLinkParser(),
                        DaggerAppComponent.this.preferenceStore.get(), new FollowLinkParser());
            }

            private ArticleListPresenter createArticleListPresenter() {
                // Shares articleListAdManager with TimelinePresenter but gets its own tracker and
                // ClipRepository.
                return new ArticleListPresenter(ActivityComponentImpl.this.createEventLogger(), DaggerAppComponent.this.contentRepository.get(),
                        DaggerAppComponent.this.createClipRepository(), DaggerAppComponent.this.articleListAdManager.get(),
                        DaggerAppComponent.this.eventBus.get());
            }

            private CategoryPagerPresenter createCategoryPresenter() {
                // CategoryPagerPresenter takes only a new tracker.
                return CategoryPagerPresenterFactory.newInstance(ActivityComponentImpl.this.createEventLogger());
            }

            private FavoriteArticleListPresenter createFavoriteArticleListPresenter() {
                // The favorite and ranking presenters take the same four kinds of input: a new
                // tracker, the shared content repository, a new ClipRepository and the shared bus.
                return FavoriteArticleListPresenterFactory.newInstance(ActivityComponentImpl.this.createEventLogger(), DaggerAppComponent.this.contentRepository.get(),
                        DaggerAppComponent.this.createClipRepository(), DaggerAppComponent.this.eventBus.get());
            }

            private RankingArticleListPresenter createRankingArticleListPresenter() {
                return RankingArticleListPresenterFactory.newInstance(ActivityComponentImpl.this.createEventLogger(), DaggerAppComponent.this.contentRepository.get(),
                        DaggerAppComponent.this.createClipRepository(), DaggerAppComponent.this.eventBus.get());
            }

            private ArticleSearchPresenter createArticleSearchPresenter() {
                // ArticleSearchPresenter takes the same inputs as SearchKeywordPresenter, except
                // that a tracker replaces the event bus.
                return new ArticleSearchPresenter(DaggerAppComponent.this.contentRepository.get(),
                        ActivityComponentImpl.this.createEventLogger(), DaggerAppComponent.this.createClipRepository());
            }

            private FollowNavigator createFollowNavigator() {
                // Holds a FollowLinkParser separate from the one inside the article detail
                // presenter.
                return new FollowNavigator(new FollowLinkParser());
            }

            /**
             * TimelinePresenter takes nine dependencies. Some come from application-wide
             * providers: contentRepository, genreRepository, userDataSource, categoryLookup and
             * articleListAdManager. The others are built for this call: a tracker, a
             * ClipRepository and a ProfileRepository.
             */
            private TimelinePresenter createTimelinePresenter() {
                return new TimelinePresenter(ActivityComponentImpl.this.createEventLogger(), DaggerAppComponent.this.contentRepository.get(),
                        DaggerAppComponent.this.createClipRepository(), DaggerAppComponent.this.eventBus.get(),
                        DaggerAppComponent.this.genreRepository.get(), DaggerAppComponent.this.userDataSource.get(),
                        DaggerAppComponent.this.createNotifier(), DaggerAppComponent.this.categoryLookup.get(),
                        DaggerAppComponent.this.articleListAdManager.get());
            }

            /**
             * ArticleFragment receives the most collaborators. The image loader goes through
             * BaseFragmentInjector and the rest through ArticleDetailMembersInjector. Its AdManager
             * comes from createAdManager, not from articleListAdManager.
             */
            private ArticleFragment injectArticleFragment(ArticleFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                // Tracing this method: createArticleAnalyticsTracker, createArticleDetailPresenter
                // and createUriNavigator each call createEventLogger once, giving 3 trackers.
                // Those trackers, the scroll tracker and the presenter's direct sender account for
                // 5 new AnalyticsSender objects.
                ArticleDetailMembersInjector.injectArticleAnalyticsTracker(instance, createArticleAnalyticsTracker());
                ArticleDetailMembersInjector.injectPresenter(instance, createArticleDetailPresenter());
                ArticleDetailMembersInjector.injectShareLauncher(instance, DaggerAppComponent.this.shareLauncher.get());
                // The opener, series navigator and follow navigator each carry a new parser built
                // just for them.
                ArticleDetailMembersInjector.injectArticleOpener(instance, createArticleOpener());
                ArticleDetailMembersInjector.injectSeriesOpener(instance, createSeriesNavigator());
                ArticleDetailMembersInjector.injectFollowOpener(instance, createFollowNavigator());
                ArticleDetailMembersInjector.injectTransitionOpener(instance, createUriNavigator());
                ArticleDetailMembersInjector.injectOverlapHelper(instance, new WebViewOverlapHelper());
                ArticleDetailMembersInjector.injectContentLoader(instance, new WebContentLoader());
                ArticleDetailMembersInjector.injectAdManager(instance, DaggerAppComponent.this.createAdManager());
                return instance;
            }

            private ArticleListFragment injectArticleListFragment(ArticleListFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                // ArticleListFragment receives no tracker directly. Its only tracker is inside the
                // presenter.
                ArticleListFragmentInjector.injectPresenter(instance, createArticleListPresenter());
                return instance;
            }

            private CategoryPagerFragment injectCategoryPagerFragment(CategoryPagerFragment instance) {
                // CategoryPagerFragment holds this tracker, and its presenter holds a second one
                // from createCategoryPresenter.
                CategoryPagerFragmentInjector.injectAnalyticsTracker(instance, ActivityComponentImpl.this.createEventLogger());
                CategoryPagerFragmentInjector.injectPresenter(instance, createCategoryPresenter());
                // The same memoized CategoryLookup that every tracker wraps.
                CategoryPagerFragmentInjector.injectCategoryLookup(instance, DaggerAppComponent.this.categoryLookup.get());
                CategoryPagerFragmentInjector.injectWebLinkOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                return instance;
            }

            private ClipListFragment injectClipListFragment(ClipListFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                ClipListFragmentInjector.injectAnalyticsTracker(instance, ActivityComponentImpl.this.createEventLogger());
                // ClipListFragment is backed by FavoriteArticleListPresenter.
                ClipListFragmentInjector.injectPresenter(instance, createFavoriteArticleListPresenter());
                return instance;
            }

            private DetailContentFragment injectDetailContentFragment(DetailContentFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                DetailContentFragmentInjector.injectAnalyticsTracker(instance, ActivityComponentImpl.this.createEventLogger());
                // The presenter gets its own tracker, separate from the one injected on the line
                // above.
                DetailContentFragmentInjector.injectPresenter(instance, createDetailContentPresenter());
                DetailContentFragmentInjector.injectShareLauncher(instance, DaggerAppComponent.this.shareLauncher.get());
                DetailContentFragmentInjector.injectContentLoader(instance, new WebContentLoader());
                DetailContentFragmentInjector.injectOverlapHelper(instance, new WebViewOverlapHelper());
                return instance;
            }

            private DetailContentPresenter createDetailContentPresenter() {
                // DetailContentPresenter combines the shared Solsarel, genre and bus objects with
                // a new ProfileRepository, router, tracker and formatter.
                return new DetailContentPresenter(DaggerAppComponent.this.userDataSource.get(),
                        DaggerAppComponent.this.genreRepository.get(), DaggerAppComponent.this.createNotifier(),
                        createDeepLinkRouter(), DaggerAppComponent.this.eventBus.get(), ActivityComponentImpl.this.createEventLogger(),
                        DaggerAppComponent.this.createSettingsAdapter());
            }

            private EssenceFragment injectEssenceFragment(EssenceFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                // EssenceFragment ends up with three trackers: one in the navigator, one injected
                // directly and one in the presenter.
                EssenceFragmentInjector.injectTransitionOpener(instance, createUriNavigator());
                EssenceFragmentInjector.injectAnalyticsTracker(instance, ActivityComponentImpl.this.createEventLogger());
                EssenceFragmentInjector.injectPresenter(instance, createEssencePresenter());
                EssenceFragmentInjector.injectContentLoader(instance, new WebContentLoader());
                return instance;
            }

            /**
             * Each call builds a new UriNavigator with its own tracker. ArticleFragment,
             * EssenceFragment, FamilyFragment and RelationFragment each get a separate one.
             */
            private UriNavigator createUriNavigator() {
                return new UriNavigator(new TransitionLinkParser(), ActivityComponentImpl.this.createEventLogger());
            }

            private EssencePresenter createEssencePresenter() {
                // Reaches up to the activity component for the PurchaseRepository, so the essence
                // screen shares its BillingManager with purchase screens in the same activity
                // component.
                return new EssencePresenter(DaggerAppComponent.this.userDataSource.get(), ActivityComponentImpl.this.createPurchaseRepository(),
                        DaggerAppComponent.this.createNotifier(), createDeepLinkRouter(),
                        DaggerAppComponent.this.eventBus.get(), ActivityComponentImpl.this.createEventLogger(), DaggerAppComponent.this.createSettingsAdapter());
            }

            private ArticleScrollTracker createArticleScrollTracker() {
                // The scroll tracker wraps a bare AnalyticsSender, not an AnalyticsTracker.
                return new ArticleScrollTracker(ActivityComponentImpl.this.createActivityAnalyticsSender());
            }

            private EssenceSampleContentFragment injectEssenceSampleContentFragment(EssenceSampleContentFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                // No tracker is injected into this fragment. Its presenter holds the only one.
                EssenceSampleContentFragmentInjector.injectPresenter(instance, createEssenceSampleContentPresenter());
                EssenceSampleContentFragmentInjector.injectContentLoader(instance, new WebContentLoader());
                return instance;
            }

            private EssenceSampleContentPresenter createEssenceSampleContentPresenter() {
                // Takes the same shared SolsarelRepository, plus a new router, tracker, formatter
                // and ProfileRepository.
                return new EssenceSampleContentPresenter(DaggerAppComponent.this.userDataSource.get(), DaggerAppComponent.this.createNotifier(),
                        createDeepLinkRouter(), ActivityComponentImpl.this.createEventLogger(), DaggerAppComponent.this.createSettingsAdapter());
            }

            private FamilyFragment injectFamilyFragment(FamilyFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                // FamilyFragment likewise ends with three trackers: the navigator's, the directly
                // injected one and the presenter's.
                FamilyFragmentInjector.injectTransitionOpener(instance, createUriNavigator());
                FamilyFragmentInjector.injectAnalyticsTracker(instance, ActivityComponentImpl.this.createEventLogger());
                FamilyFragmentInjector.injectPresenter(instance, createFamilyPresenter());
                FamilyFragmentInjector.injectShareLauncher(instance, DaggerAppComponent.this.shareLauncher.get());
                FamilyFragmentInjector.injectContentLoader(instance, new WebContentLoader());
                FamilyFragmentInjector.injectOverlapHelper(instance, new WebViewOverlapHelper());
                return instance;
            }

            /**
             * Each call builds a DeepLinkRouter with ten new parser objects, in the order its
             * constructor takes them. Each solsarel presenter (detail content, essence, essence
             * sample, family, relation) gets its own router.
             */
            private DeepLinkRouter createDeepLinkRouter() {
                return new DeepLinkRouter(new FamilyLinkParser(), new RelationshipLinkParser(), new DateRelationLinkParser(),
                        new ShareLinkParser(), new PurchaseSampleLinkParser(), new PurchaseLinkParser(),
                        new SettingsLinkParser(), new ArticleLinkParser(), new TransitionLinkParser(), new WebUriParser());
            }

            private FamilyPresenter createFamilyPresenter() {
                // Unlike the detail content and relation presenters, FamilyPresenter takes the
                // PreferenceStore and no formatter.
                return new FamilyPresenter(DaggerAppComponent.this.userDataSource.get(), DaggerAppComponent.this.createNotifier(),
                        createDeepLinkRouter(), DaggerAppComponent.this.eventBus.get(), ActivityComponentImpl.this.createEventLogger(),
                        DaggerAppComponent.this.preferenceStore.get());
            }

            private FavoritePagerFragment injectFavoritePagerFragment(FavoritePagerFragment instance) {
                FavoritePagerFragmentInjector.injectAnalyticsTracker(instance, ActivityComponentImpl.this.createEventLogger());
                // The fragment and its presenter get separate trackers but share the memoized bus
                // and PreferenceStore.
                FavoritePagerFragmentInjector.injectPresenter(instance, createFavoritePagerPresenter());
                return instance;
            }

            private FavoritePagerPresenter createFavoritePagerPresenter() {
                return new FavoritePagerPresenter(ActivityComponentImpl.this.createEventLogger(), DaggerAppComponent.this.eventBus.get(),
                        DaggerAppComponent.this.preferenceStore.get());
            }

            private FollowSeriesFragment injectFollowSeriesFragment(FollowSeriesFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                // The fragment also receives the PreferenceStore directly on the next line. It is
                // the same memoized object the presenter holds.
                FollowSeriesFragmentInjector.injectPresenter(instance, createFollowPresenter());
                FollowSeriesFragmentInjector.injectPreferenceStore(instance, DaggerAppComponent.this.preferenceStore.get());
                return instance;
            }

            private FollowingSeriesPresenter createFollowPresenter() {
                return new FollowingSeriesPresenter(DaggerAppComponent.this.contentRepository.get(), ActivityComponentImpl.this.createEventLogger(),
                        DaggerAppComponent.this.preferenceStore.get());
            }

            private HomeFragment injectHomeFragment(HomeFragment instance) {
                HomeFragmentInjector.injectAnalyticsTracker(instance, ActivityComponentImpl.this.createEventLogger());
                HomeFragmentInjector.injectPresenter(instance, createSolsarelHomePresenter());
                return instance;
            }

            /**
             * Fully qualified because the imported HomePresenter is the home.presenter class used
             * by HomeActivity.
             */
            private jp.co.brimeren.woman.topics.solsarel.presenter.HomePresenter createSolsarelHomePresenter() {
                return new jp.co.brimeren.woman.topics.solsarel.presenter.HomePresenter(ActivityComponentImpl.this.createEventLogger(),
                        DaggerAppComponent.this.eventBus.get(), DaggerAppComponent.this.preferenceStore.get());
            }

            private PlaceholderFragment injectPlaceholderFragment(PlaceholderFragment instance) {
                PlaceholderFragmentInjector.injectPresenter(instance, createPlaceholderPresenter());
                PlaceholderFragmentInjector.injectAnalyticsTracker(instance, ActivityComponentImpl.this.createEventLogger());
                return instance;
            }

            private PlaceholderPresenter createPlaceholderPresenter() {
                // This is the solsarel PlaceholderPresenter, which takes the memoized
                // PreferenceStore, unlike the magical one above.
                return new PlaceholderPresenter(DaggerAppComponent.this.eventBus.get(), DaggerAppComponent.this.migrationRepository.get(),
                        DaggerAppComponent.this.preferenceStore.get(), ActivityComponentImpl.this.createEventLogger());
            }

            private ProfileFixFragment injectProfileFixFragment(ProfileFixFragment instance) {
                ProfileFixFragmentInjector.injectPresenter(instance, createProfileFixPresenter());
                return instance;
            }

            private ProfileFixPresenter createProfileFixPresenter() {
                // Uses the activity component's createPurchaseService, so it gets a new
                // EssenceRecordStore over the shared database.
                return new ProfileFixPresenter(DaggerAppComponent.this.eventBus.get(), ActivityComponentImpl.this.createPurchaseService(),
                        DaggerAppComponent.this.userDataSource.get());
            }

            private ProfileFormFragment injectProfileFormFragment(ProfileFormFragment instance) {
                ProfileFormFragmentInjector.injectPresenter(instance, createProfileFormPresenter());
                return instance;
            }

            private ProfileFormPresenter createProfileFormPresenter() {
                // ProfileFormPresenter depends only on the shared event bus.
                return new ProfileFormPresenter(DaggerAppComponent.this.eventBus.get());
            }

            private ProfileSingleFragment injectProfileSingleFragment(ProfileSingleFragment instance) {
                ProfileSingleFragmentInjector.injectPresenter(instance, createProfileSinglePresenter());
                return instance;
            }

            private ProfileSinglePresenter createProfileSinglePresenter() {
                // Shares profileCache with ProfileReviewPresenter and gets a new formatter and
                // tracker.
                return new ProfileSinglePresenter(DaggerAppComponent.this.eventBus.get(), DaggerAppComponent.this.profileCache.get(),
                        DaggerAppComponent.this.createSettingsAdapter(), ActivityComponentImpl.this.createEventLogger());
            }

            private PurchaseConflictFragment injectPurchaseConflictFragment(PurchaseConflictFragment instance) {
                // PurchaseConflictFragment's presenter is a dependency-free SolsarelInfoPresenter.
                PurchaseConflictFragmentInjector.injectPresenter(instance, new SolsarelInfoPresenter());
                return instance;
            }

            private RankingFragment injectRankingFragment(RankingFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                // RankingFragment gets a ranking presenter plus the shared CategoryLookup, but no
                // direct tracker.
                RankingFragmentInjector.injectPresenter(instance, createRankingArticleListPresenter());
                RankingFragmentInjector.injectCategoryLookup(instance, DaggerAppComponent.this.categoryLookup.get());
                return instance;
            }

            private RelationFragment injectRelationFragment(RelationFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                // RelationFragment's navigator tracker and its presenter's tracker are separate
                // objects, and no tracker is injected into the fragment itself.
                RelationFragmentInjector.injectTransitionOpener(instance, createUriNavigator());
                RelationFragmentInjector.injectPresenter(instance, createRelationPresenter());
                RelationFragmentInjector.injectContentLoader(instance, new WebContentLoader());
                RelationFragmentInjector.injectOverlapHelper(instance, new WebViewOverlapHelper());
                return instance;
            }

            private RelationPresenter createRelationPresenter() {
                // RelationPresenter takes the same kinds of input as DetailContentPresenter, with
                // the genre repository and ProfileRepository in swapped positions.
                return new RelationPresenter(DaggerAppComponent.this.userDataSource.get(),
                        DaggerAppComponent.this.createNotifier(), DaggerAppComponent.this.genreRepository.get(),
                        createDeepLinkRouter(), DaggerAppComponent.this.eventBus.get(), ActivityComponentImpl.this.createEventLogger(),
                        DaggerAppComponent.this.createSettingsAdapter());
            }

            private SearchFragment injectSearchFragment(SearchFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                // SearchFragment receives a tracker directly and another inside SearchPresenter.
                SearchFragmentInjector.injectPresenter(instance, createSearchPresenter());
                SearchFragmentInjector.injectAnalyticsTracker(instance, ActivityComponentImpl.this.createEventLogger());
                return instance;
            }

            private SearchPresenter createSearchPresenter() {
                return new SearchPresenter(DaggerAppComponent.this.contentRepository.get(), ActivityComponentImpl.this.createEventLogger());
            }

            private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                // SearchResultFragment is backed by ArticleSearchPresenter, with a second tracker
                // injected directly.
                SearchResultFragmentInjector.injectPresenter(instance, createArticleSearchPresenter());
                SearchResultFragmentInjector.injectAnalyticsTracker(instance, ActivityComponentImpl.this.createEventLogger());
                return instance;
            }

            private SeriesFragment injectSeriesFragment(SeriesFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                SeriesFragmentInjector.injectPresenter(instance, createSeriesPresenter());
                // SeriesFragment receives a bare AnalyticsSender, and its presenter takes no
                // tracker at all.
                SeriesFragmentInjector.injectAnalyticsSender(instance, ActivityComponentImpl.this.createActivityAnalyticsSender());
                return instance;
            }

            private SeriesPresenter createSeriesPresenter() {
                return new SeriesPresenter(DaggerAppComponent.this.contentRepository.get(), DaggerAppComponent.this.preferenceStore.get());
            }

            private SeriesListFragment injectSeriesListFragment(SeriesListFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                // SeriesListPresenter takes a new tracker and the shared content repository.
                SeriesListFragmentInjector.injectPresenter(instance, createSeriesListPresenter());
                return instance;
            }

            private SeriesListPresenter createSeriesListPresenter() {
                return new SeriesListPresenter(DaggerAppComponent.this.contentRepository.get(), ActivityComponentImpl.this.createEventLogger());
            }

            private SeriesNavigator createSeriesNavigator() {
                // The navigator holds a new SeriesLinkParser, separate from the one in the article
                // detail presenter.
                return new SeriesNavigator(new SeriesLinkParser());
            }

            private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
                // SettingsFragment gets a direct tracker plus three memoized launchers shared with
                // other fragments.
                SettingsFragmentInjector.injectAnalyticsTracker(instance, ActivityComponentImpl.this.createEventLogger());
                SettingsFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                SettingsFragmentInjector.injectStoreLauncher(instance, DaggerAppComponent.this.storeLauncher.get());
                SettingsFragmentInjector.injectShareLauncher(instance, DaggerAppComponent.this.shareLauncher.get());
                SettingsFragmentInjector.injectPresenter(instance, createSettingsPresenter());
                SettingsFragmentInjector.injectProfileDialogLauncher(instance, new ProfileDialogLauncher());
                return instance;
            }

            private SettingsPresenter createSettingsPresenter() {
                // SettingsPresenter is the only presenter given the raw application Context,
                // alongside the shared subscription manager and a new ProfileRepository.
                return new SettingsPresenter(ActivityComponentImpl.this.createEventLogger(), DaggerAppComponent.this.preferenceStore.get(),
                        DaggerAppComponent.this.pushSubscriptionManager.get(), DaggerAppComponent.this.createNotifier(), DaggerAppComponent.this.appContext.get());
            }

            private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
                BaseFragmentInjector.injectWebPageOpener(instance, DaggerAppComponent.this.webPageOpener.get());
                // TimelineFragment receives no tracker directly. The timeline presenter holds it.
                TimelineFragmentInjector.injectPresenter(instance, createTimelinePresenter());
                return instance;
            }
        }
    }

    /**
     * Has no fields and reads only the outer pushNotificationHandler provider.
     */
    private final class ServiceComponentImpl implements ServiceComponent {
        @Override
        public void inject(MessagingService service) {
            injectService(service);
        }

        /**
         * MessagingService and HomeActivity both receive their PushNotificationHandler from the
         * pushNotificationHandler provider.
         */
        private MessagingService injectService(MessagingService instance) {
            MessagingServiceInjector.injectPushNotificationHandler(instance, DaggerAppComponent.this.pushNotificationHandler.get());
            return instance;
        }
    }

    /**
     * Has no activity link and no fields. Everything it injects comes from outer providers or
     * outer create methods.
     */
    private final class ViewComponentImpl implements ViewComponent {
        @Override
        public void inject(TimelineSeriesView instance) {
            injectTimelineSeriesView(instance);
        }

        @Override
        public void inject(DfpArticleAdView instance) {
            injectAdView(instance);
        }

        /**
         * provideAdRequest is called again for every ad view injected and reads the adRequests
         * kept by the constructor.
         */
        private DfpArticleAdView injectAdView(DfpArticleAdView instance) {
            DfpArticleAdViewInjector.injectAdRequest(instance, PublisherAdRequestFactory.providePublisherAdRequest(DaggerAppComponent.this.adRequests));
            return instance;
        }

        /**
         * ViewComponentImpl has no activity component, so the view's AnalyticsSender comes from
         * the application-level createAnalyticsSender.
         */
        private TimelineSeriesView injectTimelineSeriesView(TimelineSeriesView instance) {
            // The content repository and PreferenceStore are the memoized application objects,
            // shared with the fragments' presenters.
            TimelineSeriesViewInjector.injectContentRepository(instance, DaggerAppComponent.this.contentRepository.get());
            TimelineSeriesViewInjector.injectPreferenceStore(instance, DaggerAppComponent.this.preferenceStore.get());
            // Each view gets its own adapter, built over the shared Context and PreferenceStore.
            TimelineSeriesViewInjector.injectAdapter(instance, createTimelineSeriesAdapter());
            TimelineSeriesViewInjector.injectAnalyticsSender(instance, DaggerAppComponent.this.createAnalyticsSender());
            return instance;
        }

        private TimelineSeriesAdapter createTimelineSeriesAdapter() {
            return new TimelineSeriesAdapter(DaggerAppComponent.this.appContext.get(), DaggerAppComponent.this.preferenceStore.get());
        }
    }

    public static final class Builder {
        /**
         * The only required input. build rejects a builder where it was never set.
         */
        private AppModule application;

        private ApiModule networkModule;

        private MessagingProvider messagingProvider;

        /**
         * adRequests becomes the component's adRequests field.
         */
        private AdRequests adRequests;

        private Builder() {
        }

        public Builder application(AppModule application) {
            // A null module fails immediately with a NullPointerException instead of later in
            // build.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        /**
         * application is the only module with a setter, so networkModule, messagingProvider and
         * adRequests are always null when this method is reached. build therefore always
         * creates default instances of all three.
         */
        public ApplicationComponent build() {
            // Throws an IllegalStateException naming AppModule when application was never called.
            Preconditions.checkBuilderRequirement(application, AppModule.class);
            // The null checks also mean a second build on the same builder reuses the ApiModule,
            // MessagingProvider and AdRequests created by the first.
            if (networkModule == null) {
                this.networkModule = new ApiModule();
            }
            if (messagingProvider == null) {
                this.messagingProvider = new MessagingProvider();
            }
            if (adRequests == null) {
                this.adRequests = new AdRequests();
            }
            // Each build returns a new component with its own providers. Two components therefore
            // hold separate singletons even when they share module objects.
            return new DaggerAppComponent(application, networkModule, messagingProvider, adRequests);
        }
    }
}
