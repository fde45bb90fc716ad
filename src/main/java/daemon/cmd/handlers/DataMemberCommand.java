/*
 * Handles the members of a parent item group through the photo provider. A plain command with a
 * paging parameter loads thumbnails through a callback, and one without a parameter inserts the
 * target and echoes it back. An action deletes each target and replies with the groups whose items
 * changed. Any path that yields nothing throws UnsupportedOperationException instead of replying.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.PhotoOperations;

import java.util.ArrayList;

public class DataMemberCommand extends BaseCmdTarget {

	public DataMemberCommand(Context context) {
		super(context);
	}

	public final PhotoOperations dataMemberProvider() {
		return targetProvider.getDataMemberProvider();
	}

	@Override
	public void handleCommand(final ActionRequest request) {
		NamespaceContext ns = (NamespaceContext) request.getNS();
		ITarget.ParentItemGroup datamem = (ITarget.ParentItemGroup) ns.getFirstTarget();
		if (datamem != null) {
			PhotoOperations provider = dataMemberProvider();
			String szParam = ns.getParam();
			// A parameter means paging, and no parameter means the target is to be inserted.
			if (szParam != null) {
				// Paged loading without the time-count limit
				CutParam param = CutParam.parse(szParam);
				if (param.getOneMax() > 0) {
					CutCallback cutCall = new CutCallback(request, param);
					cutCall.limitMaxTimeCount = false;
					// A false return here, a getOneMax of zero or less, a missing target, or a
					// null insert result all reach the exception at the end.
					if (provider.loadThumbnail(datamem, cutCall)) {
						return;
					}
				}
			} else {
				datamem = provider.insertPhoto(datamem);
				if (datamem != null) {
					respondTarget(request, getTargetType(), datamem);
					return;
				}
			}
		}

		throw new UnsupportedOperationException("get nothing");
	}

	@Override
	public void handleAction(final ActionRequest request, final NamespaceContext ns,
			final Action action) {
		ITarget[] mems = ns.getTargets();
		ITarget.ParentItemGroup[] result = null;
		if (mems != null && mems.length > 0) {
			ArrayList<ITarget.ParentItemGroup> all = new ArrayList<ITarget.ParentItemGroup>(
					mems.length);
			PhotoOperations provider = dataMemberProvider();
			for (ITarget target : mems) {
				ITarget.ParentItemGroup dataMem = (ITarget.ParentItemGroup) target;
				provider.deletePhoto(dataMem);
				// Each group is deleted first, and its diffItems result is collected only when it
				// is not null.
				ITarget.ParentItemGroup change = dataMem.diffItems();
				if (change != null) {
					all.add(change);
				}
			}

			if (all.size() > 0) {
				result = all.toArray(new ITarget.ParentItemGroup[0]);
			}

			// If no group produced a change, result stays null, so respondAll receives null rather
			// than an empty array.
			respondAll(request, getTargetType(), result);
			return;
		}

		throw new UnsupportedOperationException("set nothing");
	}

	@Override
	public TargetType getTargetType() {
		return TargetType.datamember;
	}

}
