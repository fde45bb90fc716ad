package app.converter;

import com.thoughtworks.xstream.converters.ConversionException;
import com.cydalin.mobilego.daemon.cmd.CommandManager;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.IqCommand;
import com.cydalin.mobilego.daemon.cmd.impl.MessageCommand;
import com.cydalin.mobilego.daemon.cmd.impl.SessionCommand;
import com.cydalin.mobilego.daemon.util.AppLog;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds one xStream instance mapped for session, iq and msg. fromXML and toXML log failures
 * instead of throwing.
 */
public class XmlConverter {
    private m5.b_2 xStream;
    /**
     * True only when the last fromXML call failed with ConversionException.
     */
    public boolean S_Read_ConversionException = false;
    private CommandManager cmdManager = null;

    public XmlConverter(CommandManager commandManager) {
        this.cmdManager = commandManager;
        registerConverters();
    }

    public void registerConverters() {
        // An existing instance is reused, so calling this again keeps the same object.
        if (this.xStream == null) {
            this.xStream = new m5.b_2();
        }
        this.xStream.a("session", SessionCommand.class);
        SessionConverter sessionConverter = new SessionConverter();
        CommandManager commandManager = this.cmdManager;
        // Without a command manager, the session converter is registered without one.
        if (commandManager != null) {
            sessionConverter.setCmdManager(commandManager);
        }
        this.xStream.g(sessionConverter);
        this.xStream.a("iq", IqCommand.class);
        this.xStream.g(new IqConverter());
        this.xStream.a("msg", MessageCommand.class);
        this.xStream.g(new CmdConverter());
    }

    public void fromXML(InputStream inputStream, com.thoughtworks.xstream.io.xml.e_2 root) {
        try {
            // Cleared first so the flag reflects only this read.
            this.S_Read_ConversionException = false;
            AppLog.info("XMLConverter::fromXML end" + this.xStream.d(inputStream, root));
        } catch (ConversionException e) {
            this.S_Read_ConversionException = true;
            AppLog.error("XMLConverter::ConversionException" + e);
        } catch (Exception e) {
            AppLog.error("XMLConverter::fromXML" + e);
        }
    }

    public void toXML(ActionRequest actionRequest, OutputStream outputStream) {
        try {
            this.xStream.j(actionRequest, outputStream);
        } catch (Exception e) {
            AppLog.error("Send XMLConverter.toXML" + e);
        }
    }
}
