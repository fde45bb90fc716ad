/*
 * Sets up one XStream instance for the command protocol and drives both directions with it. The
 * constructor registers aliases and converters for the "session", "iq" and "msg" elements and
 * hands the command manager to the session converter. fromXML parses an input stream and passes a
 * read listener through a data holder; toXML writes an action request to an output stream. Neither
 * method throws: failures are logged, and a conversion failure while reading also sets the public
 * flag.
 */
package app.converter;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.core.MapBackedDataHolder;
import com.thoughtworks.xstream.io.xml.XppDriver;
import com.cydalin.mobilego.daemon.cmd.CommandManager;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.IqCommand;
import com.cydalin.mobilego.daemon.cmd.impl.CommandImpl;
import com.cydalin.mobilego.daemon.cmd.impl.SessionCommand;
import com.cydalin.mobilego.daemon.util.AppLog;

import java.io.InputStream;
import java.io.OutputStream;

public class XmlConverter {
    private XStream xStream;
    /**
     * Reset to false at the start of each fromXML call and set to true only when XStream raises a
     * ConversionException. Check it after that call returns.
     */
    public boolean S_Read_ConversionException = false;
    private CommandManager cmdManager = null;

    public XmlConverter(CommandManager commandManager) {
        this.cmdManager = commandManager;
        registerConverters();
    }

    public void registerConverters() {
        // The XStream instance is created once, permitting the three command classes to be
        // deserialised. Calling this method again reuses the instance and re-registers the aliases
        // and converters.
        if (this.xStream == null) {
            this.xStream = new XStream(new XppDriver());
            this.xStream.allowTypes(new Class[]{SessionCommand.class, IqCommand.class, CommandImpl.class});
        }
        this.xStream.alias("session", SessionCommand.class);
        SessionConverter sessionConverter = new SessionConverter();
        CommandManager commandManager = this.cmdManager;
        // A null manager leaves the session converter without one.
        if (commandManager != null) {
            sessionConverter.setCmdManager(commandManager);
        }
        this.xStream.registerConverter(sessionConverter);
        this.xStream.alias("iq", IqCommand.class);
        this.xStream.registerConverter(new IqConverter());
        this.xStream.alias("msg", CommandImpl.class);
        this.xStream.registerConverter(new CmdConverter());
    }

    public void fromXML(InputStream inputStream, SessionConverter.ReadListener root) {
        try {
            this.S_Read_ConversionException = false;
            // The session converter reads the listener from the data holder and tells it of each
            // message read.
            MapBackedDataHolder holder = new MapBackedDataHolder();
            holder.put(SessionConverter.ReadListener.class, root);
            // A null root lets XStream create the top-level object itself; the returned object is
            // only logged.
            AppLog.info("XMLConverter::fromXML end" + this.xStream.unmarshal(new XppDriver().createReader(inputStream), null, holder));
        } catch (ConversionException e) {
            this.S_Read_ConversionException = true;
            AppLog.error("XMLConverter::ConversionException" + e);
        } catch (Exception e) {
            AppLog.error("XMLConverter::fromXML" + e);
        }
    }

    public void toXML(ActionRequest actionRequest, OutputStream outputStream) {
        try {
            this.xStream.toXML(actionRequest, outputStream);
        } catch (Exception e) {
            AppLog.error("Send XMLConverter.toXML" + e);
        }
    }
}
