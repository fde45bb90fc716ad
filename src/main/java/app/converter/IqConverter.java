/*
 * Converts IQ commands between XStream XML and Command objects. Reading takes the type and id
 * attributes of the iq element, then walks each query child: scalar children such as action, path
 * or port fill one ActionElement, and every other recognised child goes to a per-kind converter
 * whose result joins the namespace's target list. Writing emits type and id, then either an error
 * element or a response element. A response holds the action fields followed by each target,
 * written through a converter chosen from the namespace's target type. The nested ConverterManager
 * builds most of those converters on first use and keeps them, so one IqConverter reuses the same
 * converter objects on both paths.
 */
package app.converter;

import app.daemon.model.CallLogEntry;
import app.daemon.model.MediaTarget;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.cydalin.mobilego.daemon.cmd.impl.ActionElement;
import com.cydalin.mobilego.daemon.cmd.impl.Command;
import com.cydalin.mobilego.daemon.cmd.impl.ErrorElement;
import com.cydalin.mobilego.daemon.cmd.impl.IqCommand;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.impl.ResponseElement;
import com.cydalin.mobilego.daemon.cmd.impl.CmdType;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.FileTarget;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.util.AppLog;

import java.util.ArrayList;

/**
 * Extends BaseConverter, whose writeNode helper is used below; only IqCommand instances pass
 * canConvert.
 */
public class IqConverter extends BaseConverter
{

    /**
     * Created once per IqConverter. Both unmarshal and writeResponse fetch their target converters
     * from it, so repeated commands share converter objects, but separate IqConverter instances do
     * not.
     */
    private ConverterManager converMgr = new ConverterManager();

    /**
     * Builds an IqCommand from the current iq element. The reader must be positioned on that
     * element, and it is still there on return because every moveDown below is paired with a
     * moveUp.
     */
    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
    {
        Command command = new IqCommand();
        // Attribute text is passed to setType and setId as it stands; a missing attribute makes
        // getAttribute return null.
        command.setType(reader.getAttribute("type"));
        command.setId(reader.getAttribute("id"));
        // One NamespaceContext and one ActionElement serve the whole command, so if several query
        // children appear, later values overwrite earlier ones in both.
        NamespaceContext namespaceContext = new NamespaceContext();
        ActionElement actElem = new ActionElement();
        // Each pass steps into the next child with moveDown and the loop update steps back out, so
        // children that are not named query are skipped without being read.
        for ( ; reader.hasMoreChildren(); reader.moveUp())
        {
        	reader.moveDown();
            if ("query".equals(reader.getNodeName()))
            {
                // The ns attribute names the target type for the whole query; a query without ns
                // passes null here.
                namespaceContext.setTargetType(reader.getAttribute("ns"));
                String paramValue = reader.getAttribute("param");
                // param is set only when present, so an absent attribute leaves the context's own
                // default untouched.
                if (paramValue != null)
                {
                    namespaceContext.setParam(paramValue);
                }
                // Stays null until the first recognised target node, so a query holding only
                // action fields, or nothing, leaves the context's targets unset.
                ArrayList targetList = null;
                // Uses the same moveDown and moveUp pairing as the outer loop, one level deeper,
                // so each child of the query is visited once.
                for (; reader.hasMoreChildren(); reader.moveUp())
                {
                	reader.moveDown();
                    String nodeName = reader.getNodeName();
                    // Scalar children are read as element text into the shared ActionElement; if a
                    // name repeats, the last value wins.
                    if ("action".equals(nodeName))
                    {
                        actElem.setExeAction(reader.getValue());
                    }
                    else if ("path".equals(nodeName))
                    {
                        actElem.setPath(reader.getValue());
                    }
                    else if ("length".equals(nodeName))
                    {
                        actElem.setLength(reader.getValue());
                    }
                    else if ("port".equals(nodeName))
                    {
                        actElem.setPort(reader.getValue());
                    }
                    else if ("newname".equals(nodeName))
                    {
                        actElem.setNewName(reader.getValue());
                    }
                    else if ("isdir".equals(nodeName))
                    {
                        actElem.setIsDir(reader.getValue());
                    }
                    else if ("operation".equals(nodeName))
                    {
                        actElem.setOperation(reader.getValue());
                    }
                    else if ("issystem".equals(nodeName))
                    {
                        // Boolean.valueOf gives true only for the text true in any letter case;
                        // any other text, or a null value, becomes false.
                        actElem.setHasSystem(Boolean.valueOf(reader.getValue()));
                    }
                    else if ("haschild".equals(nodeName))
                    {
                        actElem.setHasChild(reader.getValue());
                    }
                    else if ("searchvalue".equals(nodeName))
                    {
                        actElem.setSearchValue(reader.getValue());
                    }
                    else if ("uid".equals(nodeName))
                    {
                        actElem.setUid(reader.getValue());
                    }
                    else if ("option".equals(nodeName))
                    {
                        actElem.setOption(reader.getValue());
                    }
                    else if ("mediatype".equals(nodeName))
                    {
                        actElem.setMediaType(reader.getValue());
                    }
                    else if ("mediaid".equals(nodeName))
                    {
                        actElem.setMediaId(reader.getValue());
                    }
                    else if ("height".equals(nodeName))
                    {
                        actElem.setThumbnailScaleHeight(reader.getValue());
                    }
                    else if ("width".equals(nodeName))
                    {
                        actElem.setThumbnailScaleWidth(reader.getValue());
                    }
                    else
                    {
                        // Any other name selects a target converter. The reader is still on the
                        // child node, so the chosen converter reads that child's attributes and
                        // children itself. The null parent and the class argument tell XStream
                        // what to produce, and the converter passed in is used instead of a
                        // lookup.
                        ITarget target = null;
                        if ("contact".equals(nodeName))
                        {
                            // Converters from converMgr are cached, so every contact in a query,
                            // and in later commands, is read by the same ContactConverter
                            // instance.
                            target = (ITarget)context.convertAnother(null, ITarget.ContactInfo.class, ConverterManager.contactConverterOf(converMgr));
                        }
                        else if ("contactgroup".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.ContactNote.class, ConverterManager.contactGroupConverterOf(converMgr));
                        }
                        else if ("sms".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.SmsMessage2.class, ConverterManager.smsConverterOf(converMgr));
                        }
                        else if ("thread".equals(nodeName))
                        {
                            // thread shares the sms converter with sms; only the requested class
                            // differs.
                            target = (ITarget)context.convertAnother(null, ITarget.ConversationInfo.class, ConverterManager.smsConverterOf(converMgr));
                        }
                        else if ("playlist".equals(nodeName))
                        {
                            // playlist children are requested as ITarget.ContactGroup and read by
                            // the playlist converter.
                            target = (ITarget)context.convertAnother(null, ITarget.ContactGroup.class, ConverterManager.playlistConverterOf(converMgr));
                        }
                        else if ("event".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.CalendarEvent.class, ConverterManager.calendarConverterOf(converMgr));
                        }
                        else if ("calendar".equals(nodeName))
                        {
                            // event and calendar pass the same class and converter, so either
                            // element name is read the same way.
                            target = (ITarget)context.convertAnother(null, ITarget.CalendarEvent.class, ConverterManager.calendarConverterOf(converMgr));
                        }
                        else if ("datamember".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.ParentItemGroup.class, ConverterManager.dataMemberConverterOf(converMgr));
                        }
                        else if ("notify".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.TNotify.class, ConverterManager.notifyConverterOf(converMgr));
                        }
                        else if ("installedappinfo".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.TInstalledAppInfo.class, ConverterManager.installedAppInfoConverterOf(converMgr));
                        }
                        else if ("ftp".equals(nodeName))
                        {
                            // ftp, soundsetting and mediascanner get a new converter object for
                            // each node instead of a cached one.
                            target = (ITarget)context.convertAnother(null, ITarget.PortConfig.class, new FtpConverter());
                        }
                        else if ("calllog".equals(nodeName))
                        {
                            // CallLogEntry comes from the app's own model package rather than
                            // ITarget, but the result is still cast to ITarget, so that cast must
                            // hold or reading fails here.
                            target = (ITarget)context.convertAnother(null, CallLogEntry.class, ConverterManager.callLogConverterOf(converMgr));
                        }
                        else if ("pcinfo".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.ConnectedDevice.class, ConverterManager.pcInfoConverterOf(converMgr));
                        }
                        else if ("call".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.NumberInfo.class, ConverterManager.callConverterOf(converMgr));
                        }
                        else if ("filestream".equals(nodeName))
                        {
                            // filestream and file both request FileTarget but use different
                            // converters, so the element name, not the class, decides how the node
                            // is read.
                            target = (ITarget)context.convertAnother(null, FileTarget.class, ConverterManager.fileOffsetConverterOf(converMgr));
                        }
                        else if ("file".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, FileTarget.class, ConverterManager.fileConverterOf(converMgr));
                        }
                        else if ("wallpaper".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.WallpaperInfo.class, ConverterManager.wallpaperConverterOf(converMgr));
                        }
                        else if ("video".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.VideoInfo.class, ConverterManager.videoConverterOf(converMgr));
                        }
                        else if ("audio".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.AudioInfo.class, ConverterManager.audioConverterOf(converMgr));
                        }
                        else if ("image".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.PhotoInfo.class, ConverterManager.imageConverterOf(converMgr));
                        }
                        else if ("soundsetting".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.RingtoneSettings.class, new SoundSettingConverter());
                        }
                        else if ("mediascanner".equals(nodeName))
                        {
                            // MediaTarget is read with a fresh MediaScannerConverter and must also
                            // be an ITarget for the cast to succeed.
                            target = (ITarget)context.convertAnother(null, MediaTarget.class, new MediaScannerConverter());
                        }
                        else if ("ime".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.InputMethodInfo.class, ConverterManager.imeConverterOf(converMgr));
                        }
                        else if ("mirror".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.DisplaySettings.class, ConverterManager.mirrorConverterOf(converMgr));
                        }
                        else if ("bookmark".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.BookmarkInfo.class, ConverterManager.bookmarkConverterOf(converMgr));
                        }
                        else if ("alarmclock".equals(nodeName))
                        {
                            // The last three lookups call the manager's getters directly instead
                            // of the static helpers; both routes return the same cached instance.
                            target = (ITarget)context.convertAnother(null, ITarget.AlarmInfo.class, converMgr.getAlarmClockConverter());
                        }
                        else if ("blocked".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.PhoneNumberInfo.class, converMgr.getBlockedConverter());
                        }
                        else if ("location".equals(nodeName))
                        {
                            target = (ITarget)context.convertAnother(null, ITarget.LocationInfo.class, converMgr.getLocationConverter());
                        }
                        // An unrecognised element name leaves target null and is ignored, and a
                        // converter that returns null is dropped the same way; either node is
                        // closed when the loop moves up.
                        if (target != null)
                        {
                            if (targetList == null)
                            {
                                targetList = new ArrayList();
                            }
                            targetList.add(target);
                        }
                    }
                }

                // Targets are stored in document order. Example: a query with two contact children
                // and one path child gives an array of two ContactInfo targets, while the path
                // value lands in the ActionElement.
                if (targetList != null)
                {
                    // Each query that yields targets replaces the target array, so with two such
                    // query children only the second one's targets remain.
                    namespaceContext.setTargets((ITarget[])targetList.toArray(new ITarget[0]));
                }
            }
        }

        // The namespace is attached even when no query child was found; the log line below reads
        // its target type right away.
        command.setNS(namespaceContext);
        // The ActionElement is attached only when an action child supplied a value, so fields such
        // as path or port are dropped when action is absent.
        if (actElem.getExeAction() != null)
        {
            namespaceContext.setExeActionElement(actElem);
        }
        AppLog.log("receive: iqcmd->id=" + command.getId() + " ns=" + command.getNS().getTargetType());
        return command;
    }

    /**
     * Exact class comparison, so a subclass of IqCommand is not handled by this converter.
     */
    @Override
    public boolean canConvert(Class type)
    {
        return type == com.cydalin.mobilego.daemon.cmd.impl.IqCommand.class;
    }

    /**
     * Writes the type and id attributes, then one child only for response or error commands; any
     * other type gets just the two attributes. getType must be non-null, because its enum name
     * becomes the type attribute.
     */
    @Override
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context)
    {
        // The cast requires an IqCommand; any other object fails here with ClassCastException.
        Command command = (IqCommand)obj;
        writer.addAttribute("type", command.getType().name());
        writer.addAttribute("id", command.getId());
        if (command.getType() == CmdType.response)
        {
            // A response command's namespace must be a ResponseElement, or this cast throws.
            ResponseElement respCmd = (ResponseElement)command.getNS();
            // Holds the writer's lock and then, inside writeResponse, this converter's lock, so
            // response output from callers that also lock the same writer does not interleave.
            synchronized (writer)
            {
                writeResponse(respCmd, writer, context);
            }
        }
        // Checked separately from response; since the type has one value, at most one of the two
        // branches runs.
        if (command.getType() == CmdType.error)
        {
            writeError((ErrorElement)command.getNS(), writer, context);
        }
        // Logged after writing, also for types that wrote no child.
        AppLog.log("reponse: iqcmd->id=" + command.getId() + " ns=" + command.getNS().getTargetType());
    }

    /**
     * Writes one error element. ns and code become attributes only when non-null, and content
     * becomes text only when non-null, so an empty ErrorElement yields a bare error node. Both
     * attributes are added before setValue, the order XStream writers expect.
     */
    public final void writeError(ErrorElement respEle, HierarchicalStreamWriter writer, MarshallingContext context)
    {
    	writer.startNode("error");
    	TargetType tt = respEle.getTargetType();
    	if (tt != null)
    	{
    		writer.addAttribute("ns", tt.name());
    	}
    	String code = respEle.getCode();
    	if (code != null)
    	{
    		writer.addAttribute("code", code);
    	}
    	if (respEle.getContent() != null)
    	{
    		writer.setValue(respEle.getContent());
    	}
    	writer.endNode();
    }
    
    /**
     * Writes the action fields as children of the current node. The numeric getters use negative
     * values to mean absent: each block is written only when its value is zero or more, except
     * port, which must be more than zero.
     */
    public final void writeActionElement(ActionElement exeEle, HierarchicalStreamWriter writer)
    {
        long len = exeEle.getLength();
        if (len >= 0)
        {
            // Example: length 1024 with size 4096 gives a length element with attribute size 4096
            // and text 1024; a null size drops only the attribute.
            writer.startNode("length");
            if (exeEle.getSize() != null)
            {
                writer.addAttribute("size", String.valueOf(exeEle.getSize()));
            }
            
            writer.setValue(String.valueOf(exeEle.getLength()));            
            writer.endNode();
        }

        long process = exeEle.getProcess();
        if (process >= 0)
        {
            // process and count are wrapped in file and filestream elements here, while appProcess
            // and browserCount below write bare process and count nodes, so both forms can appear
            // in one response.
            writer.startNode("file");
            writeNode("process", exeEle.getProcess(), writer);
            writer.endNode();
        }

        final long count = exeEle.getCount();
        if (count >= 0)
        {
            writer.startNode("filestream");
            writeNode("count", exeEle.getCount(), writer);
            writer.endNode();
        }

        // myroot is wrapped in a deviceinfo element and appears only when getRootRes is zero or
        // more.
        final long myroot = exeEle.getRootRes();
        if (myroot >= 0)
        {
            writer.startNode("deviceinfo");
            writeNode("myroot", exeEle.getRootRes(), writer);
            writer.endNode();
        }

        // newname, md5, unmarket, isrunning, exist and retcode are passed to writeNode with no
        // check here; whether a null or default value still produces a node is up to writeNode.
        writeNode("newname", exeEle.getNewName(), writer);

        final int port = exeEle.getPort();
        // A port of 0 is treated as unset, so it is never written.
        if (port > 0)
        {
            writeNode("port", String.valueOf(port), writer);
        }
        
        long appProc = exeEle.getAppProcess();
        if (appProc >= 0)
        {
            writeNode("process", exeEle.getAppProcess(), writer);
        }
        long browserCount = exeEle.getBrowserCount();
        if (browserCount >= 0)
        {
            writeNode("count", exeEle.getBrowserCount(), writer);
        }
        writeNode("md5", exeEle.md5, writer);
        writeNode("unmarket", exeEle.getAllowUnMarket(), writer);
        writeNode("isrunning", exeEle.getAppRunning(), writer);
        writeNode("exist", exeEle.getAppExist(), writer);
        writeNode("retcode", exeEle.retCode, writer);

    }

    /**
     * Writes one response element: the ns attribute, an optional param, the action fields, then
     * the targets. It is synchronized on this converter, so calls through the same IqConverter
     * never overlap. The target type must be non-null, since its name is written unchecked.
     */
    public final synchronized void writeResponse(final ResponseElement rspEle, final HierarchicalStreamWriter writer, final MarshallingContext context)
    {
        try
        {
            writer.startNode("response");
            TargetType tt = rspEle.getTargetType();
            writer.addAttribute("ns", tt.name());
            String param = rspEle.getParam();
            // An empty param string is treated like a missing one and writes no attribute.
            if (param != null && param.length() > 0)
            {
                writer.addAttribute("param", param);
            }
            ActionElement exeEle = rspEle.getExeActionElement();
            if (exeEle != null)
            {
                // Action fields are written before any target, so they come first inside the
                // response element.
                writeActionElement(exeEle, writer);
            }
            ITarget target[] = rspEle.getTargets();
            // With no targets, the node is closed here and the method returns, skipping the shared
            // endNode below, so the response element is closed exactly once.
            if (target == null || target.length == 0)
            {
                writer.endNode();
                return;
            }
            // deviceinfo, notify and soundsetting first write target[0] with a converter created
            // for this call.
            if (tt == TargetType.deviceinfo)
            {
                context.convertAnother(target[0], new DeviceInfoConverter());
            }
            if (tt == TargetType.notify)
            {
                // This NotifyConverter is a separate instance from the cached one that the loop
                // below uses for the remaining notify targets.
                context.convertAnother(target[0], new NotifyConverter());
            }
            if (tt == TargetType.soundsetting)
            {
                context.convertAnother(target[0], new SoundSettingConverter());
            }
            // Picks one converter for every remaining target. Types without a case, deviceinfo and
            // soundsetting among them, leave it null, so for those only target[0] from above is
            // written.
            BaseConverter converter = null;
            switch (tt)
            {
                case contact:
                {
                    converter = ConverterManager.contactConverterOf(converMgr);
                    break;
                }
                case contactgroup:
                {
                    converter = ConverterManager.contactGroupConverterOf(converMgr);
                    break;
                }
                case account:
                {
                    converter = ConverterManager.accountConverterOf(converMgr);
                    break;
                }
                case calllog:
                {
                    converter = ConverterManager.callLogConverterOf(converMgr);
                    break;
                }
                case call:
                {
                    converter = ConverterManager.callConverterOf(converMgr);
                    break;
                }
                case video:
                {
                    converter = ConverterManager.videoConverterOf(converMgr);
                    break;
                }
                case audio:
                {
                    converter = ConverterManager.audioConverterOf(converMgr);
                    break;
                }
                case image:
                {
                    converter = ConverterManager.imageConverterOf(converMgr);
                    break;
                }
                case file:
                {
                    converter = ConverterManager.fileConverterOf(converMgr);
                    break;
                }
                case wallpaper:
                {
                    converter = ConverterManager.wallpaperConverterOf(converMgr);
                    break;
                }
                case filestream:
                {
                    converter = ConverterManager.fileOffsetConverterOf(converMgr);
                    break;
                }
                case sms:
                // sms and thread share the cached SmsConverter, as on the read path.
                case thread:
                {
                    converter = ConverterManager.smsConverterOf(converMgr);
                    break;
                }
                case playlist:
                {
                    converter = ConverterManager.playlistConverterOf(converMgr);
                    break;
                }
                case calendar:
                // calendar and event share one cached converter.
                case event:
                {
                    converter = ConverterManager.calendarConverterOf(converMgr);
                    break;
                }
                case datamember:
                {
                    converter = ConverterManager.dataMemberConverterOf(converMgr);
                    break;
                }
                case ftp:
                {
                    // ftp, mediascanner, daemon, daemonroot and storageinfo use a new converter
                    // object on every call rather than a cached one.
                    converter = new FtpConverter();
                    break;
                }
                case notify:
                {
                    converter = ConverterManager.notifyConverterOf(converMgr);
                    break;
                }
                case installedappinfo:
                {
                    converter = ConverterManager.installedAppInfoConverterOf(converMgr);
                    break;
                }
                case pcinfo:
                {
                    converter = ConverterManager.pcInfoConverterOf(converMgr);
                    break;
                }
                case mediascanner:
                {
                    converter = new MediaScannerConverter();
                    break;
                }
                case daemon:
                {
                    converter = new VersionConverter();
                    break;
                }
                case daemonroot:
                {
                    converter = new DaemonRootConverter();
                    break;
                }
                case storageinfo:
                {
                    converter = new StorageInfoConverter();
                    break;
                }
                case mobilegoime:
                {
                    // The mobilegoime type uses the same converter that unmarshal applies to ime
                    // elements.
                    converter = ConverterManager.imeConverterOf(converMgr);
                    break;
                }
                case mirror:
                {
                    converter = ConverterManager.mirrorConverterOf(converMgr);
                    break;
                }
                case bookmark:
                {
                    converter = ConverterManager.bookmarkConverterOf(converMgr);
                    break;
                }
                case alarmclock:
                {
                    converter = converMgr.getAlarmClockConverter();
                    break;
                }
                case blocked:
                {
                    converter = converMgr.getBlockedConverter();
                    break;
                }
                case location:
                {
                    converter = converMgr.getLocationConverter();
                    break;
                }
                case trashinfo:
                {
                    // trashinfo uses the cached MediaScanConverter, a different class from the
                    // MediaScannerConverter created for mediascanner.
                    converter = converMgr.getTrashInfoConverter();
                    break;
                }
                default:
                {
                    converter = null;
                    break;
                }
            }
            
            // Each target is written with the same converter, in array order; for notify the first
            // was written above. An exception stops the remaining targets but keeps what was
            // already written.
            if (converter != null)
            {
                // Example: notify with three targets writes index 0 above and indexes 1 and 2
                // here; contact with three targets writes indexes 0, 1 and 2 here.
                int i = (tt == TargetType.notify) ? 1 : 0;
                for (int j = target.length; i < j; i++)
                {//convert target elements
                    context.convertAnother(target[i], converter);
                }
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // Runs after normal completion or a caught exception, closing the response element opened
        // at the start.
        writer.endNode();
    }

    // Lazily creates and caches one converter per target type.
    public static class ConverterManager
    {
        /**
         * Each field starts null and is filled by its getter on first use; nothing here resets it,
         * so a converter lives as long as its manager.
         */
        private CalendarConverter nCalendarConverter;
        private CallConverter nCallConverter;
        private CallLogConverter nCalllogConverter;
        private ContactConverter nContactConverter;
        private ContactGroupConverter nContactGroupConverter;
        private DataMemberConverter nDataMemberConverter;
        private FileInfoConverter fileConverter;
        private FileStreamConverter nFileOffset;
        private ImageConverter nImageConverter;
        private ImeConverter mImeConverter;
        private InstalledAppInfoConverter nInstalledAppInfoConverter;
        private PcInfoConverter nPcInfoConverter;
        private PlaylistConverter nPlaylistConverter;
        private ScreenSettingsConverter mMirrorConverter;
        private BookmarkConverter bookmarkConverter;
        private SmsConverter nSMSConverter;
        private VideoConverter nVideoConverter;
        private WallpaperConverter nWallPaperConverter;
        private NotifyConverter notifyConverter;
        private AccountConverter nAccountConverter;
        private AudioConverter nAudioConverter;
        private AlarmClockConverter alarmClockConverter;
        private BlockedConverter blockedConverter;
        private LocationConverter locationConverter;
        /**
         * Holds a MediaScanConverter, returned for the trashinfo target type.
         */
        private MediaScanConverter trashInfoConverter;

        public ConverterManager() { }

        /**
         * The static helpers only forward to the instance getter of the given manager; a null
         * manager fails with NullPointerException.
         */
        public static ContactConverter contactConverterOf(ConverterManager conMgr)
        {
            return conMgr.getContactConverter();
        }

        public static PcInfoConverter pcInfoConverterOf(ConverterManager conMgr)
        {
            return conMgr.getPcInfoConverter();
        }
        
        public static CallConverter callConverterOf(ConverterManager conMgr)
        {
            return conMgr.getCallConverter();
        }

        public static FileStreamConverter fileOffsetConverterOf(ConverterManager conMgr)
        {
            return conMgr.getFileOffsetConverter();
        }
        public static FileInfoConverter fileConverterOf(ConverterManager conMgr)
        {
            return conMgr.getFileConverter();
        }

        public static WallpaperConverter wallpaperConverterOf(ConverterManager conMgr)
        {
            return conMgr.getWallpaperConverter();
        }
        public static VideoConverter videoConverterOf(ConverterManager conMgr)
        {
            return conMgr.getVideoConverter();
        }
        public static AudioConverter audioConverterOf(ConverterManager conMgr)
        {
            return conMgr.getAudioConverter();
        }
        public static ImageConverter imageConverterOf(ConverterManager conMgr)
        {
            return conMgr.getImageConverter();
        }

        public static ImeConverter imeConverterOf(ConverterManager conMgr) {
            return conMgr.getImeConverter();
        }
        public static ScreenSettingsConverter mirrorConverterOf(ConverterManager conMgr) {
            return conMgr.getMirrorConverter();
        }
        public static ContactGroupConverter contactGroupConverterOf(ConverterManager conMgr)
        {
            return conMgr.getContactGroupConverter();
        }
        public static BookmarkConverter bookmarkConverterOf(ConverterManager conMgr)
        {
            return conMgr.getBookmarkConverter();
        }

        public static AccountConverter accountConverterOf(ConverterManager conMgr)
        {
            return conMgr.getAccountConverter();
        }

        public static SmsConverter smsConverterOf(ConverterManager conMgr)
        {
            return conMgr.getSmsConverter();
        }

        public static PlaylistConverter playlistConverterOf(ConverterManager conMgr)
        {
            return conMgr.getPlaylistConverter();
        }

        public static CalendarConverter calendarConverterOf(ConverterManager conMgr)
        {
            return conMgr.getCalendarConverter();
        }

        public static DataMemberConverter dataMemberConverterOf(ConverterManager conMgr)
        {
            return conMgr.getDataMemberConverter();
        }

        public static NotifyConverter notifyConverterOf(ConverterManager conMgr)
        {
            return conMgr.getNotifyConverter();
        }

        public static InstalledAppInfoConverter installedAppInfoConverterOf(ConverterManager conMgr)
        {
            return conMgr.getInstalledAppInfoConverter();
        }

        public static CallLogConverter callLogConverterOf(ConverterManager conMgr) {
            return conMgr.getCallLogConverter();
        }

        /**
         * Example: two calls to getCalendarConverter return the same object, and only the first
         * call creates it; the other getters follow the same pattern.
         */
        public final CalendarConverter getCalendarConverter()
        {
            if (nCalendarConverter == null)
            {
                nCalendarConverter = new CalendarConverter();
            }
            return nCalendarConverter;
        }

        public final CallConverter getCallConverter()
        {
            if (nCallConverter == null)
            {
                nCallConverter = new CallConverter();
            }
            return nCallConverter;
        }

        public final CallLogConverter getCallLogConverter() {
            if (nCalllogConverter == null)
            {
                nCalllogConverter = new CallLogConverter();
            }
            return nCalllogConverter;
        }

        public final ContactConverter getContactConverter()
        {
            if (nContactConverter == null)
            {
                nContactConverter = new ContactConverter();
            }
            return nContactConverter;
        }


        public final ContactGroupConverter getContactGroupConverter()
        {
            if (nContactGroupConverter == null)
            {
                nContactGroupConverter = new ContactGroupConverter();
            }
            return nContactGroupConverter;
        }

        public final DataMemberConverter getDataMemberConverter()
        {
            if (nDataMemberConverter == null)
            {
                nDataMemberConverter = new DataMemberConverter();
            }
            return nDataMemberConverter;
        }

        public final FileInfoConverter getFileConverter() {
			if (fileConverter == null) {
				fileConverter = new FileInfoConverter();
			}
			return fileConverter;
		}

        public final FileStreamConverter getFileOffsetConverter()
        {
            if (nFileOffset == null)
            {
                nFileOffset = new FileStreamConverter();
            }
            return nFileOffset;
        }

        public final ImageConverter getImageConverter() {
            if (nImageConverter == null) {
                nImageConverter = new ImageConverter();
            }
            return nImageConverter;
        }
        
        public final ImeConverter getImeConverter() {
            if (mImeConverter == null) {
                mImeConverter = new ImeConverter();
            }
            return mImeConverter;
        }
        
        public final InstalledAppInfoConverter getInstalledAppInfoConverter() {
            if (nInstalledAppInfoConverter == null) {
                nInstalledAppInfoConverter = new InstalledAppInfoConverter();
            }
            return nInstalledAppInfoConverter;
        }
        
         /**
          * getLocationConverter, getTrashInfoConverter, getAlarmClockConverter and
          * getBlockedConverter are not final, so a subclass may override them, unlike the other
          * getters.
          */
         public LocationConverter getLocationConverter(){
         	if( locationConverter==null ){
         		locationConverter = new LocationConverter();
         	}
         	return locationConverter;
         }
        
        public final ScreenSettingsConverter getMirrorConverter() {
            if (mMirrorConverter == null) {
                mMirrorConverter = new ScreenSettingsConverter();
            }
            return mMirrorConverter;
        }
        
        public final NotifyConverter getNotifyConverter() {
            if (notifyConverter == null) {
                notifyConverter = new NotifyConverter();
            }
            return notifyConverter;
        }

        public final PcInfoConverter getPcInfoConverter() {
            if (nPcInfoConverter == null) {
                nPcInfoConverter = new PcInfoConverter();
            }
            return nPcInfoConverter;
        }

        public final PlaylistConverter getPlaylistConverter() {
            if (nPlaylistConverter == null) {
                nPlaylistConverter = new PlaylistConverter();
            }
            return nPlaylistConverter;
        }

        public final SmsConverter getSmsConverter() {
            if (nSMSConverter == null) {
                nSMSConverter = new SmsConverter();
            }
            return nSMSConverter;
        }
        
        public MediaScanConverter getTrashInfoConverter(){
         	if( trashInfoConverter == null){
         		trashInfoConverter = new MediaScanConverter();
         	}
         	return trashInfoConverter;
        }

        public final VideoConverter getVideoConverter() {
            if (nVideoConverter == null) {
                nVideoConverter = new VideoConverter();
            }
            return nVideoConverter;
        }

        public final WallpaperConverter getWallpaperConverter() {
            if (nWallPaperConverter == null) {
                nWallPaperConverter = new WallpaperConverter();
            }
            return nWallPaperConverter;
        }

        public final AccountConverter getAccountConverter() {
            if (nAccountConverter == null) {
                nAccountConverter = new AccountConverter();
            }
            return nAccountConverter;
        }
        
        public AlarmClockConverter getAlarmClockConverter(){
        	if( alarmClockConverter == null ){
        		alarmClockConverter =new AlarmClockConverter();
        	}
        	return alarmClockConverter;
        }

        public final AudioConverter getAudioConverter() {
            if (nAudioConverter == null) {
                nAudioConverter = new AudioConverter();
            }
            return nAudioConverter;
        }
        
        public BlockedConverter getBlockedConverter(){
        	if( blockedConverter==null ){
        		blockedConverter = new BlockedConverter();
        	}
        	return blockedConverter;
        }
        
        public final BookmarkConverter getBookmarkConverter() {
            if (bookmarkConverter == null) {
                bookmarkConverter = new BookmarkConverter();
            }
            return bookmarkConverter;
        }
    }

}
