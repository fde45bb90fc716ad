/*
 * Serves the calendar target for the command daemon. A plain command lists every event from the
 * calendar account provider. Actions use the namespace's first target as an event to insert or
 * remove, and a remove with no target clears every event. Every failure, and any action other than
 * add or remove, ends in an UnsupportedOperationException.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.CountableTarget;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.TargetOperations;

public class CalendarCmd extends BaseCmdTarget {
    public CalendarCmd(Context context) {
        super(context);
    }

    @Override
    public void handleCommand(ActionRequest req) {
        respondAll(req, getTargetType(), getCalendarProvider().getChildren());
    }

    @Override
    public void handleAction(ActionRequest req, NamespaceContext ns, Action action) {
        TargetOperations operations = getCalendarProvider();
        ITarget.CalendarEvent element = (ITarget.CalendarEvent) ns.getFirstTarget();
        int affected = 0;
        switch (action) {
            case remove:
                // Unlike the blocked and bookmark handlers, del is not handled here, and a clear
                // that deletes nothing is reported as an error, not as success.
                affected = element == null ? operations.deleteAll() : operations.removeTarget(element);
                break;
            case add:
                affected = operations.insertTarget(element);
                if (affected > 0) {
                    // A successful add replies with element.buildChangeSet(), not with the event
                    // itself.
                    respondTarget(req, getTargetType(), element.buildChangeSet());
                    return;
                }
                break;
        }
        if (affected <= 0) {
            throw new UnsupportedOperationException("set nothing");
        }
        // Reached only after a remove that affected at least one row; that reply carries no
        // payload.
        respondNoParam(req, getTargetType());
    }

    @Override
    public TargetType getTargetType() {
        return TargetType.calendar;
    }

    public final CountableTarget getCalendarProvider() {
        return targetProvider.getCalendarAccountProvider();
    }
}
