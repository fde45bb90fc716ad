/*
 * Maps a location record between XStream XML and ITarget.LocationInfo. Reading first lets
 * readIdState process the reader, then fills type, Latitude and Longitude from child elements with
 * exactly those case-sensitive names. Writing emits a location element with the id data followed
 * by type and both coordinates. canConvert accepts LocationInfo and any subclass.
 */
package app.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

public class LocationConverter extends BaseConverter {

	@Override
	public Object unmarshal(HierarchicalStreamReader r, UnmarshallingContext context) {
		ITarget.LocationInfo target = new ITarget.LocationInfo();
		readIdState(r, target);
		while (r.hasMoreChildren()) {
			r.moveDown();
			String nodeName = r.getNodeName();
			String value = r.getValue();
			// A value that fails to parse, such as abc for type, is dropped and the field keeps
			// whatever it already held; the loop then moves on.
			try {
				if ("type".equals(nodeName))
					target.type = Integer.parseInt(value);
				if ("Latitude".equals(nodeName))
					target.Latitude = Double.parseDouble(value);
				if ("Longitude".equals(nodeName))
					target.Longitude = Double.parseDouble(value);
			} catch (Exception le) {
			}
			r.moveUp();
		}
		return target;
	}

	@Override
	public boolean canConvert(Class type) {
		return ITarget.LocationInfo.class.isAssignableFrom(type);
	}

	@Override
	public void marshal(Object obj, HierarchicalStreamWriter w, MarshallingContext context) {
		ITarget.LocationInfo target = (ITarget.LocationInfo) obj;
		w.startNode("location");
		writeIdWithOldId(target, w);
		writeNode("type", target.type, w);
		writeNode("Latitude", target.Latitude, w);
		writeNode("Longitude", target.Longitude, w);
		w.endNode();
	}

}
