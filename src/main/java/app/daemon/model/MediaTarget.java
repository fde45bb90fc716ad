/*
 * Bundles what a media operation needs: a path and MIME type, the ActionRequest that started it, a
 * new id and media type, an artist name, and optional audio, video or photo details. All members
 * are plain getters and setters with no checks or conversions.
 */
package app.daemon.model;

import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.target.ITarget;

public class MediaTarget implements ITarget {

	private String path;
	private String mimeType;
	private ActionRequest cmd;
	/**
	 * Defaults to 0 until setNewId is called.
	 */
	private long newId;
	private String audio_artist;
	private String newMediaType;
	/**
	 * The three detail objects start null; nothing here ties them to the MIME type or stops more
	 * than one from being set.
	 */
	private AudioInfo audioInfo = null;
	private VideoInfo videoInfo = null;
	private PhotoInfo imageInfo = null;

	public MediaTarget() {
	}

	public String getAudioArtist() {
		return audio_artist;
	}

	public AudioInfo getAudioInfo() {
		return audioInfo;
	}

	public ActionRequest getCmd() {
		return cmd;
	}

	public PhotoInfo getImageInfo() {
		return imageInfo;
	}

	public String getMimeType() {
		return mimeType;
	}

	public long getNewId() {
		return newId;
	}

	public String getNewMediaType() {
		return newMediaType;
	}

	public String getPath() {
		return path;
	}

	public VideoInfo getVideoInfo() {
		return videoInfo;
	}

	public void setAudioArtist(String audioArtist) {
		this.audio_artist = audioArtist;
	}

	public void setAudioInfo(AudioInfo audioInfo) {
		this.audioInfo = audioInfo;
	}

	public void setCmd(ActionRequest cmd) {
		this.cmd = cmd;
	}

	public void setImageInfo(PhotoInfo image) {
		this.imageInfo = image;
	}

	public void setMimeType(String type) {
		this.mimeType = type;
	}

	public void setNewId(long newId) {
		this.newId = newId;
	}

	public void setNewMediaType(String mediaType) {
		this.newMediaType = mediaType;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setVideoInfo(VideoInfo videoInfo) {
		this.videoInfo = videoInfo;
	}

}
