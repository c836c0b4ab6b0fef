/*
 * Lets a screen show and hide its loading progress indicator.
 */
package jp.co.brimeren.woman.topics.application.screen

interface ProgressCallback {
  fun showProgress()
  fun hideProgress()
}
