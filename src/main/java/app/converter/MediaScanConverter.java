/*
 * Writes media scan results in one of two forms. A single entry becomes an element named after its
 * type. A disk usage summary becomes a "trashinfo" or "sdcard" element with a child per storage
 * category. An entry carries its id and source as the "id" and "ns" attributes, and its name,
 * path, modification time and size as children. The storage helper matches the device info
 * converter's and gives each category length, size and the two path sizes. Reading is not
 * supported.
 */
package app.converter;

import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

public class MediaScanConverter extends BaseConverter {
    @Override
    public boolean canConvert(Class cls) {
        return ITarget.DiskEntry.class.isAssignableFrom(cls) || ITarget.DiskUsageSummary.class.isAssignableFrom(cls);
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        if (obj instanceof ITarget.DiskEntry) {
            ITarget.DiskEntry diskEntry = (ITarget.DiskEntry) obj;
            // The type code picks the element name. For example, a type of 2 opens an "audio"
            // element, and the attributes and children below go into that element.
            int i = diskEntry.type;
            if (i == 0) {
                writer.startNode("image");
            } else if (i == 1) {
                writer.startNode("video");
            } else if (i == 2) {
                writer.startNode("audio");
            } else if (i == 3) {
                writer.startNode("file");
            }
            writer.addAttribute("id", String.valueOf(diskEntry.id));
            writer.addAttribute("ns", diskEntry.source);
            writeNode("name", diskEntry.name, writer);
            writeNode("path", diskEntry.path, writer);
            writeNode("mtime", diskEntry.mtime, writer);
            writeNode("size", diskEntry.size, writer);
            writer.endNode();
        } else if (obj instanceof ITarget.DiskUsageSummary) {
            ITarget.DiskUsageSummary targetCategories = (ITarget.DiskUsageSummary) obj;
            // The trash flag only chooses the wrapper name; both wrappers hold the same four
            // categories.
            if (targetCategories.isTrash) {
                writer.startNode("trashinfo");
            } else {
                writer.startNode("sdcard");
            }
            writeStorageInfo(writer, targetCategories.image, "image");
            writeStorageInfo(writer, targetCategories.video, "video");
            writeStorageInfo(writer, targetCategories.audio, "audio");
            writeStorageInfo(writer, targetCategories.file, "file");
            writer.endNode();
        }
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        return null;
    }

    /**
     * A null category writes nothing, so a summary with only images set produces a wrapper with a
     * single "image" child.
     */
    private void writeStorageInfo(HierarchicalStreamWriter writer, ITarget.StorageUsage storageUsage, String tagName) {
        if (storageUsage != null) {
            writer.startNode(tagName);
            writeNode("length", String.valueOf(storageUsage.count), writer);
            writeNode("size", String.valueOf(storageUsage.totalSize), writer);
            writeNode("sdPathSize", String.valueOf(storageUsage.sdPathSize), writer);
            writeNode("sdextPathSize", String.valueOf(storageUsage.sdextPathSize), writer);
            writer.endNode();
        }
    }
}
