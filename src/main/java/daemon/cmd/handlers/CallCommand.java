/*
 * Handles call commands: a plain command gets an empty call reply, and an action either ends the
 * call or dials the number of the first namespace target. Every action, even an unknown one or a
 * dial with no number, ends in the same reply with no parameter.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.CallController;
import com.cydalin.mobilego.daemon.target.ITarget;

public class CallCommand extends BaseCmdTarget {

	public CallCommand(Context context) {
		super(context);
	}

	public final CallController callProvider() {
		return targetProvider.getCallProvider();
	}

	@Override
	public void handleCommand(ActionRequest request) {
		respondEmpty(request, TargetType.call);
	}

	@Override
	public void handleAction(ActionRequest request, NamespaceContext ns, Action action) {
		CallController provider = callProvider();
		// The first target can be null. Only the dial branch reads it, and it skips dialling in
		// that case.
		ITarget.NumberInfo call = (ITarget.NumberInfo) ns.getFirstTarget();
		switch (action) {
		case hangup: {
			provider.endCall();
			break;
		}

		case dial: {
			if (call != null) {
				provider.dialling(call.number);
			}
			break;
		}

		default:
			break;
		}

		respondNoParam(request, getTargetType());
	}

	@Override
	public TargetType getTargetType() {
		return TargetType.call;
	}

}
