/*
 * Schedules the repeating contact-backup broadcast with AlarmManager. scheduleBackup chooses a
 * start hour, minute and interval based on the build type. scheduleRepeating then cancels any
 * earlier alarm for the same broadcast and sets a wake-up alarm from that start time. Both steps
 * share one PendingIntent aimed at ContactBackupReceiver.
 */
package contact.backup

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.info.AppInfo
import com.cydalin.common.util.PendingIntentUtils
import com.cydalin.contact.backup.ContactBackupReceiver
import java.util.Calendar
import java.util.concurrent.TimeUnit

object AlarmScheduler {

    private fun getBackupPendingIntent(context: Context): PendingIntent {
        // The action and request code are fixed, so every call yields a matching PendingIntent;
        // this lets cancel remove the alarm that was set earlier.
        val alarmIntent = Intent(context, ContactBackupReceiver::class.java).apply {
            action = "ACTION_CONTACT_BACKUP"
        }
        return PendingIntentUtils.getBroadcastPendingIntent(context, 0x81, alarmIntent, 0)
    }

    private fun getAlarmManager(context: Context): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    /**
     * 设置当前时点为定时的起点，设置重复的时间间隔，每次定时触发时间点 = 起点、起点+时间间隔、起点+2*时间间隔....
     */
    private fun scheduleRepeating(context: Context, hour: Int, minute: Int, intervalTime: Long) {
        val alarmManager = getAlarmManager(context)
        val alarmIntent = getBackupPendingIntent(context)
        // Cancelling first keeps a single schedule in place when scheduleBackup runs again.
        alarmManager.cancel(alarmIntent)

        // The start is today's date at the given hour and minute with seconds cleared; it is not
        // moved to a later day.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            intervalTime,
            alarmIntent
        )
    }

    /**
     * 测试/调试包从下一分钟起每分钟备份一次，正式包从偶数整点起每两小时备份一次。
     */
    fun scheduleBackup(context: Context?) {
        if (context == null) return
        val calendar = Calendar.getInstance()
        // 设置通讯录备份时间
        var intervalTime = TimeUnit.HOURS.toMillis(2)
        var hour: Int
        var minute = 0
        if (AppInfo.isTestBuild() || AppInfo.isDebugBuild()) {
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            // Example: at 10:59 this gives 11:00, and at 10:30 it gives 10:31.
            minute = calendar[Calendar.MINUTE] + 1
            if (minute > 59) {
                hour++
                minute = 0
            }
            intervalTime = TimeUnit.MINUTES.toMillis(1)
        } else {
            hour = calendar[Calendar.HOUR_OF_DAY]
            // Odd hours round up to the next even hour, so 13:40 starts at 14:00; an even hour
            // such as 14:20 keeps 14:00, and 23 wraps to 0.
            if (hour % 2 != 0) {
                hour++
                if (hour > 23) hour = 0
            }
            minute = 0
        }
        scheduleRepeating(context, hour, minute, intervalTime)
    }

}
