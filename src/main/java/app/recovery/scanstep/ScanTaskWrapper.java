/*
 * Runs one recovery load task in a remote service reached by binding, and relays its results back
 * to the caller. Binding leads to onServiceConnected, which starts a dedicated HandlerThread.
 * Setup and the remote calls of stop, pause, resume and cancel are posted to its handler, so they
 * run one after another in order. Results arrive through a listener stub, are collected in
 * dataList and forwarded to the task's own listener, while a chain of watchdog threads calls the
 * restart listener if no data comes. releaseResources tears everything down and sets released,
 * after which a new connection does nothing.
 */
package app.recovery.scanstep;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import com.prirara.remotetask.IRemoteTaskListener;
import com.prirara.remotetask.IRemoteTaskService;
import com.prirara.remotetask.Message;
import com.prirara.remotetask.Task;
import com.obterio.app.recoverymodule.scan.RecoveryDataList;
import com.obterio.app.recoverymodule.scan.RecoveryDataLoadTask;

import java.util.ArrayList;
import java.util.List;

import taskstep.TaskStep;

public class ScanTaskWrapper {

    private final Task<? extends TaskStep, RecoveryDataLoadTask> task;
    public IRemoteTaskService remoteService;
    public HandlerThread workThread;
    public Handler workHandler;
    /**
     * Stays -1 until addTask returns on the work thread; remote calls made before that pass -1 to
     * the service.
     */
    public int taskId = -1;
    /**
     * Set by startScan when no service is connected yet, so the connection starts the task once it
     * is added, even with autoStart off.
     */
    public boolean startRequested = false;
    private boolean autoStart = true;
    private ScanRestartListener iScanRestartTask = null;
    /**
     * Never reset to false, so a wrapper that has been released cannot be connected again.
     */
    public boolean released = false;

    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Setup service
            if (workThread == null && workHandler == null && !released) {
                workThread = new HandlerThread("ScanTaskWrapper" + task.getId());
                workThread.start();
                workHandler = new Handler(workThread.getLooper());
            }

            if (workHandler != null && !released) {
                // Posting moves the binder calls below onto the work thread and orders them ahead
                // of any stop or pause posted later to the same handler.
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        remoteService = IRemoteTaskService.Stub.asInterface(service);

                        // Upload task
                        try {
                            // The watchdog starts before the task is added, so its window also
                            // covers the time that addTask and startTask take.
                            startScanCheck();
                            // Set wrapper for observe
                            taskId = remoteService.addTask(task);
                            remoteService.registerListener(taskId, iRemoteTaskListener);
                            if (startRequested || autoStart) {
                                remoteService.startTask(taskId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Passes no context, so nothing is unbound; only the resources are released, with kill
            // set.
            disconnectService(true);
        }
    };


    /**
     * The first check runs after 1 s and up to 15 more follow, so restartTask fires about 16 s
     * after start with no data. checkTime is never reset, so after a reconnect the restart follows
     * the next check.
     */
    private final int CHECK_END_COUNT = 15;
    private int checkTime = 0;
    public List<RecoveryDataList> dataList = new ArrayList<>();
    private boolean hasScanData = false;
    private boolean hasScanFinish = false;


    private final IRemoteTaskListener.Stub iRemoteTaskListener = new IRemoteTaskListener.Stub() {
        @Override
        public void onMessage(Message message) throws RemoteException {
            // Runs on a binder thread, not the work thread. Any message counts as data and ends
            // the watchdog chain at its next check.
            hasScanData = true;
            RecoveryDataList recoveryDataList = (RecoveryDataList) message.getValue();
            // Status 3 is the only value that marks the scan finished; the message is still stored
            // and forwarded as usual.
            if (recoveryDataList.status == 3) {
                hasScanFinish = true;
            }
            dataList.add(recoveryDataList);

            // The client listener takes precedence; the remote listener gets the message only when
            // no client listener is set, never both.
            if (task.getClientListener() != null) {
                task.getClientListener().onMessage(message);
            } else if (task.getRemoteTaskListener() != null) {
                task.getRemoteTaskListener().onMessage(message);
            }
        }
    };


    public ScanTaskWrapper(Task task) {
        this.task = task;
    }


    public boolean getAutoStart() {
        return autoStart;
    }


    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setScanRestartTask(ScanRestartListener restartListener) {
        this.iScanRestartTask = restartListener;
    }


    /**
     * Returns the live list that the listener appends to, so readers also see messages added
     * later.
     */
    public List<RecoveryDataList> getDataList() {
        return dataList;
    }


    /**
     * Returns false without binding when the context is null; otherwise returns the result of
     * bindService, which creates the service if needed because of BIND_AUTO_CREATE.
     */
    public boolean bindScanService(Context context, Class mRemoteServiceClazz) {

        if (context == null) return false;
        Intent intent = new Intent(context, mRemoteServiceClazz);
        return context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }


    public final void startScanCheck() {
        // Each check runs on a new thread that sleeps 1 s and, if there is still no data, starts
        // the next check and ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (hasScanData() || !dataList.isEmpty()) {
                    // data has arrived, stop checking
                } else if (checkTime < CHECK_END_COUNT) {
                    checkTime++;
                    startScanCheck();
                } else if (iScanRestartTask != null) {
                    iScanRestartTask.restartTask();
                }
            }
        }).start();
    }

    public boolean isCheckLimitReached() {
        return checkTime >= CHECK_END_COUNT;
    }

    public boolean hasScanData() {
        return hasScanData;
    }


    public boolean hasScanFinish() {
        return hasScanFinish;
    }


    /**
     * Unbinds only when kill is set and a context is given. Release is queued behind
     * pending work on the work thread, so earlier posted remote calls run first.
     */
    public void unbindService(Context context, boolean kill) {
        try {
            if (kill && context != null)
                context.unbindService(mConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // With no work thread, as before any connection, the release runs on a fresh thread
            // instead.
            if (workHandler == null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        releaseResources(kill);
                    }
                }).start();
            } else {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        releaseResources(kill);
                    }
                });
            }

        } catch (Throwable e) {
            e.printStackTrace();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    releaseResources(kill);
                }
            }).start();
        }
    }


    /**
     * Same as unbindService with no context, so it releases resources but never unbinds.
     */
    public void disconnectService(boolean kill) {
        unbindService(null, kill);
    }

    public final void releaseResources(boolean kill) {

        try {
            // Set first, so a connection callback that arrives during release neither creates a
            // work thread nor posts setup work.
            released = true;
            startRequested = false;
            if (task != null) {
                task.setClientListener(null);
                task.registerListener(null);
                if (task instanceof RecoveryDataLoadTask) {
                    task.stop(kill);
                }
            }
            // Clearing this makes a watchdog check that is still pending end without calling
            // restartTask.
            iScanRestartTask = null;
            if (remoteService != null) {
                try {
                    // Called even if addTask never ran, in which case taskId is still -1.
                    remoteService.unregisterListener(taskId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Other exceptions from stopTask reach the outer catch; the fields below are
                    // cleared in every case.
                    remoteService.stopTask(taskId, kill);
                } catch (DeadObjectException e) {
                    e.printStackTrace();
                }
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
        remoteService = null;

        if (workThread != null && workThread.isAlive()) {
            workThread.quit();
            workThread.interrupt();
        } else if (workThread != null) {
            workThread.interrupt();
        }
        if (workHandler != null) {
            // Drops any work that was posted but has not run yet, such as a queued pause or stop.
            workHandler.removeCallbacksAndMessages(null);
        }
        workThread = null;
        workHandler = null;
    }


    /**
     * Posts stopTask with kill false. Does nothing if the work thread is missing or dead, so a
     * call made before connecting is lost.
     */
    public void stopScan() {

        if (workThread != null && workHandler != null && workThread.isAlive()) {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (remoteService != null) {
                            try {
                                remoteService.stopTask(taskId, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        }
    }


    /** The deep scan's pause button: the service pauses the task (the native walk waits). */
    public void pauseScan() {
        if (workThread != null && workHandler != null && workThread.isAlive()) {
            workHandler.post(() -> {
                try {
                    if (remoteService != null) {
                        remoteService.pauseTask(taskId);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            });
        }
    }

    public void resumeScan() {
        if (workThread != null && workHandler != null && workThread.isAlive()) {
            workHandler.post(() -> {
                try {
                    if (remoteService != null) {
                        remoteService.resumeTask(taskId);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            });
        }
    }


    /**
     * Makes the same remote call as stopScan, stopTask with kill false; only the error handling
     * differs.
     */
    public void cancelScan() {

        if (workThread != null && workHandler != null && workThread.isAlive()) {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (remoteService != null) {
                            remoteService.stopTask(taskId, false);
                        }

                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        }


    }


    /**
     * Calls the service directly on the caller's thread rather than posting. If no service is
     * connected yet, only startRequested is recorded and 0 is returned, and the connection starts
     * the task later. remoteService is set before addTask returns, so a call in that gap passes
     * taskId -1. Any exception also yields 0.
     */
    public int startScan() {

        try {
            startRequested = true;
            if (remoteService != null) {
                return remoteService.startTask(taskId);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return 0;
    }
}
