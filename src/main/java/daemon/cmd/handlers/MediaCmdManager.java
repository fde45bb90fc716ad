package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.ActionElement;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget.MediaFileInfo;
import com.cydalin.mobilego.daemon.target.ITarget.StorageUsage;
import com.cydalin.mobilego.daemon.target.RootContainer;

public abstract class MediaCmdManager extends BaseCmdTarget {
	
	public MediaCmdManager(Context context) {
		super(context);
	}

	public static class AudioCmdManager extends MediaCmdManager {

		
		public AudioCmdManager(Context context) {
			super(context);
		}
		
		@Override
		public TargetType getTargetType() {
			return TargetType.audio;
		}
		
		@Override
		public RootContainer getProvider() {
			return targetProvider.getAudioProvider();
		}

	}
	
	public static class ImageCmdManager extends MediaCmdManager {

		
		
		public ImageCmdManager(Context context) {
			super(context);
		}

		@Override
		public TargetType getTargetType() {
			return TargetType.image;
		}

		@Override
		public RootContainer getProvider() {
			return targetProvider.getImageProvider();
		}

	}
	
	public static class VideoCmdManager extends MediaCmdManager {

		

		public VideoCmdManager(Context context) {
			super(context);
		}

		@Override
		public TargetType getTargetType() {
			return TargetType.video;
		}

		@Override
		public RootContainer getProvider() {
			return targetProvider.getVideoProvider();
		}

	}
	
	
	@Override
	public void handleCommand(ActionRequest req) {
		RootContainer provider = getProvider();
		NamespaceContext ns = (NamespaceContext) req.getNS();
		ActionElement ae = ns.getExeActionElement();
		if (ae != null && ae.getExeAction() == Action.length) {
			StorageUsage total = provider.getCount();
			respondSize(req, getTargetType(), total.count, total.totalSize);
			return;
		}
		String extras = ns.getParam();
		boolean await = (extras != null);
		if (await) {
			CutParam cutParam = CutParam.parse(extras);
			if (cutParam.getOneMax() <= 0) {
				return;
			}
			CutCallback callback = new CutCallback(req, cutParam);
			provider.loadRoot(callback);
		} else {
			MediaFileInfo[] targets = provider.getRootEntries();
			respondAll(req, getTargetType(), targets);
		}
		
	}

	@Override
	public void handleAction(ActionRequest req, NamespaceContext ns, Action setAction) {
		RootContainer fileProvider = getProvider();
		MediaFileInfo target = (MediaFileInfo) ns.getFirstTarget();
		// Starts at 1, so a remove with no target on an empty store leaves it at 1 and still
		// answers success.
		int errorCode = 1;
	
		switch (setAction) {
			case update:
				errorCode = fileProvider.update(target);
				break;
			case remove:
		
				if (target != null) {
					errorCode = fileProvider.delete(target);

				} else {
					StorageUsage count = fileProvider.getCount();
					if (count.count > 0) {
						errorCode = fileProvider.deleteAll();
					}

				}
				break;
			// Any other action sets 0, which leads to the exception below.
			default:
				errorCode = 0;
				break;
		}
		
		if (errorCode <= 0) {
			throw new UnsupportedOperationException("set nothing");
		}

		respondNoParam(req, getTargetType());
	}

	@Override
	public abstract TargetType getTargetType();
	
	public abstract RootContainer getProvider();

}
