/*
 * Receives each change of a screen's state; the type parameter is contravariant, so broader
 * handlers fit.
 */
package jp.co.brimeren.woman.topics.application.screen

interface StateCallback<in State> {

    fun onStateChanged(state: State)

}
