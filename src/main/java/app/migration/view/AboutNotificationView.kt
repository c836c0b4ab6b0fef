package app.migration.view

import io.reactivex.Completable
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.application.callback.ResultCallback
import jp.co.brimeren.woman.topics.application.model.ResultType

interface AboutNotificationView : DisposableHost, ResultCallback<ResultType> {

  /**
   * Shows the push-notification dialog; completes when it is dismissed.
   */
  fun showPushNotificationDialog(): Completable

}
