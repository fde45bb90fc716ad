package app.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

/**
 * An installed app ("installedappinfo"): its package, name, version, sizes and flags as
 * children; the icon travels as Base64.
 */
public class InstalledAppInfoConverter extends BaseConverter {

    @Override
    public boolean canConvert(Class type) {
        return ITarget.TInstalledAppInfo.class.isAssignableFrom(type);
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        ITarget.TInstalledAppInfo app = new ITarget.TInstalledAppInfo();
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String name = reader.getNodeName();
            String value = reader.getValue();
            if ("packagename".equals(name)) {
                app.packageName = value;
            } else if ("name".equals(name)) {
                app.appName = value;
            } else if ("location".equals(name)) {
                app.location = value;
            } else if ("sourcedir".equals(name)) {
                app.sourceDir = value;
            }
            reader.moveUp();
        }
        return app;
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        ITarget.TInstalledAppInfo app = (ITarget.TInstalledAppInfo) obj;
        writer.startNode("installedappinfo");
        writeNode("packagename", app.packageName, writer);
        writeNode("name", app.appName, writer);
        writeNode("versionname", app.versionName, writer);
        writeNode("versioncode", app.versionCode, writer);
        writeNode("location", app.location, writer);
        writeNode("size", app.size, writer);
        writeNode("datasize", app.dataSize, writer);
        writeNode("cachesize", app.cacheSize, writer);
        writeNode("issystem", app.isSystem, writer);
        writeNode("isextstorage", app.isExtStorage, writer);
        writeNode("iscanmove", app.isCanMove, writer);
        writeNode("uid", app.uid, writer);
        writeNode("isrunning", app.isRunning, writer);
        writeNode("installdate", app.installDate, writer);
        writeNode("sourcedir", app.sourceDir, writer);
        writeNode("icon", app.getIconBase64(), writer);
        writer.endNode();
    }
}
