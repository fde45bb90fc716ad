/*
 * Writes a root-status record as a "daemonroot" element that holds a single "isroot" child with
 * the flag as text ("true" or "false"). Reading such an element back is not supported.
 */
package app.converter;

import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

public class DaemonRootConverter extends BaseConverter {
    @Override
    public boolean canConvert(Class cls) {
        return ITarget.DaemonRootInfo.class.isAssignableFrom(cls);
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        ITarget.DaemonRootInfo daemonRootInfo = (ITarget.DaemonRootInfo) obj;
        writer.startNode("daemonroot");
        writeNode("isroot", String.valueOf(daemonRootInfo.isDaemonGetRoot), writer);
        writer.endNode();
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // This is a write-only converter, so XStream gets null for any "daemonroot" element routed
        // here.
        return null;
    }
}
