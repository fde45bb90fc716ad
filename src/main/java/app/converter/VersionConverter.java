/*
 * Writes the app's version as a "daemon" element with "versionname" and "versioncode" children.
 */
package app.converter;

import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

public class VersionConverter extends BaseConverter {
    @Override
    public boolean canConvert(Class cls) {
        return ITarget.AppVersionInfo.class.isAssignableFrom(cls);
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        ITarget.AppVersionInfo versionInfo = (ITarget.AppVersionInfo) obj;
        writer.startNode("daemon");
        writeNode("versionname", versionInfo.versionName, writer);
        writeNode("versioncode", versionInfo.versionCode, writer);
        writer.endNode();
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // XStream gets null for any "daemon" element sent here, so version data only flows
        // outward.
        return null;
    }
}
