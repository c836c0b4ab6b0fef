/*
 * Settings screen that passes each user action to SettingsPresenter, including profile taps, menu
 * rows and push switches. It also carries out the navigation and view updates that the presenter
 * requests through the SettingsView methods it overrides. onCreateView inflates through the base
 * class, registers this fragment with the presenter and asks it to bind the current settings.
 * Other screens, the store, sharing and web pages are opened through the injected helpers or
 * through startActivity on the host activity.
 */
package jp.co.brimeren.woman.topics.settings.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import io.reactivex.Single;

import java.util.HashMap;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.analytics.model.Event;
import jp.co.brimeren.woman.topics.application.component.FragmentComponent;
import jp.co.brimeren.woman.topics.application.fragment.BaseFragment;
import jp.co.brimeren.woman.topics.application.model.ResultType;
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureEditMode;
import jp.co.brimeren.woman.topics.prefectures.view.PrefectureActivity;
import jp.co.brimeren.woman.topics.profile.model.Relationship;
import jp.co.brimeren.woman.topics.settings.activity.AboutAppActivity;
import jp.co.brimeren.woman.topics.settings.activity.LicenseActivity;
import jp.co.brimeren.woman.topics.settings.activity.PurchasesActivity;
import jp.co.brimeren.woman.topics.settings.presenter.SettingsPresenter;
import jp.co.brimeren.woman.topics.timeline.model.TimelineEditMode;
import jp.co.brimeren.woman.topics.timeline.view.TimelineSettingsActivity;

import k.a.a.a.a.w.analytics.ScreenView;
import app.profile.dialog.ProfileDialogLauncher;
import k.a.a.a.a.w.view.SettingsView;
import deeplink.navigation.WebPageOpener;
import deeplink.navigation.StoreLauncher;
import app.share.sharing.ShareLauncher;
import app.analytics.tracking.AnalyticsTracker;

public class SettingsFragment extends BaseFragment implements SettingsView {

  public static SettingsFragment newInstance() {
    return new SettingsFragment();
  }

  @BindView(R.id.settings_child_3_profile)
  View mChild3SetUp;

  @BindView(R.id.settings_child_2_profile)
  View mChild2SetUp;

  @BindView(R.id.settings_child_1_profile)
  View mChild1SetUp;

  @BindView(R.id.version)
  TextView mVersionText;

  @BindView(R.id.settings_push_switch_series)
  Switch mSeriesPushSwitch;

  @BindView(R.id.settings_push_switch_solsarel)
  Switch mSolsarelPushSwitch;

  @BindView(R.id.settings_push_switch_ranking)
  Switch mRankingPushSwitch;

  @BindView(R.id.settings_push_switch_default)
  Switch mDefaultPushSwitch;

  /**
   * None of these helper fields is assigned in this class; they start null and are left for
   * component.inject(this) in injectComponent to set.
   */
  ProfileDialogLauncher profileDialogLauncher;
  WebPageOpener webPageOpener;

  SettingsPresenter presenter;

  AnalyticsTracker analytics;

  ShareLauncher shareLauncher;

  StoreLauncher storeLauncher;

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_settings;
  }

  @Override
  protected void injectComponent(FragmentComponent component) {
    component.inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // mVersionText is used right after this call, so the base onCreateView is relied on to inflate
    // the layout and bind the @BindView fields first.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    mVersionText.setText("5.0.0");
    // setView comes before bindSettings, so any view call the presenter makes while binding
    // reaches this fragment.
    presenter.setView(this);
    presenter.bindSettings();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Tracking happens in onResume rather than onCreateView, so every return to the screen is
    // recorded, not only its first creation.
    presenter.trackSettingsView();
    analytics.trackMypageTopScreen(getActivity());
  }

  @OnClick
  void onClickMyProfile() {
    // The five profile handlers differ only in the Relationship passed to changeRelationship.
    presenter.changeRelationship(Relationship.SELF);
  }

  @OnClick
  void onClickPartnerProfile() {
    presenter.changeRelationship(Relationship.PARTNER);
  }

  @OnClick
  void onClickChild1Profile() {
    presenter.changeRelationship(Relationship.CHILD_1);
  }

  @OnClick
  void onClickChild2Profile() {
    presenter.changeRelationship(Relationship.CHILD_2);
  }

  @OnClick
  void onClickChild3Profile() {
    presenter.changeRelationship(Relationship.CHILD_3);
  }

  @OnClick
  void onClickPrefecture() {
    presenter.openPrefectureSelection();
  }

  @OnClick
  void onClickTimeline() {
    presenter.openTimelineSettings();
  }

  @OnClick
  void onClickLicense() {
    presenter.openLicense();
  }

  @OnClick
  void onClickPurchases() {
    presenter.hideDetail();
  }

  @OnClick
  void onClickRestorePurchases() {
    presenter.showDetail();
  }

  @OnClick
  void onClickReview() {
    presenter.openStoreReview();
  }

  @OnClick
  void onClickShare() {
    presenter.shareApp();
  }

  @OnClick
  void onClickHelp() {
    presenter.openHelpPage();
  }

  @OnClick
  void onClickSupport() {
    presenter.openInquiryPage();
  }

  @OnClick
  void onClickLegal() {
    presenter.openLawsPage();
  }

  @OnClick
  void onClickPrivacy() {
    presenter.openPrivacyPolicy();
  }

  @OnClick
  void onClickAboutApp() {
    presenter.openAboutApp();
  }

  @OnCheckedChanged
  void onSeriesPushSwitchChanged(boolean isChecked) {
    // A checked switch calls the enable or subscribe method and an unchecked one its opposite; the
    // other three switches follow the same pattern.
    if (isChecked) {
      presenter.enableSeriesPush();
    } else {
      presenter.disableSeriesPush();
    }
  }

  @OnCheckedChanged
  void onSolsarelPushSwitchChanged(boolean isChecked) {
    if (isChecked) {
      presenter.subscribeSolsarelPush();
    } else {
      presenter.unsubscribeSolsarelPush();
    }
  }

  @OnCheckedChanged
  void onRankingPushSwitchChanged(boolean isChecked) {
    if (isChecked) {
      presenter.subscribeRankingPush();
    } else {
      presenter.unsubscribeRankingPush();
    }
  }

  @OnCheckedChanged
  void onDefaultPushSwitchChanged(boolean isChecked) {
    if (isChecked) {
      presenter.subscribeDefaultPush();
    } else {
      presenter.unsubscribeDefaultPush();
    }
  }

  @Override
  public Single<ResultType> showProfileDialog(Relationship relationship) {
    // The launcher gets the parent fragment manager and the MYPAGE screen name as a string; the
    // dialog's ResultType reaches the caller later through the returned Single.
    return profileDialogLauncher.showProfileDialog(getParentFragmentManager(), relationship, ScreenView.MYPAGE.toString());
  }

  @Override
  public void openTimelineSettings() {
    startActivity(TimelineSettingsActivity.newIntent(getActivity(), TimelineEditMode.NO_INDICATOR));
  }

  @Override
  public void openPurchases(boolean isRestoreApplier) {
    startActivity(PurchasesActivity.newIntent(getActivity(), isRestoreApplier));
  }

  @Override
  public void openStore() {
    storeLauncher.launch(getActivity(), "market://details?id=jp.co.brimeren.woman.topics");
  }

  @Override
  public void openLicense() {
    startActivity(new Intent(getActivity(), LicenseActivity.class));
  }

  @Override
  public void shareApp() {
    // The share text and URI come from string resources, and Event.MYPAGE_SHARE with an empty
    // HashMap is handed to the launcher along with them.
    shareLauncher.shareViaSystem(getActivity(), getString(R.string.settings_share_text),
        getString(R.string.settings_share_uri), Event.MYPAGE_SHARE, new HashMap<>());
  }

  @Override
  public void openPrefectureSettings() {
    startActivity(PrefectureActivity.newIntent(getActivity(), PrefectureEditMode.SETTING));
  }

  @Override
  public void openAboutApp() {
    startActivity(AboutAppActivity.newIntent(getActivity()));
  }

  // Enables the setup button of each child slot up to one past the current profile count.
  @Override
  public void updateChildButtons(int profileNumber) {
    for (int idx = 0; idx < Relationship.getCHILDREN().length; idx++) {
      // Slots are enabled up to one past the count. Example: profileNumber 1 enables child 1 and
      // child 2 (0 < 2, 1 < 2) but not child 3 (2 < 2 is false); profileNumber 0 enables only
      // child 1.
      Boolean enabled = idx < profileNumber + 1;
      // Only indices 0 to 2 have a button, so any index beyond that returned by getCHILDREN()
      // matches no case and is skipped.
      switch (idx) {
        case 0:
          mChild1SetUp.setEnabled(enabled);
          break;
        case 1:
          mChild2SetUp.setEnabled(enabled);
          break;
        case 2:
          mChild3SetUp.setEnabled(enabled);
          break;
      }
    }
  }

  @Override
  public void setSeriesPushChecked(boolean checked) {
    // setChecked notifies the switch's checked-change listener when the state actually changes, so
    // setting a new value here can run the handler bound to that switch.
    mSeriesPushSwitch.setChecked(checked);
  }

  @Override
  public void setSolsarelPushChecked(boolean checked) {
    mSolsarelPushSwitch.setChecked(checked);
  }

  @Override
  public void setRankingPushChecked(boolean checked) {
    mRankingPushSwitch.setChecked(checked);
  }

  @Override
  public void setDefaultPushChecked(boolean checked) {
    mDefaultPushSwitch.setChecked(checked);
  }

  @Override
  public void openWebPage(String url) {
    webPageOpener.show(getActivity(), url);
  }
}
