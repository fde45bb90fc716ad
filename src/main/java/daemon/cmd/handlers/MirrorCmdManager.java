package daemon.cmd.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.cydalin.common.klog.KLog;
import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget.DisplaySettings;
import com.cydalin.mobilego.daemon.target.WakeLockController;
import com.cydalin.mobilego.daemon.util.ActionNotFoundException;

public class MirrorCmdManager extends BaseCmdTarget {

	private static final String TAG = "MobileGoMirror";
	private UsbStateReceiver mUsbReceiver = null;
	private Context mContext = null;
	public MirrorCmdManager(Context context) {
		super(context);
		mContext = context;

		mUsbReceiver = new UsbStateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.hardware.usb.action.USB_STATE");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The receiver is registered for the object's lifetime and must be unregistered in
			// close.
			mContext.registerReceiver(mUsbReceiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			mContext.registerReceiver(mUsbReceiver, filter);
		}
	}

	@Override
	public void handleCommand(ActionRequest req) throws ActionNotFoundException {
		NamespaceContext ns = (NamespaceContext) req.getNS();
		Action action = ns.getExeAction();
		
		getMirrorProvider();
	}

	@Override
	public void handleAction(ActionRequest req, NamespaceContext ns, Action setAction) {
		// Only the first target is read. Actions other than the two below send no response.
		DisplaySettings target = (DisplaySettings) ns.getFirstTarget();

		WakeLockController wakeLockController = getMirrorProvider();
		if (setAction == Action.set_screen_always_light) {
			wakeLockController.setScreenWakeLock(target.getScreenAlwaysLightFlag());		

			respondNoParam(req, getTargetType());
		} else if (setAction == Action.adjust_screen_brightness) {
			wakeLockController.setKeepScreenOn(target.getAdjustScreenBrightnessFlag());

			respondNoParam(req, getTargetType());
		}
	}

	@Override
	public void close() {
		
		// The unregister is wrapped because unregistering a receiver that is not registered throws
		// IllegalArgumentException. In that case the field stays set.
		if (mUsbReceiver != null) {
			try {
			  mContext.unregisterReceiver(mUsbReceiver);
			  mUsbReceiver = null;
			} catch (IllegalArgumentException e) {
				KLog.e("unregisterReceiver exception= " + e.getLocalizedMessage());
			}
		}

		// Both screen flags are reset on close so the screen is not left held on.
		WakeLockController provider = getMirrorProvider();
		provider.setKeepScreenOn(false);
		provider.setScreenWakeLock(false);

		super.close();
	}

	public class UsbStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("android.hardware.usb.action.USB_STATE")) {
				Bundle extras = intent.getExtras();
				// getBoolean returns false when the extra is missing, which is treated as a
				// disconnect.
				Boolean connected = extras.getBoolean("connected");
				// On USB disconnect, both screen flags are released so the screen does not stay
				// on.
				if (!connected) {
					WakeLockController provider = getMirrorProvider();
					if (provider != null) {
						provider.setKeepScreenOn(false);
						provider.setScreenWakeLock(false);
					}
				}

			}
		
		}
		
	}


	@Override
	public TargetType getTargetType() {
		return TargetType.mirror;
	}

	public WakeLockController getMirrorProvider() {
		// Returns null when no target provider is set; the USB receiver checks for this.
		if (targetProvider == null) return null;
		return targetProvider.getMirrorProvider();
	}
}
