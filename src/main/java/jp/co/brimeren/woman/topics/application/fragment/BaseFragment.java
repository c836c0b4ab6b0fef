/*
 * Base for fragments. In onCreateView it fetches the fragment component from the hosting
 * BaseActivity, lets the subclass inject, then inflates getLayoutResource() and binds views with
 * ButterKnife. In onDestroyView it clears the disposables added through addDisposable and then
 * releases the view bindings. Subscriptions therefore end with the fragment's view, not with the
 * fragment itself.
 */
package jp.co.brimeren.woman.topics.application.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import jp.co.brimeren.woman.topics.application.activity.BaseActivity;
import jp.co.brimeren.woman.topics.application.component.FragmentComponent;
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;

public abstract class BaseFragment extends Fragment implements DisposableHost {

  private Unbinder unbinder;
  /**
   * Cleared rather than disposed, so the same container accepts new disposables when the view is
   * created again.
   */
  protected CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // getActivity() must return a BaseActivity whose onCreate has already run. Otherwise the cast or the
    // component lookup fails.
    FragmentComponent component = ((BaseActivity) getActivity()).getComponent().getFragmentComponent();
    // Injection runs on every onCreateView, so injected fields are set again each time the view is
    // recreated.
    injectComponent(component);
    int resource = getLayoutResource();
    // A resource of 0 or below means no layout: Fragment's own onCreateView supplies the view,
    // nothing is bound, and unbinder stays null.
    if (resource <= 0) {
      return super.onCreateView(inflater, container, savedInstanceState);
    }
    View view = inflater.inflate(resource, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    disposables.clear();
    super.onDestroyView();
    // Null when no layout was inflated, so there is nothing to unbind.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  public void addLifecycleObserver(LifecycleObserver observer) {
    getLifecycle().addObserver(observer);
  }

  protected abstract int getLayoutResource();

  protected abstract void injectComponent(FragmentComponent component);
}
