/*
 * Runs on a java.util.Timer thread, posting the activity's shared seek-update Runnable to seekBar2
 * each tick, and cancels the timer once the activity is finishing or unbound.
 */
package com.cydalin.pre2recoveryimpl.ui.activity

import java.util.TimerTask

class PreviewAudioTimerTask(
    private val activity: PreviewAudioActivity
) : TimerTask() {

    override fun run() {
        val binding = activity.currentBinding()
        if (activity.isFinishing || binding == null) {
            activity.cancelSeekTimer()
            return
        }
        binding.seekBar2.post(activity.ensureDurationAction())
    }
}
