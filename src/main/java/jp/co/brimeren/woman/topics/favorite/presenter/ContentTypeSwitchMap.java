package jp.co.brimeren.woman.topics.favorite.presenter;

import app.topics.saveaction.SaveAction;

/**
 * Indexed by ordinal. Unlisted types stay 0, so the case numbers start at 1.
 */
public final class ContentTypeSwitchMap {
  // Maps each content type to its switch case index.
  public static final int[] CONTENT_TYPE = new int[SaveAction.values().length];

  static {
    CONTENT_TYPE[SaveAction.CLIP.ordinal()] = 1;
    CONTENT_TYPE[SaveAction.FOLLOW.ordinal()] = 2;
  }
}
