/*
 * Serves contact-group commands. A plain command returns every child of the group container, and
 * actions add, update or remove groups through the same provider used as TargetOperations. Only a
 * successful add echoes the change set back. Other successes get a plain reply, and any
 * non-positive result, including one from an unknown action, throws.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.CountableContainer;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.TargetOperations;

public class ContactGroupCommand extends BaseCmdTarget {

	public ContactGroupCommand(Context context) {
		super(context);
	}

	public final CountableContainer contactGroupProvider() {
		return targetProvider.getContactGroupProvider();
	}

	@Override
	public void handleCommand(final ActionRequest request) {

		// The cast works only if the container's children array is a ContactNote[] at runtime.
		ITarget.ContactNote[] groups = (ITarget.ContactNote[]) contactGroupProvider()
				.getChildren();
		respondAll(request, getTargetType(), groups);
	}

	@Override
	public void handleAction(final ActionRequest request, final NamespaceContext ns,
			final Action action) {
		TargetOperations provider = contactGroupProvider();
		ITarget.ContactNote group = (ITarget.ContactNote) ns.getFirstTarget();
		int result = 0;
		switch (action) {
		case add: {
			result = provider.insertTarget(group);
			if (result > 0) {
				group = group.buildChangeSet();
				respondTarget(request, getTargetType(), group);
				return;
			}
			break;
		}

		case update: {
			result = provider.updateTarget(group);
			break;
		}

		case remove: {
			// A remove without a target deletes every group.
			if (group == null) {
				result = provider.deleteAll();
			} else {
				result = provider.removeTarget(group);
			}

			break;
		}

		default:
			break;
		}

		if (result <= 0) {
			throw new UnsupportedOperationException("set nothing");
		}
		respondNoParam(request, getTargetType());

	}

	@Override
	public TargetType getTargetType() {
		return TargetType.contactgroup;
	}

}
