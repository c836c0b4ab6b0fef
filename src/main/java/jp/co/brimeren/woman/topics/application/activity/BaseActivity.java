/*
 * Base for the app's screens. On creation it locks portrait orientation where the platform allows
 * it, builds a per-activity component from the application component, and lets subclasses inject
 * through inject() before super.onCreate runs. Disposables added by presenters or views gather in
 * one CompositeDisposable and are cleared in onDestroy. Shared helpers make the Up button finish
 * the screen, wire an optional R.id.toolbar as the action bar, and open MigratorActivity.
 */
package jp.co.brimeren.woman.topics.application.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.application.WomanApplication;
import jp.co.brimeren.woman.topics.application.component.ActivityComponent;
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;
import jp.co.brimeren.woman.topics.migration.view.MigratorActivity;

public abstract class BaseActivity extends AppCompatActivity implements DisposableHost {

  private ActivityComponent component;
  /**
   * Cleared, not disposed, in onDestroy: clear() disposes each added Disposable but leaves the
   * container able to take new ones.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    try {
      // A refused orientation request throws IllegalStateException, which is caught so creation
      // goes on with the current orientation.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } catch (IllegalStateException e) {
      // 画面の向きを固定できない場合は無視する
    }
    // The component and the injected fields are ready before super.onCreate, which can restore
    // fragments whose onCreateView calls getComponent().
    component = WomanApplication.get(this).getApplicationComponent()
        .createActivityComponent(new ActivityHolder(this));
    inject(component);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // Ends the disposables registered through addDisposable, as DisposableHost promises.
    disposables.clear();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The home/Up item closes this screen instead of navigating to a parent, and every other
        // item goes to the superclass.
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * No-op hook: subclasses override it with component.inject(this) so the overload for their own
   * type fills their fields.
   */
  protected void inject(ActivityComponent component) {
  }

  public void addLifecycleObserver(LifecycleObserver observer) {
    getLifecycle().addObserver(observer);
  }

  public ActivityComponent getComponent() {
    // Null until onCreate has run.
    return component;
  }

  protected void startMigratorActivity() {
    Intent intent = MigratorActivity.createIntent(this);
    // SINGLE_TOP: if MigratorActivity is already on top of the task it receives onNewIntent
    // instead of a second copy being stacked.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
  }

  protected void setupToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    // Layouts without R.id.toolbar keep their default action bar untouched.
    if (toolbar == null) {
      return;
    }

    setSupportActionBar(toolbar);

    ActionBar actionbar = getSupportActionBar();
    if (actionbar != null) {
      actionbar.setDisplayHomeAsUpEnabled(true);
      actionbar.setDisplayShowHomeEnabled(true);
    }
  }
}
