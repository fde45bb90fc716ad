package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

public class DaemonRootConverter extends BaseConverter {
    @Override
    public boolean b(Class cls) {
        return ITarget.DaemonRootInfo.class.isAssignableFrom(cls);
    }

    @Override
    public void c(Object obj, HierarchicalStreamWriter writer, n5.g_2 context) {
        ITarget.DaemonRootInfo daemonRootInfo = (ITarget.DaemonRootInfo) obj;
        writer.startNode("daemonroot");
        // The flag is written as its String.valueOf text. a returns null, so this element is
        // output only.
        writeNode("isroot", String.valueOf(daemonRootInfo.isDaemonGetRoot), writer);
        writer.endNode();
    }

    @Override
    public Object a(HierarchicalStreamReader reader, n5.h_2 context) {
        return null;
    }
}
