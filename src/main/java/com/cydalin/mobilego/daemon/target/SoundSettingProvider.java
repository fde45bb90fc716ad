package com.cydalin.mobilego.daemon.target;

/**
 * The device's ringtone and sound settings.
 */
public interface SoundSettingProvider {
    ITarget.RingtoneSettings getSoundsetting();

    void update(ITarget.RingtoneSettings settings);
}
