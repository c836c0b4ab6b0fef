package jp.co.brimeren.woman.topics.application.mvp;

import io.reactivex.disposables.Disposable;

/**
 * かんたんにDisposableに登録するためのインタフェース.
 */
public interface DisposableHost {

  /**
   * Disposableに登録する.
   * Activity/Fragmentは呼び出し元の画面が破棄されるときに一緒に破棄する
   *
   * @param disposable 処理
   */
  void addDisposable(Disposable disposable);
}
