/*
 * Maps a blocked phone number record to and from a blocked element that carries id attributes plus
 * children for the original number and the E.164 number.
 */
package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

public class BlockedConverter extends BaseConverter {

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		ITarget.PhoneNumberInfo ne = new ITarget.PhoneNumberInfo();
		// Id and state are read from the element's attributes before its children; marshal writes
		// oldid and id but no state.
		readIdState(reader, ne);
		while (reader.hasMoreChildren()) {
			reader.moveDown();
			String node = reader.getNodeName();
			String value = reader.getValue();

			if ("originalnumber".equals(node)) {
				ne.original_number = value;
			}
			if ("enumber".equals(node)) {
				ne.e164_number = value;
			}

			reader.moveUp();
		}
		return ne;
	}

	@Override
	public boolean canConvert(Class paramClass) {
		return ITarget.PhoneNumberInfo.class.isAssignableFrom(paramClass);
	}

	@Override
	public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
		ITarget.PhoneNumberInfo info = (ITarget.PhoneNumberInfo) obj;
		writer.startNode("blocked");
		// Here oldid is added only when set, while id is added unconditionally.
		writeIdWithOldId(info, writer);
		writeNode("originalnumber", info.original_number, writer);
		writeNode("enumber", info.e164_number, writer);
		writer.endNode();

	}

}
