/*
 * Bottom-sheet dialog base that hands a single result back to whoever shows it. Subclasses set the
 * result through returnResult or setResultType, and cancelling records CANCELED. Dismissal
 * completes an AsyncSubject, which only then releases the last recorded value to observeResult
 * subscribers. Views are inflated from layoutResId and bound with ButterKnife, and both the
 * bindings and the disposables are torn down in onDestroyView.
 */
package jp.co.brimeren.woman.topics.application.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.AsyncSubject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.callback.ResultCallback
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost

abstract class ResultBottomSheet(private val defaultTag: String?) : BottomSheetDialogFragment(), DisposableHost, ResultCallback<ResultType> {
  private var unbinder: Unbinder? = null
  /**
   * AsyncSubject keeps only the latest value and emits it on completion, so a later call overrides
   * an earlier one.
   */
  private val resultSubject: AsyncSubject<ResultType> = AsyncSubject.create<ResultType>()
  private val disposables = CompositeDisposable()

  override fun returnResult(result: ResultType) {
    setResultType(result)
    dismiss()
  }

  override fun setResultType(result: ResultType) {
    resultSubject.onNext(result)
  }

  fun show(fragmentManager: FragmentManager): ResultBottomSheet {
    show(fragmentManager, defaultTag)
    return this
  }

  override fun addDisposable(disposable: Disposable) {
    disposables.add(disposable)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {

    // The host activity must be a BaseActivity, otherwise this cast throws ClassCastException.
    val fragmentComponent = (activity as BaseActivity).component.fragmentComponent
    injectComponent(fragmentComponent)

    // With no layout id the default fragment view is used and nothing is bound.
    return layoutResId?.let {
      inflater.inflate(it, container, false).also {
        unbinder = ButterKnife.bind(this, it)
      }
    } ?: super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onDestroyView() {
    // Subscriptions are cleared before the view goes away, and the binding is released after the
    // superclass teardown.
    disposables.clear()
    super.onDestroyView()
    unbinder?.unbind()
    onDestroyViewCleanup()
  }

  protected abstract fun injectComponent(component: FragmentComponent)

  open fun onDestroyViewCleanup() {}

  protected abstract val layoutResId: Int?

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // activity!! throws if the fragment is not attached when the dialog is created.
    return BottomSheetDialog(activity!!, R.style.AppTheme_BottomSheet).also {
      it.window?.requestFeature(Window.FEATURE_NO_TITLE)
      layoutResId?.let { resId ->
        it.setContentView(resId)
      }
    }
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // A cancel fires before the dismiss that completes the subject, so CANCELED becomes the
    // delivered result.
    resultSubject.onNext(ResultType.CANCELED)
  }

  open fun addLifecycleObserver(observer: LifecycleObserver) {
    lifecycle.addObserver(observer)
  }

  fun observeResult(): Single<ResultType> {
    // If the sheet is dismissed without any value, subscribers get CANCELED. Subscribing after
    // dismissal still receives the stored outcome.
    return resultSubject.hide().single(ResultType.CANCELED)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    resultSubject.onComplete()
  }
}
