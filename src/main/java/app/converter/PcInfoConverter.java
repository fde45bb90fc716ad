/*
 * Reads a connected device's ip, name, sys, unique and type children into a ConnectedDevice;
 * canConvert accepts ConnectedDevice and its subclasses.
 */
package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

public class PcInfoConverter extends BaseConverter {

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		ITarget.ConnectedDevice info = new ITarget.ConnectedDevice();

		// Children may come in any order; unknown ones are skipped, and a repeated child
		// overwrites the earlier value.
		while (reader.hasMoreChildren()) {
			reader.moveDown();
			String node = reader.getNodeName();

			if ("ip".equals(node)) {
				info.ip = reader.getValue();
			} else if ("name".equals(node)) {
				info.name = reader.getValue();
			} else if ("sys".equals(node)) {
				info.sys = reader.getValue();
			} else if ("unique".equals(node)) {
				info.unique = reader.getValue();
			} else if ("type".equals(node)) {
				// type must be an integer: parseInt throws NumberFormatException on empty or other
				// text, which ends the read with no object returned.
				info.type = Integer.parseInt(reader.getValue());
			}
			reader.moveUp();
		}
		return info;
	}

	@Override
	public boolean canConvert(Class paramClass) {
		return ITarget.ConnectedDevice.class.isAssignableFrom(paramClass);
	}

	@Override
	public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
	}

}
