/*
 * Lets a screen show an error derived from a Throwable and hide it again.
 */
package jp.co.brimeren.woman.topics.application.screen

interface ErrorCallback {

    fun showError(error: Throwable)

    fun hideError()
}
