/*
 * A serializable step that supplies its Fragment and the Actions offered on it.
 */
package jp.co.brimeren.woman.topics.settings.model

import androidx.fragment.app.Fragment
import java.io.Serializable

interface Step : Serializable {
    val fragment:Fragment
    val actions:List<Action>
}
