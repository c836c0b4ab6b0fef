/*
 * Declares a detail screen that shows content and opens an article by code and package.
 */
package app.solsarel.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost

interface SolsarelDetailView : DisposableHost {

    fun showDetailContent()

    fun openArticle(articleCode: String, expubPackage: String)

}
