package daemon.cmd.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import cleaner.ProcessCleaner;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.ActionElement;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.AppManager;
import com.cydalin.mobilego.daemon.target.ITarget.StorageUsage;
import com.cydalin.mobilego.daemon.target.ITarget.TInstalledAppInfo;
import com.cydalin.mobilego.daemon.target.android.ScreenWakeHelper;
import com.cydalin.mobilego.daemon.util.AppLog;
import com.cydalin.mobilego.daemon.util.SystemPropertyReader;

public class InstalledAppInfoCmdManager extends BaseCmdTarget {
	public static final String MIUI_VERSION = "ro.miui.ui.version.name";
	public static final String MIUI_VERSION_NAME = "ro.build.version.incremental";
	
	private Context context;

	public InstalledAppInfoCmdManager(Context context) {
		super(context);
		this.context = context;
		initBrodcast();
	}

	private BroadcastReceiver installReceiver = null;

	private void initBrodcast() {

		installReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The data string has the form "package:<name>", so everything after the last
				// colon is kept; "package:com.example.app" gives "com.example.app".
				String packageName = intent.getDataString();
				if (packageName == null)
					return;
				TInstalledAppInfo appInfo = new TInstalledAppInfo();
				appInfo.packageName = (packageName.substring(packageName.lastIndexOf(":") + 1));
				
				// Added and removed packages are pushed as events with no XML and no binary
				// payload. Any other action is ignored.
				try {
					if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
						appInfo.isAdd = true;
						getCmdManager().notifyTarget(
								null, // no XML
								TargetType.packageadd, 
								appInfo, 
								null // no binaries
								);
					} else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
						appInfo.isAdd = false;
						getCmdManager().notifyTarget(
								null, // no XML
								TargetType.packageremove, 
								appInfo, 
								null // no binaries
								);
					}
				} catch (Exception e) {
					// failures while notifying are ignored
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a "package:" data URI, and without this scheme the filter would
		// match none of them.
		filter.addDataScheme("package");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			this.context.registerReceiver(installReceiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			this.context.registerReceiver(installReceiver, filter);
		}
	}

	@Override
	public void handleCommand(ActionRequest req) {
		AppManager installedAppInfoProvider = getInstalledAppInfoProvider();
		NamespaceContext ns = (NamespaceContext) req.getNS();
		ActionElement exeActionElement = ns.getExeActionElement();
		TInstalledAppInfo target = (TInstalledAppInfo) ns.getFirstTarget();

		Action exeAction = exeActionElement == null ? null : exeActionElement.getExeAction();

		if (exeAction == Action.length) {
			StorageUsage au = installedAppInfoProvider.getAppsByType(true);
			respondSize(req, getTargetType(), au.count, au.totalSize);
			return;
		} else if (exeAction == Action.prop) {
			// The screen is woken only when the check reports false.
			boolean present = installedAppInfoProvider.isAllowUnMarket(true);
			if (!present) {
				ScreenWakeHelper.wakeUpScreen();
			}
			replyAllowUnMarket(req, present);
			return;
		} else if (exeAction == Action.exist) {
			boolean appExist = installedAppInfoProvider.isAppInstalled(target.packageName);
			// When the package is not found, no answer is sent here and the request falls through
			// to the per-target query below.
			if (appExist) {
				replyAppExist(req, appExist);
				return;
			}
		} else if (exeAction == Action.smsapp) {
			target = installedAppInfoProvider.getDefaultSmsApp();
			respondTarget(req, getTargetType(), target);
			return;
		} else if (exeAction == Action.runningapp) {
			target = installedAppInfoProvider.getRunningApp();
			respondTarget(req, getTargetType(), target);
			return;
		} else if (exeAction == Action.bootapp) {
			TInstalledAppInfo[] targets = installedAppInfoProvider.getBootApp();
			respondAll(req, getTargetType(), targets);
			return;
		} else if (exeAction == Action.cacheapp) {
			TInstalledAppInfo[] targets = installedAppInfoProvider.getAllCacheInfoSync();
			respondAll(req, getTargetType(), targets);
			return;
		} else if (exeAction == Action.browserhistory) {
			int count = installedAppInfoProvider.getBrowserhistoryCount();
			replyBrowserCount(req, String.valueOf(count));
			return;
		} else if (exeAction == Action.process) {
			String process = ProcessCleaner.getInstance(context).getProcessPropo();
			replyAppProcess(req, process);
			return;
		} else if (exeAction == Action.killprocess) {
			String process = ProcessCleaner.getInstance(context).getClearPercent();
			replyAppProcess(req, process);
			return;
		} else if (exeAction == Action.browser) {
			TInstalledAppInfo[] targets = installedAppInfoProvider.getBrowserInfo();
			respondAll(req, getTargetType(), targets);
			return;
		}
		// With targets given, only the first target is used, for either the thumbnail update or
		// the query.
		if (ns.getTargets() != null && ns.getTargets().length > 0) {
			if (exeAction == Action.thumbnail) {
				TInstalledAppInfo newTarget = installedAppInfoProvider.updateAppInfo(
						(TInstalledAppInfo) ns.getFirstTarget());
				respondTarget(req, getTargetType(), newTarget);
				
				
			} else {
				TInstalledAppInfo targetQuary = installedAppInfoProvider.queryAppInfo(
					(TInstalledAppInfo) ns.getFirstTarget(), true);

				respondTarget(req, getTargetType(), targetQuary);
			}

		} else {

			// With no target, the whole list is answered. isCurrent defaults to false when no exec
			// element is present.
			boolean isCurrent = (exeActionElement == null) ? false : exeActionElement.isCurrent();

			String extras = ns.getParam();
			TInstalledAppInfo[] targets;
			// When a parameter string is present, the provider loads asynchronously and
			// CutCallback answers the request. Otherwise the whole array is sent in one
			// respondAll.
			boolean await = (extras != null);
			if (await) {
				CutParam cutParam = CutParam.parse(extras);
				// A non-positive getOneMax returns without sending any response.
				if (cutParam.getOneMax() <= 0) {
					return;
				}
				CutCallback callback = new CutCallback(req, cutParam);
				installedAppInfoProvider.loadAppInfos(isCurrent, callback);

			} else {
				targets = installedAppInfoProvider.getAppInfos(isCurrent);
				respondAll(req, getTargetType(), targets);
			}
		}
	}

	@Override
	public void handleAction(ActionRequest req, NamespaceContext ns, Action setAction) {

		AppManager installedAppInfoProvider = getInstalledAppInfoProvider();
		int error = 0;
		TInstalledAppInfo target = (TInstalledAppInfo) ns.getFirstTarget();
		if (target == null && setAction != Action.cacheapp && setAction != Action.browserhistory) {
			throw new IllegalArgumentException("no installedappinfo target.");
		}
		
		// location defaults to 0 when the target gives none. Integer.valueOf throws
		// NumberFormatException on a non-numeric string.
		int location = 0;
		if (setAction != Action.cacheapp && setAction != Action.browserhistory && target.location != null) {
			location = Integer.valueOf(target.location);
		}
		switch (setAction) {
		case add:
		case update:
			error = installedAppInfoProvider.installApp(target.sourceDir, location);
			// Only negative results are logged, but any non-zero result is still reported as an
			// error below.
			if (error < 0) {
				AppLog.error("InstalledAppInfoCmd:reponseSet add/update failed.");
			}
			break;
		case remove:
			error = installedAppInfoProvider.uninstallApp(target.packageName);
			if (error < 0) {
				AppLog.error("InstalledAppInfoCmd:reponseSet remove failed.");
			}
			break;
		case kill:
			error = installedAppInfoProvider.stopApp(target.packageName);
			break;
		case app2sd:			
			error = installedAppInfoProvider.moveAppTo(target.packageName, location);
			if (error < 0) {
				AppLog.error("InstalledAppInfoCmd:reponseSet app2sd failed.");
			}
			break;
		case smsapp:
			ScreenWakeHelper.wakeUpScreen();
			// "mi 10" devices on QJBCNXM builds are reported as failed without opening anything
			String model = android.os.Build.MODEL;
			String miuiVerName =  new SystemPropertyReader().read(MIUI_VERSION);
			String miuiVerIncreName = new SystemPropertyReader().read(MIUI_VERSION_NAME);
			AppLog.debug("model:"+ model +" MIUI_VERSION:"+miuiVerName+" MIUI_VERSION_NAME:"+miuiVerIncreName);
			
			String miuiVersionIncremental = new SystemPropertyReader().read("ro.build.version.incremental");
			if ("mi 10".equalsIgnoreCase(model.toLowerCase()) && !TextUtils.isEmpty(miuiVersionIncremental) && miuiVersionIncremental.contains("QJBCNXM")) {
				// A non-zero code makes the request fail through respondError below, and the
				// default SMS app is not changed.
				error = 1;
				break;
			}
			error = installedAppInfoProvider.setDefaultSmsApp(target.packageName);
			break;
		case appjump:
			error = installedAppInfoProvider.jumpToApp(target.packageName);
			break;
		case clearappdata:
			error = installedAppInfoProvider.clearAppData(target.packageName);
			break;
		case bootapp:
			error = installedAppInfoProvider.setBootApp(target.packageName);
			break;
		case cacheapp:
			error = installedAppInfoProvider.clearAllCache();
			break;
		case browserhistory:
			error = installedAppInfoProvider.clearBrowserHistory();
			break;	
		default:
			// Any action not listed here is answered as error -1.
			error = -1;
			break;
		}

		if (error != 0) {
			getCmdManager().sendErrorCode(req, error, installedAppInfoProvider.getErrorMsg(error));
		} else {
			respondNoParam(req, getTargetType());
		}
	}

	@Override
	public void close() {
		if (installReceiver != null) {
			// Clearing the field stops a second close from unregistering again, which would throw
			// IllegalArgumentException.
			context.unregisterReceiver(installReceiver);
			installReceiver = null;
		}

		super.close();
	}

	@Override
	public TargetType getTargetType() {
		return TargetType.installedappinfo;
	}

	public final AppManager getInstalledAppInfoProvider() {
		return targetProvider.getInstalledAppInfoProvider();
	}

	public void replyAllowUnMarket(ActionRequest req, boolean present) {
		ActionElement ae = new ActionElement();
		ae.setAllowUnMarket(String.valueOf(present));
		getCmdManager().respond(req, null, null, ae, null);
	}

	public void replyAppExist(ActionRequest req, boolean appExist) {
		ActionElement ae = new ActionElement();
		ae.setAppExist(String.valueOf(appExist));
		getCmdManager().respond(req, null, null, ae, null);
	}

	public void replyBrowserCount(ActionRequest req, String count) {
		ActionElement ae = new ActionElement();
		ae.setBrowserCount(count);
		getCmdManager().respond(req, null, null, ae, null);
	}

	public void replyAppProcess(ActionRequest req, String process) {
		ActionElement ae = new ActionElement();
		ae.setAppProcess(process);
		getCmdManager().respond(req, null, null, ae, null);
	}

}
