/*
 * Answers a daemon query with the version information from the daemon manager of the inherited
 * target provider. Actions are accepted but ignored.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget;

public class DaemonCommand extends BaseCmdTarget {

	public DaemonCommand(Context context) {
		super(context);
	}

	@Override
	public void handleCommand(ActionRequest request) {

		ITarget.AppVersionInfo versionInfo = targetProvider.getDaemonManager()
				.getVersionInfo();
		respondTarget(request, getTargetType(), versionInfo);
	}

	/**
	 * No action is handled, so an action sent to this target gets no response from this method.
	 */
	@Override
	public void handleAction(ActionRequest request, NamespaceContext ns, Action action) {

	}

	@Override
	public TargetType getTargetType() {
		return TargetType.daemon;
	}

}
