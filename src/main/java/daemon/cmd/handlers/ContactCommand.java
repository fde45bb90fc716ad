/*
 * Serves contact commands through the contact provider. A plain command lists accounts, reports
 * the count, saves one contact, starts paged loading, or lists every contact. Actions add, update
 * or remove contacts. The sync action only changes the isReal flag passed to the provider's
 * listing calls. Paged results are answered through a CutCallback instead of a direct reply. In
 * the action handler, a non-positive provider result throws instead of replying.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionElement;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.AppListOperations;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.TargetOperations;
import com.cydalin.mobilego.daemon.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public class ContactCommand extends BaseCmdTarget {

	public ContactCommand(Context context) {
		super(context);
	}

	public final AppListOperations contactProvider() {
		return targetProvider.getContactProvider();
	}

	@Override
	public void handleCommand(final ActionRequest request) {
		AppListOperations provider = contactProvider();
		NamespaceContext ns = (NamespaceContext) request.getNS();
		TargetType targetType = ns.getTargetType();
		// Account requests return the provider's app list under the account type before any action
		// is checked.
		if (targetType == TargetType.account) {
			respondAll(request, TargetType.account, provider.getAppList());
			return;
		}

		// isReal is passed to both loadApps and getApps. Only sync clears it, and length returns
		// before it is ever used.
		boolean isReal = true;
		ActionElement actionEl = ns.getExeActionElement();
		if (actionEl != null) {
			Action action = actionEl.getExeAction();
			if (action != null) {
				switch (action) {
				case sync:
					isReal = false;
					break;
				case length: {
					int length = provider.getCount();
					respondLength(request, getTargetType(), length);
					return;
				}

				default:
					break;
				}
			}
		}
		// The do-while(false) body runs once, and each branch inside it returns, throws, or
		// replies at the bottom.
		do {
			ITarget.ContactInfo contact = (ITarget.ContactInfo) ns
					.getFirstTarget();
			AppLog.log("contact != null:" + (contact != null));
			if (contact != null) {
				// An icon id whose long value is -99 selects insertApp. Any other contact,
				// including one without an icon or id, goes to updateApp. The contact the provider
				// returns is the one echoed back.
				contact = contact.icon != null && contact.icon.getId() != null
						&& contact.icon.getId_long() == -99 ? provider
						.insertApp(contact) : provider.updateApp(contact);
				respondTarget(request, getTargetType(), contact);
				return;
			}

			String szParam = ns.getParam();
			if (szParam != null) {
				CutParam param = CutParam.parse(szParam);
				AppLog.log("param:" + param.toString());
				// A parameter whose getOneMax is zero or less is rejected with a RuntimeException
				// rather than falling back to the full list.
				if (param.getOneMax() > 0) {
					provider.loadApps(new CutCallback(request, param), isReal);
					return;
				}
				throw new RuntimeException("lose CutParam");
			}

			ITarget.ContactInfo[] contacts = provider.getApps(isReal);
			respondAll(request, getTargetType(), contacts);

		} while (false);

	}

	@Override
	public void handleAction(final ActionRequest request, final NamespaceContext ns,
			final Action action) {
		TargetOperations provider = contactProvider();
		ITarget.ContactInfo contact = (ITarget.ContactInfo) ns.getFirstTarget();
		int result = 0;
		switch (action) {

		case add: {
			result = provider.insertTarget(contact);
			if (result > 0) {
				contact = contact.buildChangeSet();
				respondTarget(request, getTargetType(), contact);
				return;
			}
			break;
		}

		case update: {
			result = provider.updateTarget(contact);
			if (result > 0) {
				// If the update succeeds but buildChangeSet returns null, the code falls through
				// to the plain reply at the end.
				contact = contact.buildChangeSet();
				if (contact != null) {
					respondTarget(request, getTargetType(), contact);
					return;
				}
			}
			break;
		}

		case remove: {
			// With no targets the whole contact set is deleted. Otherwise every target is cast to
			// ContactInfo, so a target of another type raises ClassCastException.
			ITarget[] contacts = ns.getTargets();
			List<ITarget.ContactInfo> contactList = new ArrayList<ITarget.ContactInfo>();
			if (contacts != null) {
				for (ITarget target : contacts) {
					contactList.add((ITarget.ContactInfo) target);
				}
			}
			ITarget.ContactInfo[] contactArray = contactList
					.toArray(new ITarget.ContactInfo[0]);
			if (contacts == null) {

				result = provider.deleteAll();
			} else {
				result = provider.removeTargets(contactArray);
			}

			break;
		}

		default:
			break;
		}

		// Unknown actions leave result at 0 and so throw here, as do failed adds, updates and
		// removes.
		if (result <= 0) {
			throw new UnsupportedOperationException("set nothing");
		}
		respondNoParam(request, getTargetType());

	}

	@Override
	public TargetType getTargetType() {
		return TargetType.contact;
	}

}
