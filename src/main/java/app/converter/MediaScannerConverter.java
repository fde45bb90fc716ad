/*
 * Reads a media scan request, a path and a mime type, into a MediaTarget, and writes the scan
 * result as a mediascanner element. The result carries the path, mime type, new id and media type,
 * followed by extra children from whichever of the audio, video or image details matches that
 * media type.
 */
package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import app.daemon.model.MediaTarget;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

/**
 * MediaScannerConverter
 *
 */
public class MediaScannerConverter extends BaseConverter {

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // Fields absent from the XML keep whatever MediaTarget starts with.
        MediaTarget ht = new MediaTarget();
        // Only path and mimetype children are read; others are ignored, and a repeated child
        // overwrites the earlier value.
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String node = reader.getNodeName();
            String value = reader.getValue();

            if ("path".equals(node)) {
                ht.setPath(value);
            } else if ("mimetype".equals(node)) {
                ht.setMimeType(value);
            }

            reader.moveUp();
        }
        return ht;
    }

    @Override
    public boolean canConvert(Class paramClass) {
        return MediaTarget.class.isAssignableFrom(paramClass);
    }


    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        // A non-MediaTarget object fails the cast before startNode, so no element is opened.
        MediaTarget mediaTarget = (MediaTarget) obj;
        writer.startNode("mediascanner");
        try {
            writeNode("path", mediaTarget.getPath(), writer);
            writeNode("mimetype", mediaTarget.getMimeType(), writer);
            writeNode("id", String.valueOf(mediaTarget.getNewId()), writer);
            writeNode("mediatype", mediaTarget.getNewMediaType(), writer);
            // The media type is compared ignoring case against audio, video and images, and each
            // branch also needs its detail object; without a match only the four common children
            // are written.
            if ("audio".equalsIgnoreCase(mediaTarget.getNewMediaType()) && mediaTarget.getAudioInfo() != null) {
                writeNode("name", mediaTarget.getAudioInfo().title, writer);
                writeNode("size", mediaTarget.getAudioInfo().size, writer);
                // The track's own path is written after the target's path, so the element can hold
                // two path children; the video and image branches do the same.
                writeNode("path", mediaTarget.getAudioInfo().path, writer);
                writeNode("duration", mediaTarget.getAudioInfo().duration, writer);
                writeNode("addtime", mediaTarget.getAudioInfo().addtime, writer);
                writeNode("lastmodified", mediaTarget.getAudioInfo().modifytime, writer);
                writeNode("year", mediaTarget.getAudioInfo().year, writer);
                writeNode("hasthumb", mediaTarget.getAudioInfo().hasAlbumArt, writer);
                writeNode("genre", mediaTarget.getAudioInfo().genre, writer);
                writeNode("filesize", mediaTarget.getAudioInfo().fileSize, writer);
                writeIdValue(mediaTarget.getAudioInfo().albumId, mediaTarget.getAudioInfo().album, "album", writer);
                writeIdValue(mediaTarget.getAudioInfo().artistId, mediaTarget.getAudioInfo().artist, "artist", writer);
            } else if ("video".equalsIgnoreCase(mediaTarget.getNewMediaType()) && mediaTarget.getVideoInfo() != null) {
                writeNode("name", mediaTarget.getVideoInfo().title, writer);
                writeNode("path", mediaTarget.getVideoInfo().path, writer);
                // The bucket id and name become a folder child with an id attribute, written only
                // when both are non-null.
                writeIdValue(mediaTarget.getVideoInfo().bucketid, mediaTarget.getVideoInfo().bucketname, "folder", writer);
                writeNode("size", mediaTarget.getVideoInfo().size, writer);
                writeNode("filesize", mediaTarget.getVideoInfo().fileSize, writer);
                writeNode("duration", mediaTarget.getVideoInfo().duration, writer);
                // Video details add resolution, and image details add orientation and capture
                // time; neither appears in the other branches.
                writeNode("resolution", mediaTarget.getVideoInfo().resolution, writer);
                writeNode("addtime", mediaTarget.getVideoInfo().addtime, writer);
                writeNode("lastmodified", mediaTarget.getVideoInfo().modifytime, writer);

            } else if ("images".equalsIgnoreCase(mediaTarget.getNewMediaType()) && mediaTarget.getImageInfo() != null) {
                writeNode("name", mediaTarget.getImageInfo().title, writer);
                writeNode("path", mediaTarget.getImageInfo().path, writer);
                writeIdValue(mediaTarget.getImageInfo().bucketid, mediaTarget.getImageInfo().bucketname, "folder", writer);
                writeNode("orientation", mediaTarget.getImageInfo().orientation, writer);
                writeNode("size", mediaTarget.getImageInfo().size, writer);
                writeNode("filesize", mediaTarget.getImageInfo().fileSize, writer);
                writeNode("addtime", mediaTarget.getImageInfo().addtime, writer);
                writeNode("lastmodified", mediaTarget.getImageInfo().modifytime, writer);
                writeNode("capturetime", mediaTarget.getImageInfo().capturetime, writer);
            }
        } catch (Exception ex) {

        } finally {
            // This runs even after a swallowed exception. The
            // element is always closed and keeps the nodes written so far.
            writer.endNode();
        }
    }

}
