package app.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.target.ITarget;

/**
 * An SMS ("sms") or a conversation ("thread"): id and state attributes, fields as children.
 * Reading builds the class the caller asks for.
 */
public class SmsConverter extends BaseConverter {

    @Override
    public boolean canConvert(Class type) {
        return ITarget.SmsMessage2.class.isAssignableFrom(type) || ITarget.ConversationInfo.class.isAssignableFrom(type);
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        if (context.getRequiredType() == ITarget.ConversationInfo.class) {
            ITarget.ConversationInfo thread = new ITarget.ConversationInfo();
            readIdState(reader, thread);
            while (reader.hasMoreChildren()) {
                reader.moveDown();
                String name = reader.getNodeName();
                String value = reader.getValue();
                if ("address".equals(name)) {
                    thread.address = value;
                } else if ("snippet".equals(name)) {
                    thread.snippet = value;
                } else if ("date".equals(name) || "time".equals(name)) {
                    thread.date = value;
                } else if ("read".equals(name)) {
                    thread.read = value;
                } else if ("count".equals(name)) {
                    thread.message_count = value;
                } else if ("dellock".equals(name)) {
                    thread.delLock = value;
                }
                reader.moveUp();
            }
            return thread;
        }
        ITarget.SmsMessage2 sms = new ITarget.SmsMessage2();
        readIdState(reader, sms);
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String name = reader.getNodeName();
            String value = reader.getValue();
            if ("address".equals(name)) {
                sms.address = value;
            } else if ("person_id".equals(name)) {
                sms.person_id = value;
            } else if ("threadid".equals(name)) {
                sms.threadId = value;
            } else if ("date".equals(name)) {
                sms.date = value;
            } else if ("read".equals(name)) {
                sms.read = value;
            } else if ("type".equals(name)) {
                sms.type = value;
            } else if ("subject".equals(name)) {
                sms.subject = value;
            } else if ("body".equals(name)) {
                sms.body = value;
            } else if ("locked".equals(name)) {
                sms.locked = value;
            } else if ("name".equals(name)) {
                sms.name = value;
            } else if ("contactid".equals(name)) {
                sms.contactid = value;
            }
            reader.moveUp();
        }
        return sms;
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        if (obj instanceof ITarget.ConversationInfo) {
            ITarget.ConversationInfo thread = (ITarget.ConversationInfo) obj;
            writer.startNode("thread");
            writeIds(thread, writer);
            writeNode("address", thread.address, writer);
            writeNode("snippet", thread.snippet, writer);
            writeNode("date", thread.date, writer);
            writeNode("read", thread.read, writer);
            writeNode("count", thread.message_count, writer);
            writeNode("unread", thread.unReadCount, writer);
            writeNode("dellock", thread.delLock, writer);
            writer.endNode();
            return;
        }
        ITarget.SmsMessage2 sms = (ITarget.SmsMessage2) obj;
        writer.startNode("sms");
        writeIds(sms, writer);
        writeNode("address", sms.address, writer);
        writeNode("person_id", sms.person_id, writer);
        writeNode("threadid", sms.threadId, writer);
        writeNode("date", sms.date, writer);
        writeNode("read", sms.read, writer);
        writeNode("type", sms.type, writer);
        writeNode("subject", sms.subject, writer);
        writeNode("body", sms.body, writer);
        writeNode("locked", sms.locked, writer);
        writeNode("name", sms.name, writer);
        writeNode("contactid", sms.contactid, writer);
        writer.endNode();
    }
}
