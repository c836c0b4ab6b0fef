/*
 * Hides the view with GONE, so it takes up no layout space.
 */
package jp.co.brimeren.woman.topics.application.util

import android.view.View

fun View.setShown(shown: Boolean) {
  visibility = if (shown) View.VISIBLE else View.GONE
}
