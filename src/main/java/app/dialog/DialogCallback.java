/*
 * Passes an androidx AlertDialog to the caller through its single method, onDialogReady.
 */
package app.dialog;

import androidx.appcompat.app.AlertDialog;

public interface DialogCallback {
    void onDialogReady(AlertDialog dialog);
}
