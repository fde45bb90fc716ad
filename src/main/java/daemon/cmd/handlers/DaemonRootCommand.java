/*
 * Answers a daemonroot query with the root information from the daemon-root manager of the
 * inherited target provider. The action handler does nothing.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget;

public class DaemonRootCommand extends BaseCmdTarget {

	public DaemonRootCommand(Context context) {
		super(context);
	}

	@Override
	public void handleCommand(ActionRequest request) {
		ITarget.DaemonRootInfo rootinfo = targetProvider.getDaemonRootManager()
				.getPhoneRoot();
		respondTarget(request, getTargetType(), rootinfo);
	}

	/**
	 * With no body, this method leaves any action on this target without a reply from this class.
	 */
	@Override
	public void handleAction(ActionRequest request, NamespaceContext ns, Action action) {

	}

	@Override
	public TargetType getTargetType() {
		return TargetType.daemonroot;
	}

}
