/*
 * Serves playlist requests by delegating to the playlist TargetContainer. handleCommand replies
 * with every child as a ContactGroup array. handleAction maps remove, add and update onto the
 * container's operations. It replies with the change set after a successful add or update, sends a
 * plain reply after a successful remove, and throws when the operation reports no effect.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.TargetContainer;
import com.cydalin.mobilego.daemon.target.TargetOperations;

public class PlaylistCommand extends BaseCmdTarget {

    public PlaylistCommand(Context cxt) {
        super(cxt);
    }

    @Override
    public void handleAction(ActionRequest request, NamespaceContext nsContext, Action action) {
        // Each operation returns a count, and only a count above zero is treated as success.
        int result = 0;
        TargetOperations ops = this.playlistProvider();
        ITarget.ContactGroup target = (ITarget.ContactGroup) nsContext.getFirstTarget();
        switch (action) {
            case remove: {
                // A remove with no target clears the whole playlist through deleteAll; with a
                // target, only that entry is removed.
                if (target == null) {
                    result = ops.deleteAll();
                } else {
                    result = ops.removeTarget(target);
                }
                break;
            }
            case add: {
                result = ops.insertTarget(target);
                // On success the reply carries target.buildChangeSet() and returns early, skipping
                // the generic reply below; for example, an insert returning 1 answers with the
                // change set.
                if (result > 0) {
                    ITarget.ContactGroup changeSet = target.buildChangeSet();
                    respondTarget(request, this.getTargetType(), changeSet);
                    return;
                }
                break;
            }
            case update: {
                result = ops.updateTarget(target);
                if (result > 0) {
                    ITarget.ContactGroup changeSet = target.buildChangeSet();
                    respondTarget(request, this.getTargetType(), changeSet);
                    return;
                }
                break;
            }
            default:
                break;
        }
        // Reached by remove, by a failed add or update, and by any other action. For example,
        // deleteAll returning 3 gives a plain reply, while an unhandled action leaves result at 0
        // and throws UnsupportedOperationException to the caller.
        if (result > 0) {
            respondNoParam(request, this.getTargetType());
        } else {
            throw new UnsupportedOperationException("set nothing");
        }
    }

    @Override
    public void handleCommand(ActionRequest req) {
        // The cast requires getChildren to return an actual ContactGroup[] at runtime; a plain
        // Object[] would throw ClassCastException.
        ITarget.ContactGroup[] list = (ITarget.ContactGroup[]) playlistProvider().getChildren();
        respondAll(req, this.getTargetType(), list);
    }

    @Override
    public TargetType getTargetType() {
        return TargetType.playlist;
    }

    public final TargetContainer playlistProvider() {
        return this.targetProvider.getPlaylistProvider();
    }
}
