/*
 * Reacts only to the boot-completed broadcast, and only when SyveTiaUtil.isSyveTiaEnabled returns
 * true; it then calls SyveTiaAlarm.reschedule.
 */
package com.norveza.biblenivbible.core.alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alarm.SyveTiaAlarm
import app.alarm.SyveTiaUtil

class BootCompleteReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action == Intent.ACTION_BOOT_COMPLETED && SyveTiaUtil.isSyveTiaEnabled(context)) {
      SyveTiaAlarm.reschedule(context)
    }
  }
}
