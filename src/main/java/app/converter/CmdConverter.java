/*
 * Turns command objects into and out of XML. Reading takes the type and id attributes from the
 * command element, then parses each body child by command type: chat bodies carry an sms target
 * converted through SmsConverter, and other bodies may carry a pcinfo device target. Writing emits
 * type and id attributes and, for notify commands only, a body whose ns attribute picks the
 * converter for the target.
 */
package app.converter;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.cmd.impl.ChatBody;
import com.cydalin.mobilego.daemon.cmd.impl.CmdBody;
import com.cydalin.mobilego.daemon.cmd.impl.CmdType;
import com.cydalin.mobilego.daemon.cmd.impl.Command;
import com.cydalin.mobilego.daemon.cmd.impl.CommandImpl;
import com.cydalin.mobilego.daemon.cmd.impl.NotifyBody;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;

public class CmdConverter extends BaseConverter {

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        Command cmd = new CommandImpl();
        // The type is set first because the body switch below depends on getType.
        cmd.setType(reader.getAttribute("type"));
        cmd.setId(reader.getAttribute("id"));
        CmdType type = cmd.getType();
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String node = reader.getNodeName();
            if ("body".equals(node)) {
                CmdBody bodyObj = null;
                // A body is parsed only if it has enough attributes: a chat body needs at least
                // two, any other type at least one. Otherwise bodyObj stays null and setNS
                // receives null.
                switch (type) {
                    case chat:
                        int attr = reader.getAttributeCount();
                        if (attr > 1)
                            bodyObj = readChatBody(reader, context);
                        break;

                    default:
                        int attri = reader.getAttributeCount();
                        if (attri > 0) {
                            bodyObj = readDefaultBody(reader, context);
                        }
                        break;
                }

                cmd.setNS(bodyObj);
            }

            reader.moveUp();
        }
        return cmd;
    }

    @Override
    public boolean canConvert(Class paramClass) {
        // This is an exact class match, so a subclass of CommandImpl is not routed here.
        return paramClass == CommandImpl.class;
    }

    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        // No startNode here: the caller's element is the command itself, so type and id become its
        // attributes and the body becomes its child.
        Command cmd = (CommandImpl) obj;
        writer.addAttribute("type", cmd.getType().name());
        if (cmd.getId() != null) {
            writer.addAttribute("id", cmd.getId());
        }
        if (cmd.getType() == CmdType.notify) {
            writeNotifyBody((NotifyBody) cmd.getNS(), writer, context);
        }
    }

    /**
     * Reads the ns, from and to attributes of the body, then converts each sms child into an
     * SmsMessage2 with SmsConverter and passes it to setTarget in document order; other children
     * are skipped.
     */
    public CmdBody readChatBody(HierarchicalStreamReader reader, UnmarshallingContext context) {
        ChatBody nb = new ChatBody();
        nb.setTargetType(reader.getAttribute("ns"));
        nb.setFrom(reader.getAttribute("from"));
        nb.setTo(reader.getAttribute("to"));
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            ITarget ht = null;
            if ("sms".equals(reader.getNodeName())) {
                ht = (ITarget) context.convertAnother(null, ITarget.SmsMessage2.class, new SmsConverter());
            }
            if (ht != null) {
                nb.setTarget(ht);
            }
            reader.moveUp();
        }
        return nb;
    }

    /**
     * Writes a body element whose ns attribute is the target type name, then an optional action
     * child, then the target through the converter chosen by that type; a null target or a type
     * without a case leaves only the action, if any.
     */
    public final void writeNotifyBody(NotifyBody nb, HierarchicalStreamWriter writer,
                                 MarshallingContext context) {
        writer.startNode("body");
        writer.addAttribute("ns", nb.getTargetType().name());

        if (nb.getNotifyAction() != null) {
            writer.startNode("action");
            writer.setValue(nb.getNotifyAction().name());
            writer.endNode();
        }

        ITarget ht = nb.getTarget();
        if (ht != null) {
            // Several types share a converter: deviceinfo and screen use DeviceInfoConverter,
            // packageadd and packageremove use PackageChangeConverter, which takes its element
            // name from the record, and both ime types use ImeConverter.
            switch (nb.getTargetType()) {
                case sms:
                    context.convertAnother(ht, new SmsConverter());
                    break;

                case calllog:
                    context.convertAnother(ht, new CallLogConverter());
                    break;

                case storageinfo:
                    context.convertAnother(ht, new StorageInfoConverter());
                    break;

                case battery:
                    context.convertAnother(ht, new BatteryInfoConverter());
                    break;

                case notify:
                    context.convertAnother(ht, new NotifyConverter());
                    break;

                case deviceinfo:
                    context.convertAnother(ht, new DeviceInfoConverter());
                    break;
                case screen:
                    context.convertAnother(ht, new DeviceInfoConverter());
                    break;
                case packageadd:
                    context.convertAnother(ht, new PackageChangeConverter());
                    break;
                case packageremove:
                    context.convertAnother(ht, new PackageChangeConverter());
                    break;

                case statistics:
                    context.convertAnother(ht, new RecommendConverter());
                    break;
                case confirmonphone:
                    context.convertAnother(ht, new ConfirmOnPhoneConverter());
                    break;
                case mobilegoime:
                case mobilegoime_usestatus:
                    context.convertAnother(ht, new ImeConverter());
                    break;
                default:
                    break;
            }
        }
        writer.endNode();
    }

    /**
     * Only pcinfo children are parsed, and each builds a fresh ConnectedDevice passed to
     * setTarget. Its type is parsed as an integer, which throws NumberFormatException on
     * non-numeric text.
     */
    public final CmdBody readDefaultBody(HierarchicalStreamReader reader, UnmarshallingContext context) {
        NotifyBody nb = new NotifyBody();
        nb.setTargetType(reader.getAttribute("ns"));
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            if ("pcinfo".equals(reader.getNodeName())) {
                ITarget.ConnectedDevice ht = new ITarget.ConnectedDevice();
                // This inner loop walks the pcinfo element's own children; the moveUp after it
                // returns to the body level.
                while (reader.hasMoreChildren()) {
                    reader.moveDown();
                    String node = reader.getNodeName();
                    if ("ip".equals(node)) {
                        ht.ip = reader.getValue();
                    } else if ("name".equals(node)) {
                        ht.name = reader.getValue();
                    } else if ("sys".equals(node)) {
                        ht.sys = reader.getValue();
                    } else if ("unique".equals(node)) {
                        ht.unique = reader.getValue();
                    } else if ("type".equals(node)) {
                        ht.type = Integer.parseInt(reader.getValue());
                    }
                    reader.moveUp();
                }

                nb.setTarget(ht);
            }
            reader.moveUp();
        }
        return nb;
    }

}
