package app.converter;

import com.google.gson.Gson;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.cmd.CommandManager;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.CommandImpl;
import com.cydalin.mobilego.daemon.cmd.impl.IqCommand;
import com.cydalin.mobilego.daemon.cmd.impl.SessionCommand;
import com.cydalin.mobilego.daemon.converter.bean.SessionJson;
import com.cydalin.mobilego.daemon.util.AppLog;

/**
 * Reads the session element a peer opens a connection with: its attributes start the session
 * (CommandManager.writeEntry, which answers with the opening session tag), and each iq or msg
 * child is queued through CommandManager.enqueue as soon as it has been read. When the peer
 * closes the session, the manager is flushed, which ends the connection. The session tags the
 * daemon writes are plain text (CmdChannel), so marshal writes nothing.
 */
public class SessionConverter implements Converter {

    /**
     * Told of each message read from the session (the heartbeat counts them).
     */
    public interface ReadListener {
        void onRead(String message);
    }

    private CommandManager cmdManager;

    public void setCmdManager(CommandManager cmdManager) {
        this.cmdManager = cmdManager;
    }

    @Override
    public boolean canConvert(Class type) {
        return type == SessionCommand.class;
    }

    @Override
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        SessionCommand session = new SessionCommand();
        SessionJson.SessionBean bean = new SessionJson.SessionBean();
        bean.product = reader.getAttribute("product");
        bean.connectmode = reader.getAttribute("connectmode");
        bean.port = reader.getAttribute("port");
        session.setSessionBean(bean);
        ReadListener listener = (ReadListener) context.get(ReadListener.class);
        if (cmdManager != null) {
            cmdManager.writeEntry(bean.connectmode, new Gson().toJson(bean));
        }
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String node = reader.getNodeName();
            Object command = null;
            if ("iq".equals(node)) {
                command = context.convertAnother(session, IqCommand.class);
            } else if ("msg".equals(node)) {
                command = context.convertAnother(session, CommandImpl.class);
            } else {
                AppLog.warn("SessionConverter: skip <" + node + ">");
            }
            reader.moveUp();
            if (listener != null) {
                listener.onRead(node);
            }
            if (command != null && cmdManager != null) {
                cmdManager.enqueue((ActionRequest) command);
            }
        }
        if (cmdManager != null) {
            cmdManager.flush();
        }
        return session;
    }
}
