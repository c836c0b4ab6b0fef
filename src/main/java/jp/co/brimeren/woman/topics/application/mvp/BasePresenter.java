package jp.co.brimeren.woman.topics.application.mvp;

public abstract class BasePresenter<View> {

  /**
   * Null until setView is called.
   */
  protected View view;

  public void setView(View view) {
    this.view = view;
  }

  /**
   * The view as Kotlin presenters name it (mView).
   */
  protected View getMView() {
    return view;
  }
}
