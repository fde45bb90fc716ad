/*
 * Listens for the "com.cydalin.statistics.recommend" broadcast from construction until close. On
 * each broadcast it reads a click count from the "statistics" SharedPreferences and forwards it to
 * the command manager as a statistics-target notification. It answers no commands or actions and
 * reports a null target type. The receiver is registered through the context passed to the
 * constructor, and only close unregisters it.
 */
package daemon.cmd.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget;

public class RecommendStatisticsCmd extends BaseCmdTarget {
    /**
     * Kept so that close unregisters through the same context the receiver was registered with.
     */
    private Context context;
    private BroadcastReceiver recommendReceiver = null;

    public RecommendStatisticsCmd(Context context) {
        super(context);
        this.context = context;
        recommendReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ITarget.RecommendInfo info = new ITarget.RecommendInfo();
                String action = intent.getAction();
                // The filter admits only this action; the check still compares the action without
                // regard to case.
                if (action.equalsIgnoreCase("com.cydalin.statistics.recommend")) {
                    SharedPreferences prefs = context.getSharedPreferences("statistics", 0);
                    // Takes the stored count, resets it to 0 and reports it plus one: a stored 4
                    // sends clickRecommend "5" and leaves 0 behind.
                    int recommend = prefs.getInt("recommend", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("recommend", 0);
                    // commit writes the reset synchronously, before the notification goes out.
                    editor.commit();
                    info.clickRecommend = String.valueOf(recommend + 1);
                    try {
                        // No request object is attached, so this is a push notification; any
                        // exception it throws is swallowed so onReceive itself never throws.
                        getCmdManager().notifyTarget(null, TargetType.statistics, info, null);
                    } catch (Exception e) {
                    }
                }
            }
        };
        IntentFilter recommendFilter = new IntentFilter();
        recommendFilter.addAction("com.cydalin.statistics.recommend");
        // On Android O and later the flagged overload is used with RECEIVER_EXPORTED; older
        // versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(recommendReceiver, recommendFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(recommendReceiver, recommendFilter);
        }
    }

    @Override
    public void handleCommand(ActionRequest resp) {
    }

    @Override
    public void handleAction(ActionRequest resp, NamespaceContext namespace, Action action) {
    }

    @Override
    public TargetType getTargetType() {
        return null;
    }

    @Override
    public void close() {
        // Clearing the field after unregistering makes a second close skip the unregister call; an
        // unregister failure is logged, and the field is cleared anyway.
        if (recommendReceiver != null) {
            try {
                context.unregisterReceiver(recommendReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            recommendReceiver = null;
        }
        super.close();
    }
}
