/*
 * Handles the ftp target, and every request to it ends in an UnsupportedOperationException.
 * handleCommand and each handleAction case first call getFtpProvider, which returns null, and then
 * throw. add and create also read cmdPort and dataPort from the request's PortConfig and convert
 * them to int before throwing. Actions other than add, create, remove and terminate throw with
 * "set nothing".
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.FtpProvider;
import com.cydalin.mobilego.daemon.target.ITarget;

/**
 * Serves the ftp target; connection settings arrive as ITarget.PortConfig.
 */
public class FtpCmdManager extends BaseCmdTarget {

    private final String TAG = "FtpCmdManager";

    public FtpCmdManager(Context context) {
        super(context);
    }

    @Override
    public void handleCommand(ActionRequest request) {
        getFtpProvider();
        new ITarget.PortConfig();
        throw new UnsupportedOperationException("no ftp provider.");
    }

    @Override
    public void handleAction(ActionRequest request, NamespaceContext ns,
                             Action action) {

        switch (action) {
            case add:
            case create:
                // The first target must be a PortConfig: another type throws ClassCastException,
                // and a null target throws NullPointerException when its field is read below.
                ITarget.PortConfig config = (ITarget.PortConfig)ns.getFirstTarget();
                int cmdPort = Integer.valueOf(config.cmdPort);
                int dataPort = Integer.valueOf(config.dataPort);
                new StringBuilder().append("cmdPort: ").append(String.valueOf(cmdPort));
                new StringBuilder().append("dataPort: ").append(String.valueOf(dataPort));
                getFtpProvider();
                throw new UnsupportedOperationException("no ftp provider.");
            case remove:
            case terminate:
                getFtpProvider();
                throw new UnsupportedOperationException("no ftp provider.");
            default:
                throw new UnsupportedOperationException("set nothing");
        }
    }

    // Looks the provider up but always hands back null.
    public final FtpProvider getFtpProvider() {
        targetProvider.getFtpProvider();
        return null;
    }

    @Override
    public TargetType getTargetType() {
        return TargetType.ftp;
    }

}
