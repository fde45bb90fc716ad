/*
 * Routes incoming requests to handlers and writes every reply through one listener. Handlers are
 * registered by target type at construction. enqueue puts a request on cmdQueue and starts a pool
 * task that takes one request, finds its handler and calls handleCommand or handleAction by
 * request type. Handlers and callbacks answer through respond, sendError, sendErrorCode and
 * notifyTarget, which build command objects carrying the request id and pass them to the
 * synchronized writeCmd. Nothing is written until setonWriteXml supplies a listener; close2 closes
 * the handlers and stops the pool.
 */
package com.cydalin.mobilego.daemon.cmd;

import android.content.Context;
import android.os.Looper;

import com.cydalin.common.klog.KLog;
import com.cydalin.common.util.ThreadUtils;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionElement;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.CmdHandler;
import com.cydalin.mobilego.daemon.cmd.impl.CmdType;
import com.cydalin.mobilego.daemon.cmd.impl.Command;
import com.cydalin.mobilego.daemon.cmd.impl.ErrorElement;
import com.cydalin.mobilego.daemon.cmd.impl.IqCommand;
import com.cydalin.mobilego.daemon.cmd.impl.Namespace;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.impl.NotifyBody;
import com.cydalin.mobilego.daemon.cmd.impl.CommandImpl;
import com.cydalin.mobilego.daemon.cmd.impl.ResponseElement;
import com.cydalin.mobilego.daemon.cmd.target.FileStreamCmdManager;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.converter.bean.SessionJson;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.android.ProviderManager;

import daemon.cmd.handlers.AlarmClockCmd;
import daemon.cmd.handlers.BlockedCmd;
import daemon.cmd.handlers.BookmarkCmd;
import daemon.cmd.handlers.CalendarCmd;
import daemon.cmd.handlers.CallCommand;
import daemon.cmd.handlers.ContactCommand;
import daemon.cmd.handlers.ContactGroupCommand;
import daemon.cmd.handlers.DaemonCommand;
import daemon.cmd.handlers.DaemonRootCommand;
import daemon.cmd.handlers.DataMemberCommand;
import daemon.cmd.handlers.DeviceInfoCmdManager;
import daemon.cmd.handlers.EventCommand;
import daemon.cmd.handlers.FtpCmdManager;
import daemon.cmd.handlers.ImeCmdManager;
import daemon.cmd.handlers.InstalledAppInfoCmdManager;
import daemon.cmd.handlers.LocationCmdManager;
import daemon.cmd.handlers.MediaCmdManager;
import daemon.cmd.handlers.MediaScannerCmdManager;
import daemon.cmd.handlers.MirrorCmdManager;
import daemon.cmd.handlers.NotifyCommand;
import daemon.cmd.handlers.PcInfoCommand;
import daemon.cmd.handlers.CallLogCommand;
import daemon.cmd.handlers.PlaylistCommand;
import daemon.cmd.handlers.RecommendStatisticsCmd;
import daemon.cmd.handlers.SmsCmd;
import daemon.cmd.handlers.SoundSettingCommand;
import daemon.cmd.handlers.StorageInfoCmd;
import daemon.cmd.handlers.TrashInfoCmd;
import daemon.cmd.handlers.WallpaperCmd;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class CommandManager
{
    private static CommandManager mInstance;
    private final Context mContext;
    public final ProviderManager androidTarget;
    public final RootManager rootManager;
    /**
     * One handler per target type; a later put for the same type replaces the earlier one, and a
     * null type is a valid HashMap key.
     */
    private final HashMap<TargetType, CmdHandler> mCmdMap;
    public final LinkedBlockingQueue responseQueue;
    /**
     * Unbounded; each entry is matched by one CommandRunnable submitted in enqueue.
     */
    public final LinkedBlockingQueue cmdQueue;
    /**
     * Ten threads, so up to ten requests run at once and may finish out of order.
     */
    public final ExecutorService executor;
    /**
     * Sole sink for output; while null, writeCmd and the session, entry and flush calls do
     * nothing.
     */
    private WriteXmlListener mWriteXml;
    private LinkedBlockingQueue<Object> mQueueSocketPackage;

    public static boolean isMainThread()
    {
        // True only on the thread that owns the main Looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public CommandManager(Context context)
    {
        mContext = context;
        mCmdMap = new HashMap<>();
        rootManager = new RootManager(context, this);
        androidTarget = new ProviderManager(context, this);
        cmdQueue = new LinkedBlockingQueue();
        responseQueue = new LinkedBlockingQueue();
        mQueueSocketPackage = new LinkedBlockingQueue();
        executor = Executors.newFixedThreadPool(10);
        KLog.i("Executors.newFixedThreadPool(10)");
        // Must stay last: registering handlers calls setCmdManager, which reads androidTarget, so
        // the providers have to exist first.
        init();
    }

    public final void addCmdHandler(final CmdHandler cmdHandler)
    {
        // The handler receives the manager before it is stored, so it can reply as soon as a
        // request reaches it.
        cmdHandler.setCmdManager(this);

        // SmsCmd also serves thread requests and ContactCommand account requests, so each is
        // stored under a second key.
        if (cmdHandler instanceof SmsCmd)
        {
            mCmdMap.put(cmdHandler.getTargetType(), cmdHandler);
            mCmdMap.put(TargetType.thread, cmdHandler);
        } else if (cmdHandler instanceof ContactCommand)
        {
            mCmdMap.put(cmdHandler.getTargetType(), cmdHandler);
            mCmdMap.put(TargetType.account, cmdHandler);
        } else
        {
            mCmdMap.put(cmdHandler.getTargetType(), cmdHandler);
        }

    }

    public final void registerCommands()
    {
        Context context = mContext;

        // Clearing first lets a repeat call rebuild the table; handlers that share a target type
        // keep the one added last.
        mCmdMap.clear();

        addCmdHandler(new ContactGroupCommand(context));

        addCmdHandler(new ContactCommand(context));

        addCmdHandler(new RecommendStatisticsCmd(context));

        addCmdHandler(new SmsCmd(context));
        addCmdHandler(new EventCommand(context));
        addCmdHandler(new CalendarCmd(context));

        addCmdHandler(new PlaylistCommand(context));

        addCmdHandler(new CallLogCommand(context));

        addCmdHandler(new MediaCmdManager.ImageCmdManager(context));
        addCmdHandler(new MediaCmdManager.AudioCmdManager(context));
        addCmdHandler(new MediaCmdManager.VideoCmdManager(context));

        addCmdHandler(new MediaScannerCmdManager(context));

        addCmdHandler(new InstalledAppInfoCmdManager(context));

        addCmdHandler(new SoundSettingCommand(context));

        addCmdHandler(new DeviceInfoCmdManager(context));
        addCmdHandler(new DaemonCommand(context));
        addCmdHandler(new DaemonRootCommand(context));

        addCmdHandler(new StorageInfoCmd(context));
        addCmdHandler(new DataMemberCommand(context));
        addCmdHandler(new FtpCmdManager(context));
        addCmdHandler(new PcInfoCommand(context));
        addCmdHandler(new NotifyCommand(context));

        addCmdHandler(new CallCommand(context));

        addCmdHandler(new WallpaperCmd(context));

        addCmdHandler(new FileStreamCmdManager(context));

        addCmdHandler(new ImeCmdManager(context));

        addCmdHandler(new MirrorCmdManager(context));

        addCmdHandler(new BookmarkCmd(context));
        addCmdHandler(new AlarmClockCmd(context));
        addCmdHandler(new BlockedCmd(context));
        addCmdHandler(new LocationCmdManager(context));

        addCmdHandler(new TrashInfoCmd(context));
    }

    public void close2()
    {
        if (mCmdMap != null)
        {
            for (Map.Entry<TargetType, CmdHandler> entry : mCmdMap.entrySet())
            {
                // Runs once per map entry, so a handler still stored under two keys gets close
                // twice.
                entry.getValue().close();
            }

            mCmdMap.clear();
        }
        if (executor != null)
        {
            // Requests already queued still run; the pool's threads end after them.
            executor.shutdown();
            KLog.i("mExecutorService.shutdown() close()");
        }
    }

    /**
     * After close2 the pool rejects new tasks, so execute throws RejectedExecutionException for
     * later requests.
     */
    public void enqueue(ActionRequest cmd)
    {
        try
        {
            // put does not wait on this unbounded queue. Each call adds one task that takes one
            // request, so queued requests and tasks match in number, though a task may take a
            // request other than the one just put.
            cmdQueue.put(cmd);
            executor.execute(new CommandManager.CommandRunnable(cmdQueue));
        } catch (InterruptedException e)
        {
            // An interrupt during put leaves the request neither queued nor answered.
            e.printStackTrace();
        }

    }

    public void flush()
    {
        if (mWriteXml != null)
        {
            mWriteXml.onFlush();
        }
    }

    public void init()
    {
        registerCommands();
    }

    public void sendErrorCode(final ActionRequest cmd, int errorCode, String errorContent)
    {
        // The error reply reuses the request id so the peer can match it; cmd and its namespace
        // must be non-null.
        final Command response = new IqCommand();
        response.setType(CmdType.error);
        response.setId(cmd.getId());
        ErrorElement resp = new ErrorElement();
        resp.setTargetType(cmd.getNS().getTargetType());
        resp.setCode(String.valueOf(errorCode));
        resp.setContent(errorContent);
        response.setNS(resp);

        writeCmd(response);
    }

    public void sendError(final ActionRequest cmd, Exception e)
    {
        final Command response = new IqCommand();
        response.setType(CmdType.error);
        response.setId(cmd.getId());
        ErrorElement resp = new ErrorElement();
        resp.setTargetType(cmd.getNS().getTargetType());
        // Only the class name and message are sent, e.g. "IllegalStateException:null" when the
        // message is null; no error code is set.
        String errorMsg = e.getClass().getSimpleName() + ":" + e.getMessage();
        resp.setContent(errorMsg);
        KLog.e(e.getClass().getSimpleName() + ":" + e.toString());
        response.setNS(resp);

        writeCmd(response);
    }

    public RootManager getRootManager()
    {
        return rootManager;
    }

    public void writeSession(SessionJson sessionJson)
    {
        if (mWriteXml != null)
        {
            mWriteXml.onWriteSession(sessionJson);
        }
    }

    public void writeEntry(String connectMode, String json)
    {
        if (mWriteXml != null)
        {
            mWriteXml.onWriteEntry(connectMode , json);
        }
    }

    public static interface WriteXmlListener
    {
        void onWriteSession(SessionJson json);
        void onWriteEntry(String connectMode , String json);
        void onWriteCmd(ActionRequest cmd);
        void onFlush();
    }

    public ProviderManager getAndroidTarget()
    {
        return androidTarget;
    }

    /**
     * Sends an unsolicited notify with the action, type and target; the id is left unset when
     * null, as RootManager.notifyConfirm passes it.
     */
    public void notifyTarget(Action action, TargetType targetType, ITarget target, String id)
    {
        final CommandImpl request = new CommandImpl();
        request.setType(CmdType.notify);

        if (id != null)
        {
            request.setId(id);
        }

        NotifyBody notifyActionElement = new NotifyBody();
        notifyActionElement.setNotifyAction(action);

        notifyActionElement.setTargetType(targetType);
        notifyActionElement.setTarget(target);
        request.setNS(notifyActionElement);

        // On the main thread the write is handed to ThreadUtils.runOnMainThread; other threads
        // write directly.
        if (isMainThread())
        {
            ThreadUtils.runOnMainThread(new Runnable()
            {
                @Override
                public void run()
                {
                    writeCmd(request);
                }
            });
        } else
        {
            writeCmd(request);
        }
    }

    public void respond(ActionRequest cmd, TargetType targetType, String param, ActionElement exeActionElement, ITarget[] targets)
    {
        // Builds a response with the request's id; targets are set even when null, while param and
        // the element are set only when given.
        final Command response = new IqCommand();
        response.setType(CmdType.response);
        response.setId(cmd.getId());
        final ResponseElement resp = new ResponseElement();

        TargetType targetTypeResp = targetType;

        // A null type falls back to the request namespace's type.
        if (targetTypeResp == null)
            targetTypeResp = cmd.getNS().getTargetType();

        resp.setTargetType(targetTypeResp);

        if (param != null) resp.setParam(param);
        if (exeActionElement != null) resp.setExeActionElement(exeActionElement);
        resp.setTargets(targets);

        response.setNS(resp);

        writeCmd(response);
    }

    /**
     * One instance handles one request, blocking in take until one is queued.
     */
    public class CommandRunnable implements Runnable
    {
        public final LinkedBlockingQueue queue;

        public CommandRunnable(LinkedBlockingQueue queue)
        {
            this.queue = queue;
        }

        @Override
        public void run()
        {
            try
            {
                ActionRequest cmd = (ActionRequest) queue.take();

                Namespace ns = cmd.getNS();

                // A request with no namespace is only logged; no reply is sent.
                if (ns == null)
                {
                    KLog.e("cmd ns is null!");
                    return;
                }

                KLog.d("targetType:" + ns.getTargetType() + " cmdType:" + cmd.getType());
                // An unknown ns has no target type; the handler kept under null (RecommendStatisticsCmd,
                // which only notifies) serves no request.
                CmdHandler cmdHandler = ns.getTargetType() == null ? null : mCmdMap.get(ns.getTargetType());

                if (cmdHandler == null)
                {
                    // A session request needs no handler: the listener gets writeSession(null),
                    // and no reply is sent.
                    if (ns.getTargetType() == TargetType.session)
                    {
                        KLog.d("session startSession");
                        writeSession(null);
                        return;
                    }

                    KLog.e("target type is unknow.");
                    sendError(cmd, new UnsupportedOperationException("target type is unknow."));
                    return;
                }

                try
                {
                    // get, chat and notify go to handleCommand; set needs a NamespaceContext and
                    // its action for handleAction; any other type is dropped without a reply.
                    switch (cmd.getType())
                    {
                        case get:
                        case chat:
                        case notify:
                            cmdHandler.handleCommand(cmd);
                            break;
                        case set:
                            // A set request whose namespace is not a NamespaceContext throws
                            // ClassCastException, which the catch below turns into an error reply.
                            NamespaceContext nsc = (NamespaceContext) ns;
                            cmdHandler.handleAction(cmd, nsc, nsc.getExeAction());
                            break;
                        default:
                            break;
                    }
                } catch (Exception e)
                {
                    // Any handler exception becomes an error reply instead of ending the pool
                    // thread's task.
                    sendError(cmd, e);
                }
            } catch (InterruptedException e)
            {
                // Reached only when take is interrupted; the task then ends having taken nothing.
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized so replies from pool threads and notify callers reach the listener one at a
     * time.
     */
    public synchronized void writeCmd(ActionRequest cmd)
    {
        if (mWriteXml != null)
        {
            mWriteXml.onWriteCmd(cmd);
        }
    }

    /**
     * Must be set before requests arrive; replies written while it is null are dropped.
     */
    public void setonWriteXml(WriteXmlListener writeXml)
    {
        mWriteXml = writeXml;
    }
}
