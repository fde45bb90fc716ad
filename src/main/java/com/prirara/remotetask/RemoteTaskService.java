/*
 * Bound service that keeps a registry of Task objects keyed by integer ids. Through the binder
 * returned from onBind, clients add tasks, start, pause, resume and stop them, and attach or
 * detach a listener. Every registry access runs inside the binder's monitor. Calls with an unknown
 * id do nothing, except startTask, which reports it.
 */
package com.prirara.remotetask;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class RemoteTaskService extends Service {
    public final String logTag = RemoteTaskService.class.getSimpleName();
    public RemoteTaskBinder binder = new RemoteTaskBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class RemoteTaskBinder extends IRemoteTaskService.Stub {
        /**
         * Holds the last id handed out, so the first added task gets 0 and each later one the next
         * integer.
         */
        private volatile Integer id = -1;
        public Map<Integer, Task> tasks = new HashMap<>();


        @Override
        public void resumeTask(int id) {
            synchronized (this) {
                if (tasks.containsKey(id)) {
                    Task task = tasks.get(id);
                    task.resume();
                }
            }
        }

        @Override
        public void registerListener(int id, IRemoteTaskListener listener) {
            synchronized (this) {
                if (tasks.containsKey(id)) {
                    Task task = tasks.get(id);
                    task.registerListener(listener);
                }
            }
        }

        @Override
        public void dispatchPrimitives(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) {

        }

        @Override
        public void unregisterListener(int id) {
            synchronized (this) {
                if (tasks.containsKey(id)) {
                    Task task = tasks.get(id);
                    task.unregisterListener();
                }       
            }
        }

        @Override
        public void pauseTask(int id) {
            synchronized (this) {
                if (tasks.containsKey(id)) {
                    Task task = tasks.get(id);
                    task.pause();
                }
            }
        }

        @Override
        public int startTask(int id) {
            synchronized (this) {
                // Returns -1 for an unknown id, and 1 once the task's worker has been started or
                // was already running.
                if (!tasks.containsKey(id)) {
                    return -1;
                }
                Task task = tasks.get(id);
                task.start2();
            }
            return 1;

        }

        @Override
        public void stopTask(int id, boolean closed) {
            synchronized (this) {
                if (tasks.containsKey(id)) {
                    Task task = tasks.get(id);
                    task.stop(closed);
                    // The task is told to stop and is removed, so later calls treat its id as
                    // unknown, and the id is never handed out again.
                    tasks.remove(id);

                }

            }
            // With closed set, the service stops and the whole process exits, even when the id was
            // unknown.
            if (closed) {
                RemoteTaskService.this.stopSelf();
                System.exit(0);
            }

        }

        @Override
        public int addTask(Task task) {
            synchronized (this) {
                this.id += 1;
                // A task received over binder carries only its step and task classes, and
                // rebuilding creates real instances of them; if rebuilding returns null, the
                // received object is kept as is.
                Task newTask = task.rebuildTask();
                if (newTask != null) {
                    task = newTask;
                }
                task.setId(this.id);
                tasks.put(id, task);
                Log.i(logTag, "createTask: " + id);

                return id;
            }
        }
    }
}
