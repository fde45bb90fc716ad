/*
 * Declares one accessor per device data area, such as calendar, contacts, SMS, calls, files,
 * media, storage and notifications, so code that needs a given area can ask one object for it.
 * Each accessor returns an interface type, and that declared type, not the method name, decides
 * which operations callers can reach. No implementation is given here, so whether a call returns a
 * shared object, a new one or null depends on the implementing class.
 */
package app.daemon.model;

import com.cydalin.mobilego.daemon.target.ThumbnailProvider;
import com.cydalin.mobilego.daemon.target.WakeLockController;
import com.cydalin.mobilego.daemon.target.NotifyProvider;
import com.cydalin.mobilego.daemon.target.TargetContainer;
import com.cydalin.mobilego.daemon.target.SmsOperations;
import com.cydalin.mobilego.daemon.target.VideoRootProvider;
import com.cydalin.mobilego.daemon.target.TargetCollectionA;
import com.cydalin.mobilego.daemon.target.SoundSettingProvider;
import com.cydalin.mobilego.daemon.target.TargetCollectionB;
import com.cydalin.mobilego.daemon.target.StorageInfoProvider;
import com.cydalin.mobilego.daemon.target.CountableTarget;
import com.cydalin.mobilego.daemon.target.TrashOperations;
import com.cydalin.mobilego.daemon.target.CallController;
import com.cydalin.mobilego.daemon.target.AudioRootProvider;
import com.cydalin.mobilego.daemon.target.CallLogOperations;
import com.cydalin.mobilego.daemon.target.PaperProvider;
import com.cydalin.mobilego.daemon.target.AppListOperations;
import com.cydalin.mobilego.daemon.target.CountableContainer;
import com.cydalin.mobilego.daemon.target.VersionInfoProvider;
import com.cydalin.mobilego.daemon.target.PhoneRootProvider;
import com.cydalin.mobilego.daemon.target.PhotoOperations;
import com.cydalin.mobilego.daemon.target.DeviceInfoProvider;
import com.cydalin.mobilego.daemon.target.FileIndexCache;
import com.cydalin.mobilego.daemon.target.FtpProvider;
import com.cydalin.mobilego.daemon.target.MediaRootProvider;
import com.cydalin.mobilego.daemon.target.BaseMediaThumbnail;
import com.cydalin.mobilego.daemon.target.AppManager;
import com.cydalin.mobilego.daemon.target.VersionTarget;
import com.cydalin.mobilego.daemon.target.FileProvider2;
import com.cydalin.mobilego.daemon.target.TargetCollection;
import com.cydalin.mobilego.daemon.target.android.MediaScannerProvider;

public interface TargetProviders {

	ThumbnailProvider getThumbnailProvider();

	/**
	 * getCalendarAccountProvider and getCalendarProvider share the CountableTarget type, so any
	 * code written against that type accepts either.
	 */
	CountableTarget getCalendarAccountProvider();

	CountableTarget getCalendarProvider();

	CountableContainer getContactGroupProvider();

	/**
	 * Typed as AppListOperations, so contact access through this accessor is limited to that
	 * interface's methods.
	 */
	AppListOperations getContactProvider();

	DeviceInfoProvider getDeviceInfoProvider();

	PhoneRootProvider getDaemonRootManager();

	VersionInfoProvider getDaemonManager();

	SmsOperations getSMSProvider();

	TargetCollection getAlarmClockProvider();

	CallController getCallProvider();

	CallLogOperations getCallLogProvider();

	FileProvider2 getFileProvider();

	PaperProvider getWallpaperProvider();

	MediaRootProvider getImageProvider();

	/**
	 * Typed as PhotoOperations, a different interface from the MediaRootProvider that
	 * getImageProvider returns, so the two accessors expose separate sets of operations.
	 */
	PhotoOperations getDataMemberProvider();

	VideoRootProvider getVideoProvider();

	AudioRootProvider getAudioProvider();

	FtpProvider getFtpProvider();

	TargetContainer getPlaylistProvider();

	WakeLockController getMirrorProvider();

	SoundSettingProvider getSoundsettingProvider();

	AppManager getInstalledAppInfoProvider();

	StorageInfoProvider getStorageInfoProvider();

	TrashOperations getTrashInfoProvider();

	VersionTarget getLocationProvider();

	NotifyProvider getNotifyProvider();

	TargetCollectionA getBlockedProvider();

	TargetCollectionB getBookmarkProvider();

	FileIndexCache getFileOffsetProvider();

	/**
	 * The only accessor whose type comes from the android subpackage of the target interfaces.
	 */
	MediaScannerProvider getMediaScannerProvider();

	BaseMediaThumbnail getImeProvider();

}
