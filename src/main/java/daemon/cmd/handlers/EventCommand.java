/*
 * Serves calendar-event commands through the calendar provider, used both as a countable container
 * and as TargetOperations. A plain command returns the count, a paged load, or every event, and
 * actions add, update or remove events. Paged loading hands a CutCallback to the provider. This
 * method sends an empty array itself only when loadTargets returns false. Action results of zero
 * or less throw, and that includes unknown actions.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionElement;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.CountableTarget;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.TargetOperations;

public class EventCommand extends BaseCmdTarget {

	public EventCommand(Context context) {
		super(context);
	}

	private CountableTarget calendarProvider() {
		return targetProvider.getCalendarProvider();
	}

	@Override
	public void handleCommand(final ActionRequest request) {
		CountableTarget countable = calendarProvider();
		NamespaceContext ns = (NamespaceContext) request.getNS();
		ActionElement actionEl = ns.getExeActionElement();
		if (actionEl != null) {
			// Only length is answered here. Other actions continue to the paging and listing
			// logic.
			switch (actionEl.getExeAction()) {
			case length: {
				int length = countable.getCount();
				respondLength(request, getTargetType(), length);
				return;
			}

			default:
				break;
			}
		}

		do {
			String szParam = ns.getParam();
			if (szParam != null) {
				// A parameter whose getOneMax is zero or less is ignored and the full list is
				// returned, whereas the contact handler throws in that case.
				CutParam param = CutParam.parse(szParam);
				if (param.getOneMax() > 0) {
					// Paged loading; an empty list is sent when nothing could be loaded
					if (!countable
							.loadTargets(new CutCallback(request, param))) {
						respondAll(request, getTargetType(),
								new ITarget.CalendarEvent[0]);
					}
					return;
				}
			}
			// The cast works only if the children array is a CalendarEvent[] at runtime.
			ITarget.CalendarEvent[] events = (ITarget.CalendarEvent[]) countable.getChildren();
			respondAll(request, getTargetType(), events);
		} while (false);
	}

	@Override
	public void handleAction(final ActionRequest request, final NamespaceContext ns,
			final Action action) {
		TargetOperations provider = calendarProvider();
		ITarget.CalendarEvent event = (ITarget.CalendarEvent) ns.getFirstTarget();
		int result = 0;
		switch (action) {
		case add: {
			result = provider.insertTarget(event);
			if (result > 0) {
				event = event.buildChangeSet();
				respondTarget(request, getTargetType(), event);
				return;
			}

			break;
		}

		case update: {
			result = provider.updateTarget(event);
			break;
		}

		case remove: {
			// Without a target, remove clears all events.
			if (event == null) {
				result = provider.deleteAll();
			} else {
				result = provider.removeTarget(event);
			}
			break;
		}

		default:
			break;
		}

		// An update's result is checked only here. A positive result gets the plain reply, not the
		// updated event.
		if (result <= 0) {
			throw new UnsupportedOperationException("set nothing");
		}
		respondNoParam(request, getTargetType());

	}

	@Override
	public TargetType getTargetType() {
		return TargetType.event;
	}

}
