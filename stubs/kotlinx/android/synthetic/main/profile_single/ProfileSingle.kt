// Stand-in for the kotlin-android-extensions synthetic properties of layout profile_single (the compiler plugin is
// gone from Kotlin): the views of a fragment's view, found by their ids.
package kotlinx.android.synthetic.main.profile_single

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import jp.co.brimeren.woman.topics.R

val Fragment.description: TextView get() = requireView().findViewById<TextView>(R.id.description)!!

val Fragment.childNotice: View get() = requireView().findViewById<View>(R.id.childNotice)!!
