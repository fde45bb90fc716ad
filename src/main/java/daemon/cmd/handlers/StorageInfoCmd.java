/*
 * Reports storage state to the command daemon in two ways. A plain command replies with the
 * StorageInfo the provider returns, and actions are ignored. The constructor also registers a
 * receiver for media broadcasts, which pushes a StorageInfo holding only the new media state to
 * the command manager whenever a mounted, unmounted, shared or removed broadcast arrives. close
 * unregisters that receiver before the base cleanup runs.
 */
package daemon.cmd.handlers;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.cydalin.common.klog.KLog;
import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.util.AppLog;

public class StorageInfoCmd extends BaseCmdTarget {
    /**
     * Created as the object is built, before the constructor body registers it; close sets it to
     * null once it has been unregistered.
     */
    private StorageInfoReceiver receiver = new StorageInfoReceiver();

    public StorageInfoCmd(Context context) {
        super(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_SHARED);
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        // Media broadcasts carry a file URI as their data, and an IntentFilter with no data scheme
        // does not match intents that have data, so without this line none of these actions would
        // be delivered.
        intentFilter.addDataScheme(ContentResolver.SCHEME_FILE);
        // From Android O the receiver is registered with RECEIVER_EXPORTED; older versions use the
        // unflagged overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void handleCommand(ActionRequest req) {
        ITarget.StorageInfo target = targetProvider.getStorageInfoProvider().getStorageInfo();
        respondTarget(req, getTargetType(), target);
    }

    @Override
    public void handleAction(ActionRequest req, NamespaceContext ns, Action action) {
    }

    @Override
    public TargetType getTargetType() {
        return TargetType.storageinfo;
    }

    @Override // com.cydalin.mobilego.daemon.cmd.BaseCmdTarget
    public void close() {
        StorageInfoReceiver storageInfoReceiver = this.receiver;
        if (storageInfoReceiver != null) {
            try {
                // Unregisters through the context field inherited from BaseCmdTarget.
                this.context.unregisterReceiver(storageInfoReceiver);
                // Cleared only on success; if unregistering throws IllegalArgumentException, the
                // error is logged, the field keeps its value, and a later close tries again.
                this.receiver = null;
            } catch (IllegalArgumentException e) {
                KLog.e("unregisterReceiver exception= " + e.getLocalizedMessage());
            }
        }
        super.close();
    }

    public class StorageInfoReceiver extends BroadcastReceiver {
        public StorageInfoReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            ITarget.MediaState newState;
            String action = intent.getAction();
            // ACTION_MEDIA_EJECT is in the filter but has no branch, so it and any other action
            // stay at none and send no notification.
            newState = ITarget.MediaState.none;
            if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                newState = ITarget.MediaState.mounted;
            } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
                newState = ITarget.MediaState.unmounted;
            } else if (action.equals(Intent.ACTION_MEDIA_SHARED)) {
                newState = ITarget.MediaState.shared;
            } else if (action.equals(Intent.ACTION_MEDIA_REMOVED)) {
                newState = ITarget.MediaState.removed;
            }
            if (newState != ITarget.MediaState.none) {
                ITarget.StorageInfo newInfo = new ITarget.StorageInfo();
                newInfo.mediaState = newState;
                AppLog.info("StorageInfoCmdManager:Notify, media state:" + newState.toString());
                // Sent without a request as a push; mediaState is the only field set on the new
                // StorageInfo.
                getCmdManager().notifyTarget(null, StorageInfoCmd.this.getTargetType(), newInfo, null);
            }
        }
    }
}
