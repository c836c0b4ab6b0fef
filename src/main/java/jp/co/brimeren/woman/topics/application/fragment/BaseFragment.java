package jp.co.brimeren.woman.topics.application.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.j_2;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import jp.co.brimeren.woman.topics.application.activity.BaseActivity;
import jp.co.brimeren.woman.topics.application.component.FragmentComponent;
import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;

/**
 * Base for fragments. It injects from the host activity's component and binds the inflated layout.
 */
public abstract class BaseFragment extends Fragment implements DisposableHost {

  private Unbinder unbinder;
  protected i.b.e0.a disposables = new i.b.e0.a();

  @Override
  public void addDisposable2(i.b.e0.b disposable) {
    disposables.b(disposable);
  }

  @Override
  public View X2(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // X1() must return a BaseActivity whose onCreate has already run. Otherwise the cast or the
    // component lookup fails.
    FragmentComponent component = ((BaseActivity) X1()).getComponent().getFragmentComponent();
    injectComponent(component);
    int resource = getLayoutResource();
    // A zero or negative layout id falls back to the superclass view and leaves unbinder null.
    if (resource <= 0) {
      return super.X2(inflater, container, savedInstanceState);
    }
    View view = inflater.inflate(resource, container, false);
    unbinder = ButterKnife.c(this, view);
    return view;
  }

  @Override
  public void a3() {
    disposables.e();
    super.a3();
    // unbinder is null when no layout was inflated.
    if (unbinder != null) {
      unbinder.a();
    }
  }

  public void addLifecycleObserver(j_2 observer) {
    getLifecycle().a(observer);
  }

  protected abstract int getLayoutResource();

  protected abstract void injectComponent(FragmentComponent component);
}
