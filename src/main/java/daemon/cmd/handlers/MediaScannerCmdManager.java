package daemon.cmd.handlers;

import android.content.ContentUris;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.cydalin.common.klog.KLog;
import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.ITarget.AudioInfo;
import com.cydalin.mobilego.daemon.target.ITarget.PhotoInfo;
import com.cydalin.mobilego.daemon.target.ITarget.VideoInfo;
import com.cydalin.mobilego.daemon.util.AppLog;

import app.daemon.model.MediaTarget;

import java.util.HashMap;
import java.util.Map;

public class MediaScannerCmdManager extends BaseCmdTarget {
	private static final String TAG = "MediaScannerCmdManager";
	
	public MediaScannerCmdManager(Context context) {
		super(context);
	}

	@Override
	public void handleCommand(ActionRequest action) {
		NamespaceContext ns = (NamespaceContext) action.getNS();
		ITarget[] files = ns.getTargets();
		
		if (files != null ) {
			Map<String, MediaTarget> filesMap = new HashMap<String, MediaTarget>();
			for (int i = 0; i < files.length; i++) {
				MediaTarget file = (MediaTarget) files[i];
				// Each file keeps its own request so the scan callback can answer it later.
				file.setCmd(action);
				// Only the first target for a path is kept, so duplicates of a path get no
				// response of their own.
				if (!filesMap.containsKey(file.getPath())) {
					filesMap.put(file.getPath(), file);
				}
			}
			
			KLog.i(TAG, new Object[]{"MediaScannerConnection="+filesMap.keySet().toString()});
			try {
				final Map<String, MediaTarget> targetMap = filesMap;
				String[] paths = filesMap.keySet().toArray(new String[]{});
				MediaScannerConnection.scanFile(context, paths, null, new ScanCompletedListener(paths) {
					@Override
					public void onScanCompleted(String path, Uri uri) {
						try {
							// If the reported path is not an exact key, the path at the current
							// callback count is tried instead. That only matches when callbacks
							// arrive in request order.
							MediaTarget file = targetMap.get(path);
							if (file == null) {
								file = targetMap.get(paths[index]);
							}
							if (file != null) {
								if (uri == null) {
									// A null URI means the file was not added to the media store,
									// and the request gets an empty answer.
									respondEmpty(file.getCmd(), getTargetType());
								} else {
									fillMediaInfo(file, uri);
								}
							}
						} catch (Exception ex) {
							AppLog.error("MediaScaner:"+ex.toString());
						} finally {
							// Advanced in finally so the fallback index stays in step even when
							// handling a path throws.
							index++;
						}
					}
				});
			} catch (Exception ex) {
				AppLog.error("FileCmdManager:"+ex.toString());
			}
		}
		
	}

	/**
	 * Holds the requested paths and a count of completed callbacks for the fallback lookup above.
	 */
	private abstract class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener{
		public int index = 0;
		public String[] paths;
		public ScanCompletedListener(String[] paths) {
			this.paths = paths;
		}
	}
	@Override
	public void handleAction(ActionRequest cmd, NamespaceContext ns, Action setAction) {
		
	
	}

	@Override
	public TargetType getTargetType() {
		return TargetType.mediascanner;
	}


	public final void fillMediaInfo(MediaTarget target, Uri uri) {
		if (uri == null) {
			return;
		}
		// parseId reads the last path segment, so for "/external/audio/media/42" the new id is 42.
		target.setNewId(ContentUris.parseId(uri));
		// Splitting "/external/audio/media/42" gives ["", "external", "audio", "media", "42"], so
		// index 2 holds the media type. Shorter paths skip the type-specific fill.
		String[] arr = uri.getPath().split("/");
		if (arr.length > 3) {
			target.setNewMediaType(arr[2]);
			//根据媒体类型填充信息
			if ("audio".equalsIgnoreCase(target.getNewMediaType())) {
				AudioInfo info = this.targetProvider.getAudioProvider().getAudioInfo(uri);
				if (info != null) {
					target.setAudioInfo(info);
				}
			} else if (target.getNewMediaType().equalsIgnoreCase("video")) {
				VideoInfo info = this.targetProvider.getVideoProvider().getVideoInfo(uri);
				if (info != null) {
					target.setVideoInfo(info);
				}
			} else if (target.getNewMediaType().equalsIgnoreCase("images")) {
				PhotoInfo info = this.targetProvider.getImageProvider().getMediaRoot(uri);
				if (info != null) {
					target.setImageInfo(info);
				}
			}
		}
		target.setPath(null);
		// The target is answered whether or not type-specific info was found.
		respondTarget(target.getCmd(), getTargetType(), target);
	}
}
