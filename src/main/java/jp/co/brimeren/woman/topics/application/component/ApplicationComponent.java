/*
 * App-wide injection root: it injects WomanApplication, creates an ActivityComponent per activity
 * from an ActivityHolder as BaseActivity.onCreate does, and exposes view and service components.
 */
package jp.co.brimeren.woman.topics.application.component;

import jp.co.brimeren.woman.topics.application.WomanApplication;
import jp.co.brimeren.woman.topics.application.activity.ActivityHolder;

public interface ApplicationComponent {
  void inject(WomanApplication application);

  ActivityComponent createActivityComponent(ActivityHolder module);

  ViewComponent getViewComponent();

  ServiceComponent getServiceComponent();
}
