/*
 * Converts audio track records to and from an audio element that carries an id attribute. Marshal
 * writes many fields, while unmarshal restores only the id, title, path and the album and artist
 * id/name pairs.
 */
package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

public class AudioConverter extends BaseConverter {

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		ITarget.AudioInfo ne = new ITarget.AudioInfo();
		// The id comes from the element's own attribute, which is read before moving down into the
		// children.
		ne.setId(reader.getAttribute("id"));
		
		while (reader.hasMoreChildren()) {
			reader.moveDown();
			String node = reader.getNodeName();
			
			// The name child maps to title, matching how marshal writes title under name.
			if ("name".equals(node)) {
				ne.title = reader.getValue();
			} else if ("path".equals(node)) {
				ne.path = reader.getValue();
			} else if ("album".equals(node)) {
				// readIdName takes the id attribute and the text of the current child, which is
				// the same shape writeIdValue produces, so album and artist round-trip.
				ITarget.IdNamePair pair = readIdName(reader);
				ne.albumId = pair.id;
				ne.album = pair.name;
			} else if ("artist".equals(node)) {
				ITarget.IdNamePair pair = readIdName(reader);
				ne.artistId = pair.id;
				ne.artist = pair.name;
			}
			
			reader.moveUp();
		}
		
		return ne;
	}
	
	@Override
	public boolean canConvert(Class paramClass) {
		return ITarget.AudioInfo.class.isAssignableFrom(paramClass);
	}
	
	@Override
	public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
		ITarget.AudioInfo info = (ITarget.AudioInfo) obj;
		writer.startNode("audio");
		
		// Attributes must be added before any child node is started, so the id goes first.
		writer.addAttribute("id", info.getId());
		writeNode("name", info.title, writer);
		writeNode("path", info.path, writer);
		writeNode("size", info.size, writer);
        writeNode("filesize", info.fileSize, writer);
		writeNode("duration", info.duration, writer);
		writeNode("year", info.year, writer);
		writeNode("hasthumb", info.hasAlbumArt, writer);
		writeNode("genre", info.genre, writer);
		writeNode("mimetype", info.mimetype, writer);
		// writeIdValue omits the album or artist child unless both its id and its name are
		// non-null.
		writeIdValue(info.albumId, info.album, "album", writer);
		writeIdValue(info.artistId, info.artist, "artist", writer);
		writeNode("addtime", info.addtime, writer);
		writeNode("lastmodified", info.modifytime, writer);
		writer.endNode();
	}
	
}
