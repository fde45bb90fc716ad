/*
 * Serves the alarm clock target for the command daemon. A plain command replies with every child
 * of the alarm provider, and an action inserts the alarm that the namespace carries as its first
 * target. Add is the only action handled, so any other action leaves the count at zero and ends in
 * an exception instead of a reply.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.TargetCollection;
import com.cydalin.mobilego.daemon.target.TargetOperations;

public class AlarmClockCmd extends BaseCmdTarget {
    public AlarmClockCmd(Context context) {
        super(context);
    }

    @Override
    public void handleCommand(ActionRequest req) {
        respondAll(req, getTargetType(), getAlarmProvider().getChildren());
    }

    @Override
    public void handleAction(ActionRequest req, NamespaceContext ns, Action action) {
        TargetOperations operations = getAlarmProvider();
        ITarget.AlarmInfo element = (ITarget.AlarmInfo) ns.getFirstTarget();
        int affected = 0;
        switch (action) {
            case add:
                affected = operations.insertTarget(element);
                break;
        }
        // Throws when the insert reports no rows or when the action is not add; the reply is sent
        // only after a successful insert.
        if (affected <= 0) {
            throw new UnsupportedOperationException("set nothing");
        }
        respondTarget(req, getTargetType(), element);
    }

    @Override
    public TargetType getTargetType() {
        return TargetType.alarmclock;
    }

    public final TargetCollection getAlarmProvider() {
        return targetProvider.getAlarmClockProvider();
    }
}
