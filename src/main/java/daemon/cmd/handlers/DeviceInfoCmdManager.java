/*
 * Serves the deviceinfo target in two ways. The constructor registers two broadcast receivers that
 * push battery and screen changes to the command manager without being asked. handleCommand
 * answers requests according to the action in the request's namespace. length and maclength return
 * a BackupSummary built from the target providers' counts, root returns a fixed result through
 * sendRootResult, and screen returns the display rotation. Anything else, including an unresolved
 * action or an exception in those branches, gets the device info record. The receivers stay
 * registered until close unregisters them.
 */
package daemon.cmd.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.WindowManager;

import com.cydalin.common.klog.KLog;
import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.ActionElement;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.android.ScreenWakeHelper;
import com.cydalin.mobilego.daemon.util.ActionNotFoundException;

public class DeviceInfoCmdManager extends BaseCmdTarget {
    private Context context = null;
    /**
     * Last percentage string built by the battery receiver, for example "57%"; it is written from
     * onReceive and kept on the instance.
     */
    private String batteryLevel = null;

    private BroadcastReceiver batteryLowReceiver = null, screenReceiver = null;
    /**
     * Obtained once in the constructor so that handleCommand can read the default display's
     * rotation for the screen action.
     */
    private WindowManager win = null;
    public DeviceInfoCmdManager(Context context) {
        super(context);
        this.context = context;
        ScreenWakeHelper.setContext(context);
        win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // receiver of BATTERY
        batteryLowReceiver = new BroadcastReceiver() {
            // Last level reported, used to drop broadcasts that do not change it; because it
            // starts at 1, a first reading of 1 is dropped as well.
            private int oldLevel = 1;

            @Override
            public void onReceive(Context context, Intent intent) {
                ITarget.DeviceInfo2 info = null;

                info = new ITarget.DeviceInfo2();
                // The filter registers only these three actions, so one of these branches sets
                // batterystate for every broadcast this receiver gets.
                if (intent.getAction().equals(Intent.ACTION_BATTERY_LOW)) {
                    info.batterystate = ITarget.BatteryState.low;
                } else if (intent.getAction().equals(Intent.ACTION_BATTERY_OKAY)) {
                    info.batterystate = ITarget.BatteryState.ok;
                } else if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                    info.batterystate = ITarget.BatteryState.normal;
                }

                int rawlevel = intent.getIntExtra("level", 0);
                int level = rawlevel;
                // A missing or zero level extra is taken as one step below the last level and then
                // clamped at 0; for example, with oldLevel 57 a zero reading becomes 56 and is
                // reported.
                if (level == 0) {
                    level = oldLevel - 1;
                }
                if (level < 0) {
                    level = 0;
                }
                // Duplicates return before oldLevel moves, so two broadcasts that both read 57
                // give only one notification.
                if (level == oldLevel) {
                    return;
                }
                oldLevel = level;
                // Scale defaults to 100, and the percent uses integer division: level 150 on scale
                // 200 gives 150*100/200 = "75%", and 199 on 200 gives "99%".
                int batteryScale = intent.getIntExtra("scale", 100);
                info.batteryStatus = intent.getIntExtra("status", 1);
                batteryLevel = String.valueOf(level*100/batteryScale)+"%";
                info.batterylevel = batteryLevel;

                // status 5 is "full": only report it once the level reads 100%
                if (info.batteryStatus == 5 && !batteryLevel.equals("100%")) {
                    // oldLevel and batteryLevel are already updated at this point, so a suppressed
                    // full reading at 99 is not resent by a later broadcast that also reads 99.
                    return;
                }

                // Any exception from the notification is discarded, so the receiver returns
                // normally.
                try {
                    getCmdManager().notifyTarget(null, TargetType.battery,info, null);
                } catch (Exception e) {}
            }
        };

        screenReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                ITarget.DeviceInfo2 info = new ITarget.DeviceInfo2();
                // Actions are matched case-insensitively, and any other action sends nothing;
                // USER_PRESENT is reported as the percent state.
                if(action.equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
                    info.screenstate = ITarget.ScreenState.on;
                    getCmdManager().notifyTarget(null, TargetType.screen,info, null);
                } else if(action.equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {
                    info.screenstate = ITarget.ScreenState.off;
                    getCmdManager().notifyTarget(null, TargetType.screen,info, null);
                } else if(action.equalsIgnoreCase(Intent.ACTION_USER_PRESENT)) {
                    info.screenstate = ITarget.ScreenState.percent;
                    getCmdManager().notifyTarget(null, TargetType.screen,info, null);
                }
            }

        };


        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        batteryFilter.addAction(Intent.ACTION_BATTERY_LOW);
        batteryFilter.addAction(Intent.ACTION_BATTERY_OKAY);

        // The registerReceiver overload that takes a flags value exists from API 26 on; older
        // versions use the two-argument form.
        if(Build.VERSION.SDK_INT >= 26) {
            context.registerReceiver(batteryLowReceiver, batteryFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(batteryLowReceiver, batteryFilter);
        }

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // This is the same string as Intent.ACTION_USER_PRESENT, which the screen receiver
        // compares against.
        screenFilter.addAction("android.intent.action.USER_PRESENT");

        if(Build.VERSION.SDK_INT >= 26) {
            context.registerReceiver(screenReceiver, screenFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(screenReceiver, screenFilter);
        }
    }

    @Override
    public TargetType getTargetType() {
        return TargetType.deviceinfo;
    }

    @Override
    public void handleCommand(ActionRequest request) {
        try
        {
            NamespaceContext ns = (NamespaceContext) request.getNS();
            Action action = null;
            // If the action cannot be resolved it stays null, no branch below matches, and the
            // request is answered with device info.
            try {
                action = ns.getExeAction();
            } catch (ActionNotFoundException ex) {
                ex.printStackTrace();
            }

            // Full summary: the contact, message, call log, calendar and group counts are turned
            // into strings, while the app lists and media counts are stored as the providers
            // return them.
            if (action == Action.length) {
                ITarget.BackupSummary summary = new ITarget.BackupSummary();
                summary.contact = String.valueOf(targetProvider.getContactProvider()
                        .getCount());
                summary.sms = String.valueOf(targetProvider.getSMSProvider().getCount());
                summary.mms = String.valueOf(targetProvider.getSMSProvider().getMMSCount());
                summary.mmssize = String.valueOf(targetProvider.getSMSProvider().getMMSSize());
                summary.calllog = String.valueOf(targetProvider.getCallLogProvider().getCount());
                summary.event = String.valueOf(targetProvider.getCalendarProvider().getCount());
                summary.contactgroup = String.valueOf(targetProvider.getContactGroupProvider()
                        .getCount());
                summary.userApp = targetProvider.getInstalledAppInfoProvider().getAppsByType(true);
                summary.allApp = targetProvider.getInstalledAppInfoProvider().getAppsByType(false);
                summary.image = targetProvider.getImageProvider().getCount();
                summary.audio = targetProvider.getAudioProvider().getCount();
                summary.video = targetProvider.getVideoProvider().getCount();
                respondTarget(request, getTargetType(), summary);
                return;
            }

            // Reduced summary holding only the app lists and the image, audio and video counts;
            // the contact, message, call log and calendar fields are left unset.
            if (action == Action.maclength) {
                ITarget.BackupSummary summary = new ITarget.BackupSummary();
                summary.userApp = targetProvider.getInstalledAppInfoProvider().getAppsByType(true);
                summary.allApp = targetProvider.getInstalledAppInfoProvider().getAppsByType(false);
                summary.image = targetProvider.getImageProvider().getCount();
                summary.audio = targetProvider.getAudioProvider().getCount();
                summary.video = targetProvider.getVideoProvider().getCount();
                respondTarget(request, getTargetType(), summary);
                return;
            }

            // The Runnable is invoked directly with run(), so the root result is sent on the
            // calling thread before returning; it always reports 1 with no message.
            if(action == Action.root)
            {
                new Runnable(){
                    @Override
                    public void run() {
                        sendRootResult(request, getTargetType(),null,1);
                    }
                }.run();
                return;
            }

            if (action == Action.screen) {
                // The rotation is the default display's rotation constant, passed through
                // unchanged.
                int rotation = win.getDefaultDisplay().getRotation();
                ITarget.ScreenRotationInfo screenRotationInfo = new ITarget.ScreenRotationInfo();
                screenRotationInfo.screenRotation = rotation;
                respondTarget(request, getTargetType(), screenRotationInfo);
                return;
            }

        }
        catch (Exception ex)
        {
            // Any exception above is printed and control falls through to the device info reply,
            // so a failed summary request still gets an answer, but of the device info type.
            ex.printStackTrace();
        }
        ITarget.DeviceInfo2 deviceInfo = targetProvider.getDeviceInfoProvider().getDeviceInfo();
        respondTarget(request, getTargetType(), deviceInfo);
    }

    /**
     * Does nothing for any action; this target's requests are answered in handleCommand.
     */
    @Override
    public void handleAction(ActionRequest request, NamespaceContext ns, Action action) {
    }

    @Override
    public void close()
    {
        // Each field is nulled only after a successful unregister. A receiver that threw is tried
        // again on a later close, and a second close after success does nothing for it.
        if (batteryLowReceiver != null)
        {
            try
            {
                context.unregisterReceiver(batteryLowReceiver);
                batteryLowReceiver = null;
            }
            catch (IllegalArgumentException e)
            {
                KLog.e("unregisterReceiver exception= " + e.getLocalizedMessage());
            }
        }

        if (screenReceiver != null)
        {
            try
            {
                context.unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
            catch (IllegalArgumentException e)
            {
                KLog.e("unregisterReceiver exception= " + e.getLocalizedMessage());
            }
        }

        super.close();
    }

    /**
     * Wraps resid as a string in the element's root result and responds with the given message and
     * that element, passing null as the last argument.
     */
    public final void sendRootResult(ActionRequest request, TargetType target, String message,long resid)
    {
        ActionElement element = new ActionElement();
        element.setRootRes(String.valueOf(resid));
        getCmdManager().respond(request,target,message,element,null);
    }
}
