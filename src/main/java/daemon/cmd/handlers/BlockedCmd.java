/*
 * Serves the blocked-numbers target for the command daemon. A plain command lists every blocked
 * entry. Actions take the namespace's first target as a phone number to add or remove, or clear
 * the whole list when no target is given. A successful branch replies and returns at once; a
 * failed add or remove, or any other action, ends in an UnsupportedOperationException.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.TargetCollectionA;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.TargetOperations;

public class BlockedCmd extends BaseCmdTarget {
    public BlockedCmd(Context context) {
        super(context);
    }

    @Override
    public void handleCommand(ActionRequest req) {
        respondAll(req, getTargetType(), getBlockedProvider().getChildren());
    }

    @Override
    public void handleAction(ActionRequest req, NamespaceContext ns, Action action) {
        TargetOperations blocked = getBlockedProvider();
        ITarget.PhoneNumberInfo element = (ITarget.PhoneNumberInfo) ns.getFirstTarget();
        int affected = 0;
        switch (action) {
            case add:
                affected = blocked.insertTarget(element);
                // A successful add echoes the inserted number back in the reply.
                if (affected > 0) {
                    respondTarget(req, getTargetType(), element);
                    return;
                }
                break;
            case remove:
            // remove and del behave the same way.
            case del:
                // With no target in the namespace, every entry is deleted. Deleting zero rows, as
                // on an empty list, still counts as success and gets a reply with no payload.
                if (element == null) {
                    affected = blocked.deleteAll();
                    if (affected <= 0) {
                        respondNoParam(req, getTargetType());
                        return;
                    }
                } else {
                    affected = blocked.removeTarget(element);
                }
                // For a delete-all, element is null here, so the reply carries no number.
                if (affected > 0) {
                    respondTarget(req, getTargetType(), element);
                    return;
                }
                break;
        }
        // Reached only when affected is zero or below: a failed insert or removal, or an action
        // other than add, remove or del.
        if (affected <= 0) {
            throw new UnsupportedOperationException("set nothing");
        }
        respondNoParam(req, getTargetType());
    }

    @Override
    public TargetType getTargetType() {
        return TargetType.blocked;
    }

    public final TargetCollectionA getBlockedProvider() {
        return targetProvider.getBlockedProvider();
    }
}
