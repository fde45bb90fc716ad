/*
 * Reads and writes ringtone settings through the SoundSettingProvider. handleCommand replies with
 * the current RingtoneSettings. handleAction applies an update when a target is present and then
 * acknowledges.
 */
package daemon.cmd.handlers;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.BaseCmdTarget;
import com.cydalin.mobilego.daemon.cmd.impl.Action;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.NamespaceContext;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.SoundSettingProvider;

import java.io.IOException;

public class SoundSettingCommand extends BaseCmdTarget {

    public SoundSettingCommand(Context cxt) {
        super(cxt);
    }

    @Override
    public void handleAction(ActionRequest request, NamespaceContext nsContext, Action action) throws IOException {
        SoundSettingProvider provider = soundSettingProvider();
        // The first target must be a RingtoneSettings or the cast throws.
        ITarget.RingtoneSettings target = (ITarget.RingtoneSettings) nsContext.getFirstTarget();
        switch (action) {
            case update: {
                // A missing target, or any action other than update, changes nothing, yet a plain
                // reply is still sent below. An exception from update propagates before any reply
                // is sent.
                if (target != null) {
                    provider.update(target);
                }
                break;
            }
            default:
                break;
        }
        respondNoParam(request, this.getTargetType());
    }

    @Override
    public void handleCommand(ActionRequest req) {
        ITarget.RingtoneSettings target = soundSettingProvider().getSoundsetting();
        respondTarget(req, this.getTargetType(), target);
    }

    @Override
    public TargetType getTargetType() {
        return TargetType.soundsetting;
    }

    public final SoundSettingProvider soundSettingProvider() {
        return this.targetProvider.getSoundsettingProvider();
    }
}
