/*
 * Writes a device info object's battery level, battery state and battery status as a batteryinfo
 * element; unmarshal returns null.
 */
package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

public class BatteryInfoConverter extends BaseConverter {

	
	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		return null;
	}

	@Override
	public boolean canConvert(Class paramClass) {
		return ITarget.DeviceInfo2.class.isAssignableFrom(paramClass);
	}

	@Override
	public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
		if(obj instanceof ITarget.DeviceInfo2){
			writer.startNode("batteryinfo");
			
			ITarget.DeviceInfo2 info = (ITarget.DeviceInfo2)obj;
			writeNode("batterylevel", info.batterylevel, writer);
			// The state is sent as its enum ordinal, so reordering the enum constants changes the
			// numbers the receiver sees.
			writeNode("batterystate",String.valueOf(info.batterystate.ordinal()), writer);
			writeNode("batterystatus",String.valueOf(info.batteryStatus), writer);
		}
		writer.endNode();

	}

}
