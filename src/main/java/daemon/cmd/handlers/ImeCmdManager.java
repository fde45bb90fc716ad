/*
 * Connects the mobilegoime target to the input-method provider, which is looked up through
 * targetProvider on every use. handleCommand answers getcurime and getselecttext queries, and
 * handleAction forwards content, select-all, cancel-select and enter-key actions.
 * ImeStatusReceiver is registered in the constructor and unregistered in close; it turns status
 * broadcasts into startup and focus state on the provider and sends push notifications. Replies
 * and notifications carry InputMethodInfo, and its infoType tells them apart: 1 content result, 2
 * current IME id, 3 selected text, 4 focus change, 5 startup status.
 */
package daemon.cmd.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.cydalin.common.klog.KLog;
import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.BaseMediaThumbnail;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.util.ActionNotFoundException;

public class ImeCmdManager extends BaseCmdTarget
{
    private static final String TAG = "MobileGoImeKeyboard";
    /**
     * Values of the status extra in the notify broadcast; 0, the default when the extra is absent,
     * matches none of them.
     */
    private static final int STATUS_STARTUP        = 0x00000001;
    private static final int STATUS_STOP           = 0x00000002;
    private static final int STATUS_GETFOCUS       = 0x00000003;
    private static final int STATUS_LOSTFOCUS      = 0x00000004;
    private ImeStatusReceiver mStatusReceiver = null;
    private Context mContext = null;

    public ImeCmdManager(Context context)
    {
        super(context);
        mContext = context;

        mStatusReceiver = new ImeStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MobileGoImeNotify_BROADCAST");

        // From API 26 on the flags form is used, and RECEIVER_NOT_EXPORTED keeps broadcasts sent
        // by other apps from reaching this receiver.
        if(Build.VERSION.SDK_INT >= 26) {
            context.registerReceiver(mStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mStatusReceiver, filter);
        }
    }

    @Override
    public TargetType getTargetType()
    {
        return TargetType.mobilegoime;
    }

    @Override
    public void handleCommand(ActionRequest request) throws ActionNotFoundException
    {
        NamespaceContext ns = (NamespaceContext)request.getNS();
        // ActionNotFoundException is not caught here and passes to the caller; actions other than
        // the two below get no response.
        Action action = ns.getExeAction();
        BaseMediaThumbnail provider = getImeProvider();

        if(Action.getcurime == action)
        {
            String imeId = provider.getCurImeId();
            ITarget.InputMethodInfo[] infos = new ITarget.InputMethodInfo[]{
                    new ITarget.InputMethodInfo()
            };
            infos[0].setInfoType(2);
            infos[0].setCurImeId(imeId);
            respondAll(request, TargetType.mobilegoime, infos);
        }
        else if(Action.getselecttext == action)
        {
            String selectText = provider.getImeSelectText();
            ITarget.InputMethodInfo[] infos = new ITarget.InputMethodInfo[]{
                    new ITarget.InputMethodInfo()
            };
            infos[0].setInfoType(3);
            infos[0].setSelectText(selectText);
            respondAll(request, TargetType.mobilegoime, infos);
        }
    }

    @Override
    public void handleAction(ActionRequest request, NamespaceContext ns,
                             Action action)
    {
        // The first target is cast before the action is checked, so a first target of another type
        // throws ClassCastException even for actions that never use it.
        ITarget.InputMethodInfo info = (ITarget.InputMethodInfo)ns.getFirstTarget();
        BaseMediaThumbnail provider = getImeProvider();

        if(action == Action.update)
        {
            int result = provider.sendContent(info);
            ITarget.InputMethodInfo[] infos = new ITarget.InputMethodInfo[]{
                    new ITarget.InputMethodInfo()
            };
            infos[0].setInfoType(1);
            infos[0].setContentId(info.getContentId());

            // sendContent result codes map to text: 0 becomes "success", -1 becomes "notime", and
            // any other value, such as 1 or -2, becomes "fail".
            if(result == 0){
                infos[0].setContent("success");
            }else if(result == -1){
                infos[0].setContent("notime");
            }else{
                infos[0].setContent("fail");
            }
            getCmdManager().respond(request, getTargetType(), null,null,infos);
        }
        else if(action == Action.selectall)
        {
            provider.selectAll(true);
            respondNoParam(request, getTargetType());
        }
        else if(action == Action.cancelselect)
        {
            provider.selectAll(false);
            respondNoParam(request, getTargetType());
        }
        else if(action == Action.sendentrykey)
        {
            provider.sendEnterKey();
            respondNoParam(request, getTargetType());
        }
    }

    @Override
    public void close()
    {
        if (mStatusReceiver != null)
        {
            try
            {
                // The field is cleared only after a successful unregister, so an
                // IllegalArgumentException leaves it set and a later close tries again.
                context.unregisterReceiver(mStatusReceiver);
                mStatusReceiver = null;
            }
            catch (IllegalArgumentException e)
            {
                KLog.e("unregisterReceiver exception= " + e.getLocalizedMessage());
            }
        }
        super.close();
    }

    public class ImeStatusReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            BaseMediaThumbnail provider = getImeProvider();

            int status = intent.getIntExtra("status", 0);
            boolean isNeedNotify = false;
            boolean isNeedNotifyUseStatus = false;
            new StringBuilder().append("MobileGoImeStatusNotifyReceiver:").append(status);

            if(status == STATUS_STARTUP)
            {
                provider.setStartupStatus(true);
            }
            else if(status == STATUS_STOP)
            {
                // Stopping always sends the startup-status notification (type 5, startupStatus
                // false), whatever the focus state is.
                provider.setStartupStatus(false);
                isNeedNotifyUseStatus = true;
            }
            else if(status == STATUS_GETFOCUS)
            {
                // Only a change from unfocused to focused is reported; a repeated focus broadcast
                // leaves isNeedNotify false.
                if(provider.getFocusStatus() == false)
                {
                    provider.setFocusStatus(true);
                    isNeedNotify = true;
                }
            }
            else if(status == STATUS_LOSTFOCUS)
            {
                // Losing focus is reported only on a real change and only while the IME is still
                // marked as started; for example, if it is focused but not started, focus is
                // cleared silently.
                if(provider.getFocusStatus())
                {
                    provider.setFocusStatus(false);
                    if(provider.getStartupStatus())
                    {
                        isNeedNotify = true;
                    }
                }
            }
            // Each status takes one branch, so at most one of the two notifications goes out per
            // broadcast: mobilegoime for focus, or mobilegoime_usestatus for startup.
            if(isNeedNotify)
            {
                ITarget.InputMethodInfo info = new ITarget.InputMethodInfo();
                info.setFocusStatus(provider.getFocusStatus());
                info.setInfoType(4);
                getCmdManager().notifyTarget(null, TargetType.mobilegoime, info, null);
            }
            if(isNeedNotifyUseStatus)
            {
                ITarget.InputMethodInfo info = new ITarget.InputMethodInfo();
                info.setStartupStatus(provider.getStartupStatus());
                info.setInfoType(5);
                getCmdManager().notifyTarget(null, TargetType.mobilegoime_usestatus, info, null);
            }
        }
    }

    public BaseMediaThumbnail getImeProvider(){
        return targetProvider.getImeProvider();
    }
}
