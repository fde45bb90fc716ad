package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.SoundSettingProvider;

/**
 * The default ringtone, notification (SMS) sound and alarm sound, as content URIs. Writing them
 * needs the "modify system settings" permission; without it the update is skipped.
 */
public class SoundSettingManager implements SoundSettingProvider {
    private final Context context;

    public SoundSettingManager(Context context) {
        this.context = context;
    }

    private String get(int type) {
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, type);
        return uri == null ? null : uri.toString();
    }

    private void set(int type, String value) {
        if (value == null) {
            return;
        }
        try {
            RingtoneManager.setActualDefaultRingtoneUri(context, type, value.length() == 0 ? null : Uri.parse(value));
        } catch (SecurityException e) {
            // not allowed to write system settings
        }
    }

    @Override
    public ITarget.RingtoneSettings getSoundsetting() {
        ITarget.RingtoneSettings settings = new ITarget.RingtoneSettings();
        settings.callringtone = get(RingtoneManager.TYPE_RINGTONE);
        settings.smsringtone = get(RingtoneManager.TYPE_NOTIFICATION);
        settings.alarmringtone = get(RingtoneManager.TYPE_ALARM);
        return settings;
    }

    @Override
    public void update(ITarget.RingtoneSettings settings) {
        set(RingtoneManager.TYPE_RINGTONE, settings.callringtone);
        set(RingtoneManager.TYPE_NOTIFICATION, settings.smsringtone);
        set(RingtoneManager.TYPE_ALARM, settings.alarmringtone);
    }
}
