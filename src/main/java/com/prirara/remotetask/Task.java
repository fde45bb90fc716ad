/*
 * Repeatable background job that runs one TaskStep on its own thread about once a second until
 * stopped, with pause and resume in between. Only the step class and task class cross process
 * boundaries, and rebuildTask turns a received copy back into working instances by reflection.
 * pause, resume and stop set volatile flags under one lock and signal a condition. The worker
 * thread started by start2 checks these flags before each step.
 */
package com.prirara.remotetask;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import taskstep.TaskStep;

public class Task<S extends TaskStep, T extends Task> implements Parcelable, Runnable {
    public final String logTag = Task.class.getSimpleName();
    private S doStep;
    private int id = -1;
    /**
     * task 中任务步骤类
     */
    public Class stepClass;
    /**
     * task 类
     */
    public Class taskClass;
    /**
     * Written by control calls from other threads and read by the worker, hence volatile.
     */
    private volatile boolean isPaused = false;
    private volatile boolean isStop = false;

    private Lock pauseLock = new ReentrantLock();
    /**
     * A paused worker waits on this condition, and resume and stop signal it.
     */
    private Condition unpaused = pauseLock.newCondition();
    public Thread worker = null;
    private IRemoteTaskListener listener;
    private IRemoteTaskListener.Stub clientListener;

    public Task(TaskStep doStep, Class taskClass) {
        this.doStep = (S) doStep;
        this.stepClass = doStep.getClass();
        this.taskClass = taskClass;

    }

    public Task(Parcel in) {
        readFromParcel(in);
    }

    public void runStep(TaskStep step) {
        step.runStep(this);
    }


    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel in) {
            return new Task(in);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };

    public void pause() {
        Log.i(logTag, "pause: ");
        pauseLock.lock();
        try {
            // The worker sees this flag only before its next step, so a step already under way,
            // and the sleep after it, finish first.
            isPaused = true;
        } finally {
            pauseLock.unlock();
        }
    }

    /**
     * 从parcel中恢复步骤类和任务类
     */

    public void readFromParcel(Parcel in) {
        // Reads in the same order writeToParcel writes: step class, then task class.
        this.stepClass = (Class) in.readSerializable();
        this.taskClass = (Class) in.readSerializable();
    }

    public Task rebuildTask() {

        Task rebuildTask = null;
        try {
            // Both classes are checked for the expected supertypes before anything is created from
            // them.
            if (this.stepClass != null && !TaskStep.class.isAssignableFrom(this.stepClass)) {
                throw new IllegalArgumentException("stepClass is not a TaskStep: " + this.stepClass.getName());
            }
            if (this.taskClass != null && !Task.class.isAssignableFrom(this.taskClass)) {
                throw new IllegalArgumentException("taskClass is not a Task: " + this.taskClass.getName());
            }
            if (this.stepClass != null) {
                // The step class needs a public no-argument constructor.
                this.doStep = (S) this.stepClass.getConstructor().newInstance();

            }
            if (this.taskClass != null) {
                Constructor constructor = null;
                // Takes the last public constructor with two parameters and calls it with the new
                // step and the task class, in the shape of Task(TaskStep, Class).
                for (Constructor c : this.taskClass.getConstructors()) {
                    if (c.getParameterTypes().length == 2) {
                        constructor = c;
                    }
                }
                constructor.setAccessible(true);
                rebuildTask = (Task) constructor.newInstance(doStep, this.taskClass);
            }
            Log.i(logTag, "rebuildTask: OK");

        } catch (Exception e) {
            // Any failure is logged and null is returned, and the caller then keeps the received
            // task.
            Log.i(logTag, "rebuildTask: error");
            e.printStackTrace();
        }

        return rebuildTask;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    public void registerListener(IRemoteTaskListener listener) {
        new StringBuilder().append("regeistListener: ").append(Thread.currentThread().getId());
        this.listener = listener;

    }

    public void resume() {
        Log.i(logTag, "resume: ");

        pauseLock.lock();
        try {
            isPaused = false;
            // start2 creates at most one worker, so a single signal is enough to wake it.
            unpaused.signal();

        } finally {
            pauseLock.unlock();
        }

    }


    public int start2() {
        // Calling this again while a worker exists starts nothing and just returns the id.
        if (this.worker != null) {
            return id;
        }
        this.worker = new Thread(this);
        this.worker.start();
        return this.id;

    }

    public IRemoteTaskListener.Stub getClientListener() {
        return clientListener;
    }

    public Integer getId() {
        return this.id;
    }

    public IRemoteTaskListener getRemoteTaskListener() {
        return this.listener;
    }

    public void stop(boolean byApp) {
        Log.i(logTag, "stop: ");

        pauseLock.lock();

        try {
            isStop = true;
            // Wakes a paused worker so it can see the stop flag and leave.
            unpaused.signal();
        } finally {
            pauseLock.unlock();
        }
    }

    public void unregisterListener() {
        this.listener = null;
    }

    @Override
    public void run() {
        try {
            while (!isStop) {
                pauseLock.lock();
                try {
                    // The loop guards against spurious wakeups and ends the wait only on resume or
                    // stop.
                    while (isPaused && !isStop) {
                        unpaused.await();
                    }
                } finally {
                    pauseLock.unlock();
                }
                // Checked again after waking, so a task stopped while paused runs no further step.
                if (isStop) {
                    break;
                }
                runStep(doStep);
                // Sets the pace at one step per second plus the step's own time; an interrupt
                // during the sleep ends the loop through the catch.
                Thread.sleep(1000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClientListener(IRemoteTaskListener.Stub clientListener) {
        this.clientListener = clientListener;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Only the two classes are written; the id, step instance, listeners and run state are not
        // carried.
        parcel.writeSerializable(stepClass);
        parcel.writeSerializable(taskClass);
    }
}
