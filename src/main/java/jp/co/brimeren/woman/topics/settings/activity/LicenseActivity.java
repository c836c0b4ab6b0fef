/*
 * Shows the license screen by inflating the activity_license layout and then calling
 * BaseActivity's setupToolbar.
 */
package jp.co.brimeren.woman.topics.settings.activity;

import android.os.Bundle;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.application.activity.BaseActivity;

public class LicenseActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_license);
    setupToolbar();
  }
}
