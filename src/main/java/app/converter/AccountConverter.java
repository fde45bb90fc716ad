/*
 * Writes an account record's name, type, sync flag and label as an account element; unmarshal
 * returns null, and canConvert accepts the account info class and its subclasses.
 */
package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

public class AccountConverter extends BaseConverter {

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		return null;
	}

	@Override
	public boolean canConvert(Class paramClass) {
		return ITarget.AccountTypeInfo.class.isAssignableFrom(paramClass);
	}

	@Override
	public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
		// A null object writes nothing, not even an empty account element.
		if (obj == null)
			return;
		
		ITarget.AccountTypeInfo info = (ITarget.AccountTypeInfo) obj;
		writer.startNode("account");
		writeNode("name", info.name, writer);
		writeNode("type", info.type, writer);
		// String.valueOf yields true or false, which is never blank, so sync is always written,
		// while writeNode drops the other three children when they are null or blank.
		writeNode("sync", String.valueOf(info.shouldSync), writer);
		writeNode("label", info.label, writer);
		writer.endNode();
	}

}
