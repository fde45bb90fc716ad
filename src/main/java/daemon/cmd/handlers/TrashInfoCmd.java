/*
 * Answers trash-info queries for the command daemon, and actions are ignored. handleCommand reads
 * the action from the request's namespace. The length action returns the trash count. The
 * trash_image, trash_video, trash_audio and trash_file actions either hand a CutCallback to the
 * provider when a parameter string is present, or reply with the full list when it is absent.
 * Every other path, and every exception, ends in the outer catch, where only a stack trace is
 * printed and no reply is sent.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.common.klog.KLog;
import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.TrashOperations;
import com.cydalin.mobilego.daemon.util.ActionNotFoundException;
import com.cydalin.mobilego.daemon.util.AppLog;

public class TrashInfoCmd extends BaseCmdTarget {
    private Context context;

    public TrashInfoCmd(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void handleCommand(ActionRequest req) {
        AppLog.debug("reponseGet");
        try {
            NamespaceContext ns = (NamespaceContext) req.getNS();
            Action action = null;
            // A missing action is only logged and action stays null, so no branch below matches
            // and the request ends in the "lose CutParam" exception.
            try {
                action = ns.getExeAction();
            } catch (ActionNotFoundException e) {
                e.printStackTrace();
            }
            TrashOperations trashOperations = targetProvider.getTrashInfoProvider();
            // length is checked before the parameter, so it works whether or not a parameter was
            // sent.
            if (action == Action.length) {
                respondAll(req, getTargetType(), trashOperations.getTrashCount());
                return;
            }
            String sParam = ns.getParam();
            KLog.d("sParam:" + sParam);
            if (sParam != null) {
                // The parameter string is parsed into a CutParam, and only a oneMax above zero
                // enables the callback path; zero or less falls through to the exception.
                BaseCmdTarget.CutParam cutParam = BaseCmdTarget.CutParam.parse(sParam);
                KLog.d("CutParam:" + cutParam.toString());
                if (cutParam.getOneMax() > 0) {
                    // On these paths this method sends no reply itself; the reply is left to the
                    // callback built from req and cutParam.
                    BaseCmdTarget.CutCallback callback = new BaseCmdTarget.CutCallback(req, cutParam);
                    if (action == Action.trash_image) {
                        trashOperations.sendImgTrashInfo(callback);
                        return;
                    }
                    if (action == Action.trash_video) {
                        trashOperations.sendVideoTrashInfo(callback);
                        return;
                    }
                    if (action == Action.trash_audio) {
                        trashOperations.sendAudioTrashInfo(callback);
                        return;
                    }
                    if (action == Action.trash_file) {
                        trashOperations.sendFileTrashInfo(callback);
                        return;
                    }
                }
            } else {
                // With no parameter, the whole list for the action is returned in one reply.
                if (action == Action.trash_image) {
                    respondAll(req, getTargetType(), trashOperations.getImgTrashInfo());
                    return;
                }
                if (action == Action.trash_video) {
                    respondAll(req, getTargetType(), trashOperations.getVideoTrashInfo());
                    return;
                }
                if (action == Action.trash_audio) {
                    respondAll(req, getTargetType(), trashOperations.getAudioTrashInfo());
                    return;
                }
                if (action == Action.trash_file) {
                    respondAll(req, getTargetType(), trashOperations.getFileTrashInfo());
                    return;
                }
            }
            // Reached for a null or unlisted action, or for a parameter whose oneMax is not
            // positive; the catch just below swallows it, so the caller gets no reply.
            throw new RuntimeException("lose CutParam");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void handleAction(ActionRequest req, NamespaceContext ns, Action action) {
    }

    @Override
    public TargetType getTargetType() {
        return TargetType.trashinfo;
    }

    @Override // com.cydalin.mobilego.daemon.cmd.BaseCmdTarget
    public void close() {
        super.close();
    }
}
