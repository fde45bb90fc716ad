package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

/**
 * Write-only: a returns null, so version info is never built from XML.
 */
public class VersionConverter extends BaseConverter {
    @Override
    public boolean b(Class cls) {
        return ITarget.VersionInfo.class.isAssignableFrom(cls);
    }

    @Override
    public void c(Object obj, HierarchicalStreamWriter writer, n5.g_2 context) {
        // The cast holds because b admits only VersionInfo and its subtypes.
        ITarget.VersionInfo versionInfo = (ITarget.VersionInfo) obj;
        writer.startNode("daemon");
        writeNode("versionname", versionInfo.versionName, writer);
        writeNode("versioncode", versionInfo.versionCode, writer);
        writer.endNode();
    }

    @Override
    public Object a(HierarchicalStreamReader reader, n5.h_2 context) {
        return null;
    }
}
