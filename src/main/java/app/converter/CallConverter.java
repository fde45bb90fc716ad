package app.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

/**
 * A number to dial ("call" with a "number" child).
 */
public class CallConverter extends BaseConverter {

    @Override
    public boolean canConvert(Class type) {
        return ITarget.NumberInfo.class.isAssignableFrom(type);
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        ITarget.NumberInfo info = new ITarget.NumberInfo();
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            if ("number".equals(reader.getNodeName())) {
                info.number = reader.getValue();
            }
            reader.moveUp();
        }
        return info;
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        writer.startNode("call");
        writeNode("number", ((ITarget.NumberInfo) obj).number, writer);
        writer.endNode();
    }
}
