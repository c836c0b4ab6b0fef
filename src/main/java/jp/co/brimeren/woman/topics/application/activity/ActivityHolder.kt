/*
 * Wraps one Activity in a holder object that exposes it read-only.
 */
package jp.co.brimeren.woman.topics.application.activity

import android.app.Activity

class ActivityHolder(val activity: Activity)
