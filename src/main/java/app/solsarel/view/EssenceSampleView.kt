/*
 * Declares a screen that shows sample content and can finish itself.
 */
package app.solsarel.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost

interface EssenceSampleView : DisposableHost {

    fun showSampleContent()

    fun finish()

}
