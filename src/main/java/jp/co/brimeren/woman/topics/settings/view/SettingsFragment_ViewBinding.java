/*
 * Connects a SettingsFragment to its inflated layout. The constructor looks up each required view
 * by id and stores the typed ones in the fragment's fields. It also attaches listeners that
 * forward switch toggles and row clicks to the fragment's handler methods. Every view that gets a
 * listener is also kept here, so unbind can later detach it. The constructor runs against a view
 * that holds all of these ids, and unbind may succeed only once afterwards.
 */
package jp.co.brimeren.woman.topics.settings.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being wired. unbind sets it to null, which is how a second unbind is detected.
   */
  private SettingsFragment target;

  /**
   * Each of these fields keeps a view that received a listener, so unbind can remove that listener
   * without looking the view up again.
   */
  private View defaultPushSwitchView;

  private View rankingPushSwitchView;

  private View solsarelPushSwitchView;

  private View seriesPushSwitchView;

  private View child1ProfileView;

  private View child2ProfileView;

  private View child3ProfileView;

  private View prefecturesView;

  private View timelineView;

  private View myProfileView;

  private View partnerProfileView;

  private View purchasesView;

  private View restorePurchasesView;

  private View reviewView;

  private View shareView;

  private View aboutAppView;

  private View licenseView;

  private View privacyView;

  private View legalView;

  private View supportView;

  private View helpView;

  /**
   * Every lookup is required: if an id is missing from source, the library throws with the quoted
   * description, and castView throws if the view is not of the requested class. A layout change
   * that drops or retypes one of these ids therefore fails here rather than at first use.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // mVersionText gets no listener, so it is the only fragment field set here without a private
    // copy.
    target.mVersionText = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersionText'", TextView.class);
    // One view object is stored in the fragment's typed field, kept in defaultPushSwitchView for
    // unbind, and given the listener. The cast to CompoundButton holds because castView has
    // already checked that the view is a Switch.
    view = Utils.findRequiredView(source, R.id.settings_push_switch_default, "field 'mDefaultPushSwitch' and method 'onDefaultPushSwitchChanged'");
    target.mDefaultPushSwitch = Utils.castView(view, R.id.settings_push_switch_default, "field 'mDefaultPushSwitch'", Switch.class);
    defaultPushSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // A checked-change listener also fires when code calls setChecked and the state changes, so
      // the fragment's handler runs for programmatic updates as well as user taps.
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onDefaultPushSwitchChanged(isChecked);
      }
    });
    // The ranking, solsarel and series switches repeat the default switch's pattern, each
    // forwarding only the new checked state to its own handler.
    view = Utils.findRequiredView(source, R.id.settings_push_switch_ranking, "field 'mRankingPushSwitch' and method 'onRankingPushSwitchChanged'");
    target.mRankingPushSwitch = Utils.castView(view, R.id.settings_push_switch_ranking, "field 'mRankingPushSwitch'", Switch.class);
    rankingPushSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRankingPushSwitchChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_push_switch_solsarel, "field 'mSolsarelPushSwitch' and method 'onSolsarelPushSwitchChanged'");
    target.mSolsarelPushSwitch = Utils.castView(view, R.id.settings_push_switch_solsarel, "field 'mSolsarelPushSwitch'", Switch.class);
    solsarelPushSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSolsarelPushSwitchChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_push_switch_series, "field 'mSeriesPushSwitch' and method 'onSeriesPushSwitchChanged'");
    target.mSeriesPushSwitch = Utils.castView(view, R.id.settings_push_switch_series, "field 'mSeriesPushSwitch'", Switch.class);
    seriesPushSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSeriesPushSwitchChanged(isChecked);
      }
    });
    // The child rows are plain Views, so no cast is needed. Each is stored both in the fragment's
    // field and in a private field for unbind.
    view = Utils.findRequiredView(source, R.id.settings_child_1_profile, "field 'mChild1SetUp' and method 'onClickChild1Profile'");
    target.mChild1SetUp = view;
    child1ProfileView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so a quick double tap calls onClickChild1Profile once. This
    // gate is shared by all debounced listeners, so a tap on one row briefly blocks taps on the
    // others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChild1Profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_child_2_profile, "field 'mChild2SetUp' and method 'onClickChild2Profile'");
    target.mChild2SetUp = view;
    child2ProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChild2Profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_child_3_profile, "field 'mChild3SetUp' and method 'onClickChild3Profile'");
    target.mChild3SetUp = view;
    child3ProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChild3Profile();
      }
    });
    // From here on, the rows need only a click handler. The description names just the method, and
    // the fragment gets no field for the view.
    view = Utils.findRequiredView(source, R.id.settings_prefectures, "method 'onClickPrefecture'");
    prefecturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrefecture();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_timeline, "method 'onClickTimeline'");
    timelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTimeline();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_my_profile, "method 'onClickMyProfile'");
    myProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMyProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_partner_profile, "method 'onClickPartnerProfile'");
    partnerProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPartnerProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_purchases, "method 'onClickPurchases'");
    purchasesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPurchases();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_restore_purchases, "method 'onClickRestorePurchases'");
    restorePurchasesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRestorePurchases();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_review, "method 'onClickReview'");
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReview();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_share, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_about_app, "method 'onClickAboutApp'");
    aboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAboutApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_license, "method 'onClickLicense'");
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLicense();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_privacy, "method 'onClickPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_legal, "method 'onClickLegal'");
    legalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLegal();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_support, "method 'onClickSupport'");
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSupport();
      }
    });
    // Help is the last binding. A row added to the layout needs a lookup here, a private field
    // above and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.settings_help, "method 'onClickHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHelp();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before anything else, the binding already counts as cleared even
    // if a later line throws.
    this.target = null;

    // Nulling these fields stops the fragment from holding the old view tree; any fragment code
    // that reads them after unbind gets null.
    target.mVersionText = null;
    target.mDefaultPushSwitch = null;
    target.mRankingPushSwitch = null;
    target.mSolsarelPushSwitch = null;
    target.mSeriesPushSwitch = null;
    target.mChild1SetUp = null;
    target.mChild2SetUp = null;
    target.mChild3SetUp = null;

    ((CompoundButton) defaultPushSwitchView).setOnCheckedChangeListener(null);
    // Each listener is removed before its field is nulled, because that field is this binding's
    // only reference to the view. The stored Views are cast back to CompoundButton since the
    // checked-change setter is declared there.
    defaultPushSwitchView = null;
    ((CompoundButton) rankingPushSwitchView).setOnCheckedChangeListener(null);
    rankingPushSwitchView = null;
    ((CompoundButton) solsarelPushSwitchView).setOnCheckedChangeListener(null);
    solsarelPushSwitchView = null;
    ((CompoundButton) seriesPushSwitchView).setOnCheckedChangeListener(null);
    seriesPushSwitchView = null;
    // The click rows follow the same remove-then-null order, so none of the views can call back
    // into the fragment once unbind returns.
    child1ProfileView.setOnClickListener(null);
    child1ProfileView = null;
    child2ProfileView.setOnClickListener(null);
    child2ProfileView = null;
    child3ProfileView.setOnClickListener(null);
    child3ProfileView = null;
    prefecturesView.setOnClickListener(null);
    prefecturesView = null;
    timelineView.setOnClickListener(null);
    timelineView = null;
    myProfileView.setOnClickListener(null);
    myProfileView = null;
    partnerProfileView.setOnClickListener(null);
    partnerProfileView = null;
    purchasesView.setOnClickListener(null);
    purchasesView = null;
    restorePurchasesView.setOnClickListener(null);
    restorePurchasesView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    aboutAppView.setOnClickListener(null);
    aboutAppView = null;
    licenseView.setOnClickListener(null);
    licenseView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    legalView.setOnClickListener(null);
    legalView = null;
    supportView.setOnClickListener(null);
    supportView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
