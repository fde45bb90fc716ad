/*
 * Stores details of a connected computer through PcInfoSaver and acknowledges the request. An add
 * action and a notify-type command each hand a ConnectedDevice target to PcInfoSaver.save, then
 * send a reply with no parameters.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.CmdType;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.impl.NotifyBody;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.util.AppLog;
import com.cydalin.mobilego.daemon.util.PcInfoSaver;

public class PcInfoCommand extends BaseCmdTarget {

    public PcInfoCommand(Context cxt) {
        super(cxt);
    }

    @Override
    public void handleAction(ActionRequest request, NamespaceContext nsContext, Action action) {
        // The first target is cast to ConnectedDevice, so a target of another type throws here;
        // actions other than add send no reply.
        ITarget.ConnectedDevice target = (ITarget.ConnectedDevice) nsContext.getFirstTarget();
        if (action == Action.add) {
            new PcInfoSaver(this.context).save(target);
            AppLog.log("pcinfo==" + target.sys);
            respondNoParam(request, this.getTargetType());
        }
    }

    @Override
    public void handleCommand(ActionRequest req) {
        // Commands of any other type are ignored and get no reply.
        if (req.getType() == CmdType.notify) {
            savePcInfo(req);
        }
    }

    @Override
    public TargetType getTargetType() {
        return TargetType.pcinfo;
    }

    public final void savePcInfo(ActionRequest req) {
        // A null target skips the save, and any exception from reading, casting or saving is
        // discarded. The reply below is sent either way, so the caller gets the same answer
        // whether or not anything was stored.
        try {
            ITarget targetInfo = ((NotifyBody) req.getNS()).getTarget();
            if (targetInfo != null) {
                ITarget.ConnectedDevice target = (ITarget.ConnectedDevice) targetInfo;
                new PcInfoSaver(this.context).save(target);
            }
        } catch (Exception e) {
        }
        respondNoParam(req, this.getTargetType());
    }
}
