package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;

import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.TargetCollection;

import java.util.ArrayList;

/**
 * Sets alarms in the clock app through AlarmClock.ACTION_SET_ALARM. The platform gives no way to
 * read or remove another app's alarms, so the list is empty and only add does something.
 */
public class AlarmClockManager implements TargetCollection {
    private final Context context;

    public AlarmClockManager(Context context) {
        this.context = context;
    }

    @Override
    public ITarget[] getChildren() {
        return new ITarget.AlarmInfo[0];
    }

    @Override
    public int insertTarget(ITarget target) {
        ITarget.AlarmInfo alarm = (ITarget.AlarmInfo) target;
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.putExtra(AlarmClock.EXTRA_HOUR, Integer.parseInt(alarm.EXTRA_HOUR));
            intent.putExtra(AlarmClock.EXTRA_MINUTES, Integer.parseInt(alarm.EXTRA_MINUTES));
        } catch (Exception e) {
            return 0;
        }
        if (alarm.EXTRA_MESSAGE != null) {
            intent.putExtra(AlarmClock.EXTRA_MESSAGE, alarm.EXTRA_MESSAGE);
        }
        if (alarm.DAYS != null && !alarm.DAYS.isEmpty()) {
            intent.putIntegerArrayListExtra(AlarmClock.EXTRA_DAYS, new ArrayList<Integer>(alarm.DAYS));
        }
        intent.putExtra(AlarmClock.EXTRA_VIBRATE, alarm.EXTRA_VIBRATE);
        if (alarm.VALUE_RINGTONE_SILENT) {
            intent.putExtra(AlarmClock.EXTRA_RINGTONE, AlarmClock.VALUE_RINGTONE_SILENT);
        } else if (alarm.EXTRA_RINGTONE != null) {
            intent.putExtra(AlarmClock.EXTRA_RINGTONE, alarm.EXTRA_RINGTONE);
        }
        intent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        try {
            context.startActivity(intent);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int removeTarget(ITarget target) {
        return 0;
    }

    @Override
    public int removeTargets(ITarget[] targets) {
        return 0;
    }

    @Override
    public int updateTarget(ITarget target) {
        return 0;
    }

    @Override
    public int deleteAll() {
        return 0;
    }
}
