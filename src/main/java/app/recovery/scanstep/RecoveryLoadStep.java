/*
 * Runs the scan of a RecoveryDataLoadTask as one task step, logging the task id first; other task
 * types are only logged, and any scan failure is rethrown unchecked with the task id.
 */
package app.recovery.scanstep;

import android.util.Log;

import com.prirara.remotetask.Task;
import com.obterio.app.recoverymodule.scan.RecoveryDataLoadTask;

import taskstep.TaskStep;

public class RecoveryLoadStep implements TaskStep {
    @Override
    public void runStep(Task task) {
        Log.i("RecoveryDataLoadStep", "Step: " + task.getId());
        try {
            if (task instanceof RecoveryDataLoadTask) {
                ((RecoveryDataLoadTask) task).scan();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Recovery scan failed for task " + task.getId(), e);
        }
    }
}
