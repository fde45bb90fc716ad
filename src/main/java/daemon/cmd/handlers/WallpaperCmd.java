/*
 * Serves the wallpaper target for the command daemon. A command with the read action replies with
 * the provider's current wallpaper info, and any other command action returns without a reply. The
 * update action sets the home and lock screen wallpapers from the namespace's first target; a
 * failed update or any other action throws an UnsupportedOperationException.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.CmdHandler;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.PaperProvider;

public class WallpaperCmd extends BaseCmdTarget implements CmdHandler {
    public WallpaperCmd(Context context) {
        super(context);
    }

    @Override
    public void handleCommand(ActionRequest req) {
        PaperProvider wallpaper = getWallpaperProvider();
        // The action is read from the namespace's exe-action element rather than with getExeAction
        // as the other handlers do.
        Action exeAction = ((NamespaceContext) req.getNS()).getExeActionElement().getExeAction();
        switch (exeAction) {
            case read:
                respondTarget(req, getTargetType(), wallpaper.getPaper());
                return;
            default:
                return;
        }
    }

    @Override
    public void handleAction(ActionRequest req, NamespaceContext ns, Action action) {
        PaperProvider wallpaper = targetProvider.getWallpaperProvider();
        ITarget.WallpaperInfo element = (ITarget.WallpaperInfo) ns.getFirstTarget();
        boolean success = false;
        switch (action) {
            case update:
                // The boolean that setPaper returns decides the outcome: false, or any action
                // other than update, leads to the exception below.
                success = wallpaper.setPaper(element.homescreenwallpaper, element.lockscreenwallpaper);
                break;
        }
        if (!success) {
            throw new UnsupportedOperationException("file isn't exist");
        }
        // A successful update replies without a payload.
        respondNoParam(req, getTargetType());
    }

    @Override
    public TargetType getTargetType() {
        return TargetType.wallpaper;
    }

    public final PaperProvider getWallpaperProvider() {
        return targetProvider.getWallpaperProvider();
    }
}
