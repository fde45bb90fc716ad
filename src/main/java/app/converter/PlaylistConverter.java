package app.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

import java.util.ArrayList;

/**
 * A playlist ("playlist"): id and state attributes, a name, and "member" children that each
 * carry id/state attributes, the audio id and the order.
 */
public class PlaylistConverter extends BaseConverter {

    @Override
    public boolean canConvert(Class type) {
        return ITarget.ContactGroup.class.isAssignableFrom(type);
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        ITarget.ContactGroup list = new ITarget.ContactGroup();
        readIdState(reader, list);
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String name = reader.getNodeName();
            if ("name".equals(name)) {
                list.name = reader.getValue();
            } else if ("member".equals(name)) {
                ITarget.GroupMember member = new ITarget.GroupMember();
                readIdState(reader, member);
                while (reader.hasMoreChildren()) {
                    reader.moveDown();
                    if ("audioid".equals(reader.getNodeName())) {
                        member.audioId = reader.getValue();
                    } else if ("order".equals(reader.getNodeName())) {
                        member.order = reader.getValue();
                    }
                    reader.moveUp();
                }
                if (list.members == null) {
                    list.members = new ArrayList<>();
                }
                list.members.add(member);
            }
            reader.moveUp();
        }
        return list;
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        ITarget.ContactGroup list = (ITarget.ContactGroup) obj;
        writer.startNode("playlist");
        writeIds(list, writer);
        writeNode("name", list.name, writer);
        if (list.members != null) {
            for (ITarget.GroupMember member : list.members) {
                writer.startNode("member");
                writeIds(member, writer);
                writeNode("audioid", member.audioId, writer);
                writeNode("order", member.order, writer);
                writer.endNode();
            }
        }
        writer.endNode();
    }
}
