package jp.co.brimeren.woman.topics.favorite.presenter;

import common.app.core.lib.feature.favorite.model.ContentType;

/**
 * Indexed by ordinal. Unlisted types stay 0, so the case numbers start at 1.
 */
public final class ContentTypeSwitchMap {
  // Maps each content type to its switch case index.
  public static final int[] CONTENT_TYPE = new int[ContentType.values().length];

  static {
    CONTENT_TYPE[ContentType.CLIP.ordinal()] = 1;
    CONTENT_TYPE[ContentType.FOLLOW.ordinal()] = 2;
  }
}
