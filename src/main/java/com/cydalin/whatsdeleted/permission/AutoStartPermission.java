/*
 * Handles auto-start as a flag in the "whats_deleted" preferences rather than as a system state.
 * isManualSetupNeeded picks a dialog type from the device maker. request shows that dialog with a
 * matching ActivityPermissionAction. Tapping OK runs the action and sets the flag that isGranted
 * reads. isManualSetupNeeded has to run before request, because type starts at 0 and request shows
 * nothing for 0.
 */
package com.cydalin.whatsdeleted.permission;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.cydalin.whatsdeleted.R;
import com.cydalin.whatsdeleted.base.AppSession;

public class AutoStartPermission extends PermissionItem {
    private final String SP_WHATS_DELETED_NAME = "whats_deleted";
    /**
     * Dialog choice read by request: 0 shows nothing, 1 uses the generic layout with
     * AutoStartAction, and 2 to 4 use the Huawei layout with one of the Hw actions.
     */
    private int type = 0;

    public AutoStartPermission() {
    }

    /**
     * Dismisses the dialog before launching the action, and sets the flag whatever start returns,
     * so isGranted reports true once OK has been tapped even if no settings screen opened.
     */
    public final void onOkClicked(ActivityPermissionAction action, Activity activity, View v) {
        AppSession.getInstance().dismissDialog();
        action.start(activity);
        activity.getSharedPreferences(SP_WHATS_DELETED_NAME, Context.MODE_PRIVATE).edit().putBoolean("auto_start_enable", true).apply();
    }

    @Override
    public boolean isGranted(Context context, String pkgName) {
        // Only tells whether OK was tapped at some earlier time; false until onOkClicked has run
        // once.
        return context.getSharedPreferences(SP_WHATS_DELETED_NAME, Context.MODE_PRIVATE).getBoolean("auto_start_enable", false);
    }

    /**
     * Picks the dialog for the phone's maker (Huawei's own screens, or the generic auto-start
     * action); other phones need no manual setup, and request() then shows nothing.
     */
    public boolean isManualSetupNeeded() {
        // A null manufacturer becomes empty and so matches no maker; Locale.ROOT keeps the
        // lowercasing independent of the device language.
        String maker = android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER.toLowerCase(java.util.Locale.ROOT);
        if (maker.contains("huawei") || maker.contains("honor")) {
            type = 4;
        } else if (maker.contains("xiaomi") || maker.contains("oppo") || maker.contains("vivo") || maker.contains("meizu")) {
            type = 1;
        }
        // type is never reset to 0 here, so a value set by an earlier call stays.
        return type != 0;
    }

    @Override
    public boolean request(Activity activity, String str) {
        // Every branch returns false because the grant is only recorded later, when OK is tapped;
        // callers must check again with isGranted.
        switch (type) {
            case 1:
                // true selects the generic layout; every action built here gets request code 2.
                showAutoStartDialog(activity, true, new AutoStartAction(activity, 2));
                return false;
            case 2:
                showAutoStartDialog(activity, false, new HwPermissionAction(activity, 2));
                return false;
            case 3:
                showAutoStartDialog(activity, false, new HwSwitchPermissionAction(activity, 2));
                return false;
            case 4:
                showAutoStartDialog(activity, false, new HwAutoStartAction(activity, 2));
                return false;
            default:
                return false;
        }
    }

    /**
     * When generic is true the generic layout is used, otherwise the Huawei one. Any exception from
     * inflating or showing is printed and swallowed, so the caller is not told.
     */
    public final void showAutoStartDialog(final Activity activity, boolean generic, final ActivityPermissionAction action) {
        try {
            View view;
            if (generic) {
                view = View.inflate(activity, R.layout.layout_dialog_auto_start, null);
            } else {
                view = View.inflate(activity, R.layout.layout_dialog_auto_start_huawei, null);
            }
            ((Button) view.findViewById(R.id.btn_dialog_ok)).setOnClickListener(view1 -> AutoStartPermission.this.onOkClicked(action, activity, view1));
            AppSession.getInstance().showDialog(view, activity, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getTip() {
        return com.cydalin.common.R.string.wrong_auto_start_tip;
    }
}
