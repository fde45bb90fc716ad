/*
 * Writes an installed-app change as a packageadd or packageremove element that holds the package
 * name; unmarshal returns null.
 */
package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

public class PackageChangeConverter extends BaseConverter {
	
	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		return null;
	}

	@Override
	public boolean canConvert(Class paramClass) {
		return ITarget.TInstalledAppInfo.class.isAssignableFrom(paramClass);
	}

	@Override
	public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
		if (obj == null)
			return;

		ITarget.TInstalledAppInfo info = (ITarget.TInstalledAppInfo) obj;
		// isAdd picks the element name, so the receiver tells an install from a removal by the tag
		// rather than by a child; a null object writes nothing.
		if (info.isAdd) {
			writer.startNode("packageadd");
		} else {
			writer.startNode("packageremove");
		}
		writeNode("name", info.packageName, writer);
		writer.endNode();
	}
}
