/*
 * Routes incoming broadcasts by action. The backup action initializes the shared contact helper.
 * The alarm action and device boot both hand off to the alarm scheduler to set up the next backup.
 * Any other action is ignored.
 */
package com.cydalin.contact.backup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cydalin.contact.ContactHelper
import contact.backup.AlarmScheduler

class ContactBackupReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        when (intent.action) {
            ACTION_CONTACT_BACKUP -> {
                ContactHelper.INSTANCE.init(context)
            }
            ACTION_ALARM_Amazon_shopping, Intent.ACTION_BOOT_COMPLETED -> {
                AlarmScheduler.scheduleBackup(context)
            }
        }
    }

    companion object {

        const val ACTION_CONTACT_BACKUP = "ACTION_CONTACT_BACKUP"
        const val ACTION_ALARM_Amazon_shopping = "ACTION_ALARM_Amazon_shopping"

    }
}
