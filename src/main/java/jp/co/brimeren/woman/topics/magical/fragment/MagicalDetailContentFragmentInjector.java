/*
 * Writes each collaborator a MagicalDetailContentFragment needs straight into its package-visible
 * field, one static method per field. Field names differ from the injected types, e.g. the
 * WebContentLoader goes into webViewLoadHelper.
 */
package jp.co.brimeren.woman.topics.magical.fragment;

import app.profile.dialog.ProfileDialogLauncher;
import jp.co.brimeren.woman.topics.application.category.WebContentLoader;
import jp.co.brimeren.woman.topics.magical.presenter.MagicalDetailContentPresenter;
import jp.co.brimeren.woman.topics.share.helper.ShareHelper;

public final class MagicalDetailContentFragmentInjector {
  /**
   * Each method only assigns, so calling one twice replaces the earlier object.
   */
  public static void injectPresenter(MagicalDetailContentFragment target, MagicalDetailContentPresenter presenter) {
    target.presenter = presenter;
  }

  public static void injectProfileHelper(MagicalDetailContentFragment target, ProfileDialogLauncher profileHelper) {
    target.profileHelper = profileHelper;
  }

  public static void injectSharer(MagicalDetailContentFragment target, ShareHelper sharer) {
    target.sharer = sharer;
  }

  public static void injectWebViewLoadHelper(MagicalDetailContentFragment target, WebContentLoader webViewLoadHelper) {
    target.webViewLoadHelper = webViewLoadHelper;
  }
}
