/*
 * Runs one file recovery behind a progress screen and returns a result code to the screen that
 * launched it. The static start methods put the item in the static mBean and launch for a result.
 * initListeners starts the background task only when isUserLoggedIn holds. The task adjusts the
 * file name and recovers into the default folder; on success it switches to the UI thread to show
 * a success dialog. Any choice in that dialog sets RESULT_OK and then either opens history or
 * closes. The usual exits go through closeWithResult, which clears mBean and returns mResultCode,
 * and finish refuses to close while the result is OK but the login check fails.
 */
package com.cydalin.pre2recoveryimpl.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.cydalin.common.R;
import com.cydalin.common.account.AccountManager;
import com.cydalin.common.base.DialogEvent;
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.review.RateEventBean;
import com.cydalin.common.util.EventBus;
import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.common.util.ToastUtils;
import com.cydalin.common.util.AppExecutors;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.pre2recoveryimpl.bean.ProgressBean;

import app.ui.binding.RecoveryProgressBinding;
import app.dialog.ObjectCallback;
import recovery.dialog.RecoverySuccessDialog;
import event.RecoverCancelEvent;
import app.fileio.FileRecoverUtils;

// 恢复进度页
public class RecoveryProgressActivity extends CommonBaseViewBindActivity<RecoveryProgressBinding> {
    // 要恢复的信息
    private static ProgressBean mBean;
    // 是否回调历史记录页
    private boolean callback2historyActivity = false;
    // 标记启动渠道
    private String source = "";

    /**
     * Result code handed back to the caller. initViews sets it to RESULT_CANCELED, and any event
     * from the success dialog sets it to RESULT_OK. It is read by closeWithResult and by the guard
     * in finish.
     */
    private int mResultCode;

    @Override
    public void initBinding() {
        binding = RecoveryProgressBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // Overwrites the empty default and is null when the intent lacks the extra. The value is
        // passed on to the history intent and to the rate event on cancel.
        source = getIntent().getStringExtra("start_source");
        mResultCode = Activity.RESULT_CANCELED;
        binding.progressView.setText(R.string.it_may_take_a_few_seconds_please_don_t_quit_the_app);
    }

    @Override
    public void initData() {
        // The listener's value is cast to Boolean and handed to handleInterrupt, which only closes
        // the screen when the value is true.
        binding.progressView.setInterruptListener(v -> handleInterrupt((Boolean) v));
    }

    /**
     * The VIP gate: only a verified purchase counts as logged in here.
     */
    public boolean isUserLoggedIn() {
        // This one check gates four things: starting the task, opening history after success, the
        // cancel path, and the close guard in finish.
        return AccountManager.getInstance(this).isSupported();
    }

    @Override
    public void initListeners() {
        // 检查是否已登录
        if (isUserLoggedIn()) {
            // 启动恢复任务
            startRecoveryTask();
        }
    }

    /*
     * 静态访问方法
     */
    public static void callOpenHistory(RecoveryProgressActivity activity) {
        // The static wrappers below let the anonymous callbacks reach private members and fields.
        activity.openHistory();
    }
    public static void callPostShowDialog(RecoveryProgressActivity activity, String path) {
        activity.postShowRecoverPathDialog(path);
    }
    public static void setResultCode(RecoveryProgressActivity activity, int resultCode) {
        activity.mResultCode = resultCode;
    }
    public static void setCallback2historyActivity(RecoveryProgressActivity activity, boolean value) {
        activity.callback2historyActivity = value;
    }
    public static String getSource(RecoveryProgressActivity activity) {
        return activity.source;
    }
    public static void callCloseWithResult(RecoveryProgressActivity activity) {
        activity.closeWithResult();
    }
    /**
     * Shared by every instance. It is null before any start call and again after closeWithResult.
     */
    public static ProgressBean getBean() {
        return mBean;
    }

    /*
     * 启动恢复任务，注意是非UI线程
     */
    private void startRecoveryTask() {
        // Runs off the UI thread, so views must not be touched directly in here.
        AppExecutors.executeRecovery(new Runnable() {
            @Override
            public void run() {
                // The bean is read when the task runs, not when it is queued. A null bean ends the
                // task quietly and leaves the screen open.
                final ProgressBean bean = getBean();
                if (bean == null) {
                    return;
                }
                String fileName = bean.name;
                // Strips one leading dot, so ".clip.mp4" becomes "clip.mp4".
                if (bean.name.startsWith(".")) {
                    fileName = bean.name.substring(1);
                }
                String fileExt = bean.mImpl.iPreviewGetFileExt();
                int type = bean.type;
                // For every type except 3 and 4, the extension is appended unless the name already
                // contains it anywhere. For example, "photo" with ".jpg" becomes "photo.jpg",
                // while "a.jpg.bak" is left unchanged.
                if (!TextUtils.isEmpty(fileExt)
                        && (type != 3 && type != 4)) {
                    if (!fileName.contains(fileExt)) {
                        fileName += fileExt;
                    }
                }
                // 类型0的文件可能没有扩展名，需要手动添加
                if (bean.type == 0) {
                    // A type 0 item with no extension is given ".png", so "scan" becomes
                    // "scan.png".
                    if (TextUtils.isEmpty(fileExt)) {
                        fileName += ".png";
                    } else {
                        if (!fileName.contains(fileExt))
                            fileName += fileExt;
                    }
                }
                // The adjusted name is written back into the shared bean, because the recovery
                // call reads the name from the bean.
                bean.name = fileName;
                // onSuccess defers to postShowRecoverPathDialog, which posts to the UI thread.
                // onFailure calls finish; the result is still RESULT_CANCELED at that point, so
                // the guard lets it close.
                FileRecoverUtils.recoverToDefaultFolder(RecoveryProgressActivity.this.getApplication(),
                        bean, new FileRecoverUtils.RecoverCallback() {
                    @Override
                    public void onSuccess(String recoverPath) {
                        // 通知UI线程显示对话框
                        callPostShowDialog(RecoveryProgressActivity.this, recoverPath);
                    }

                    @Override
                    public void onFailure() {
                        // 关闭当前进度页
                        RecoveryProgressActivity.this.finish();
                    }
                });
            }
        });

    }
    public static void start(Activity context, ProgressBean bean, int requestCode, String source) {
        // The item goes into a static field instead of the intent. It must therefore be set before
        // the activity's task reads it, and a later start call replaces it.
        mBean = bean;
        Intent intent = new Intent(context, RecoveryProgressActivity.class);
        intent.putExtra("start_source", source);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as start, except the result is delivered to the fragment.
     */
    public static void startFromFragment(Fragment fragment, ProgressBean bean, int requestCode, String source) {
        mBean = bean;
        Intent intent = new Intent(fragment.requireContext(), RecoveryProgressActivity.class);
        intent.putExtra("start_source", source);
        fragment.startActivityForResult(intent, requestCode);
    }

    public final void handleInterrupt(Boolean isInterrupted) {
        // A true value closes the screen through finish, so the finish guard still applies; false
        // does nothing.
        if (isInterrupted) {
            // 关闭进度页
            finish();
        }
    }

    // 打开历史记录页
    private void openHistory() {
        Intent intent = new Intent(mContext, HistoryActivity.class);
        intent.putExtra("open_history_source", source);
        startActivity(intent);
        AppAnalytics.trackAction("RecoveryHistoryDisplay", "source", "RecoveryViewNow");
        // Closes with the current code, which is RESULT_OK when reached from the dialog, after the
        // history screen has been started.
        closeWithResult();
    }

    // 利用主线程显示恢复成功对话框
    private void postShowRecoverPathDialog(String recoverPath) {
        // Required because the recovery callback may arrive on a background thread.
        runOnUiThread(() -> showRecoverPathDialog(recoverPath));
    }

    /**
     * Back presses are swallowed. The screen leaves only through an interrupt, the dialog, a
     * recovery failure, or an error while showing the dialog.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    // 显示恢复成功对话框
    public final void showRecoverPathDialog(String recoverPath) {
        try {
            // 发送恢复事件
            ProgressBean b = getBean();
            if (b != null && b.mImpl != null) {
                // Posts the item's implementation on the common event bus before the dialog is
                // shown.
                EventBus.getInstance().post(new RecoverCancelEvent(b.mImpl));
            }
            // 停止进度视图
            binding.progressView.stopAnimation();
            RecoverySuccessDialog dlg = new RecoverySuccessDialog(mContext);
            dlg.setCallbackListener(createRecoverPathListener(recoverPath));
            dlg.show();
        } catch (Exception ex) {
            // On any exception, the screen closes through super.finish directly. This bypasses
            // both the guard in finish and the clearing and result setting done in
            // closeWithResult.
            ThrowableUtils.throwIfDebug(ex);
            // 主动关闭进度页
            super.finish();
        }
    }

    /**
     * 创建一个点击查看、取消后的回调监听，注意ObjectCallback泛型指定
     */
    private ObjectCallback<DialogEvent> createRecoverPathListener(String path) {
        return new ObjectCallback<DialogEvent>() {
            @Override
            public void onValue(DialogEvent value) {
                // Runs for every dialog event, including cancel. From then on, finish refuses to
                // close while isUserLoggedIn is false.
                setResultCode(RecoveryProgressActivity.this, Activity.RESULT_OK);
                // 查看
                if (value == DialogEvent.OK) {
                    // The recovery path is formatted into the toast text. The toast is shown only
                    // if the application instance is set.
                    String msg = String.format(RecoveryProgressActivity.this.getString(R.string.recovery_path_tip_param), path);
                    if (AppModuleApplication.sApplication != null) {
                        ToastUtils.show(AppModuleApplication.sApplication, msg);
                    }

                    if (isUserLoggedIn()) {
                        callOpenHistory(RecoveryProgressActivity.this);
                    } else {// 标记登录后打开历史记录页
                        // Otherwise only the flag is stored and the screen stays open.
                        setCallback2historyActivity(RecoveryProgressActivity.this, true);
                    }
                } else { // 取消
                    // 未登录直接返回
                    if (!isUserLoggedIn())
                        return;

                    // A cancel while the check fails returns above without closing; finish would
                    // also refuse now that the result is RESULT_OK.
                    String source2 = getSource(RecoveryProgressActivity.this);
                    // The rate event goes to the greenrobot default bus, which is a different bus
                    // from the common EventBus used for the recover event.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RateEventBean("UserCancel", source2));

                    // 关闭进度页
                    callCloseWithResult(RecoveryProgressActivity.this);
                }
            }
        };
    }

    private void closeWithResult() {
        try {
            // Errors from stopping the animation are ignored, so clearing mBean and setting the
            // result still happen.
            binding.progressView.stopAnimation();
        } catch (Exception ex) {
        }
        mBean = null;
        // Set before super.finish so the caller receives this code.
        setResult(mResultCode);
        super.finish();
    }

    @Override
    public void finish() {
        // 如果未登录被关闭，则停止关闭
        if (mResultCode == Activity.RESULT_OK && !isUserLoggedIn()) {
            return;
        }
        closeWithResult();
    }
}
