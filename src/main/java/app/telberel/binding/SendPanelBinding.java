/*
 * Holds typed references to the six views of a send panel, so callers reach the two buttons, the
 * two file text views and the two relative layouts without repeated lookups. Only bind is offered:
 * the caller supplies a view that is already inflated, and bind resolves each child by id in a
 * fixed order. The constructor stores the children in public final fields next to the root. A
 * missing child stops binding at the first gap and raises a NullPointerException naming that id,
 * so a binding returned by bind has every field set.
 */
package app.telberel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.telberel.R;

public final class SendPanelBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot; it stays typed as plain View because
     * no cast is applied to it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnCancelSend;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final TextView sendFileInfo;

    @NonNull
    public final TextView sendFileSize;

    @NonNull
    public final RelativeLayout sendMenuLayout;

    @NonNull
    public final RelativeLayout sendPanel;

    public SendPanelBinding(@NonNull View rootView, @NonNull Button btnCancelSend,
            @NonNull Button btnSend, @NonNull TextView sendFileInfo, @NonNull TextView sendFileSize,
            @NonNull RelativeLayout sendMenuLayout, @NonNull RelativeLayout sendPanel) {
        this.rootView = rootView;
        this.btnCancelSend = btnCancelSend;
        this.btnSend = btnSend;
        this.sendFileInfo = sendFileInfo;
        this.sendFileSize = sendFileSize;
        this.sendMenuLayout = sendMenuLayout;
        this.sendPanel = sendPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SendPanelBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id whose
        // lookup failed; each lookup assigns it first for exactly this reason.
        int id;
        missingId: {
            id = R.id.btn_cancel_send;
            Button btnCancelSend = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelSend == null) {
                break missingId;
            }

            id = R.id.btn_send;
            Button btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.send_file_info;
            TextView sendFileInfo = ViewBindings.findChildViewById(rootView, id);
            if (sendFileInfo == null) {
                break missingId;
            }

            id = R.id.send_file_size;
            TextView sendFileSize = ViewBindings.findChildViewById(rootView, id);
            if (sendFileSize == null) {
                break missingId;
            }

            id = R.id.send_menu_layout;
            RelativeLayout sendMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendMenuLayout == null) {
                break missingId;
            }

            id = R.id.send_panel;
            RelativeLayout sendPanel = ViewBindings.findChildViewById(rootView, id);
            if (sendPanel == null) {
                break missingId;
            }

            return new SendPanelBinding(rootView, btnCancelSend, btnSend, sendFileInfo,
                    sendFileSize, sendMenuLayout, sendPanel);
        }
        // Reached only through a break. Example: if btn_cancel_send is found but btn_send is not,
        // id is still R.id.btn_send here, so the message ends with the full package:id/btn_send
        // resource name rather than the name of an earlier or later view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
