package taskstep;

import com.prirara.remotetask.Task;

/**
 * One step of a remote task: Task.run calls runStep with itself until the task stops. A step
 * class needs a public no-argument constructor, since the service side rebuilds it by class.
 */
public interface TaskStep {
    void runStep(Task task);
}
