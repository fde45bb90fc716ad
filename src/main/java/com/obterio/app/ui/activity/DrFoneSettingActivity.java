/*
 * Drives the settings screen, with a list of storage paths, a PIN section, a new-folder button and
 * a language entry. The adapters are created with this activity; the PIN adapter reports taps back
 * through createPinListener into handlePinAction. handlePinAction launches the password set or
 * confirm screens with a request code, and onActivityResult matches that code to finish the flow:
 * clear the password, refresh the PIN rows, or open the change screen. The language label is
 * re-read in onResume, so it reflects a change made in LangSettingActivity.
 */
package com.obterio.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.dialog.ObjectCallback;
import app.binding2.SettingBinding;
import dialog.FolderDialog;

import com.obterio.app.AppStartupActivity;
import com.obterio.app.R;
import com.obterio.app.others.listener.SettingTelbeRelPinListener;
import com.obterio.app.ui.adapter.SettingPathAdapter;
import com.obterio.app.ui.adapter.SettingTelbeRelAdapter;
import com.cydalin.camera.SecretUtil;
import com.cydalin.common.base.DialogEvent;
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.common.language.LanguageManager;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.common.util.Logger;
import com.cydalin.telberel.ui.activity.TelbeRelPwdConfirmActivity;
import com.cydalin.telberel.ui.activity.TelbeRelPwdSettingActivity;
import com.cydalin.whatsdeleted.base.MessageDialogHelper;

/**
 * 设置页
 *
 */
public class DrFoneSettingActivity extends CommonBaseViewBindActivity<SettingBinding> {

    private SettingPathAdapter mPathAdapter;
    private SettingTelbeRelAdapter mSpaceAdapter;

    /**
     * Request codes for the PIN flows; onActivityResult tells the three flows apart only by these
     * values, so they must stay distinct.
     */
    private final int REQUEST_CODE_PIN_CHANGE_CONFIRM = 10005;
    private final int REQUEST_CODE_PIN_ON = 10006;
    private final int REQUEST_CODE_PIN_OFF = 10007;

    @Override
    public void initBinding() {
        binding = SettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        mPathAdapter = new SettingPathAdapter(this);
        binding.rvPaths.setAdapter(mPathAdapter);

        // The PIN adapter gets the callback from createPinListener, so its taps end in
        // handlePinAction.
        mSpaceAdapter = new SettingTelbeRelAdapter(this, createPinListener());
        binding.rvTelbeRel.setAdapter(mSpaceAdapter);

    }

    @Override
    public void initListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivNewFolder.setOnClickListener(this::onNewFolderClick);
        binding.llLang.setOnClickListener(this::onLanguageClick);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Done in onResume rather than once at setup, so returning from the language screen shows
        // the newly chosen language name.
        binding.tvLanguage.setText(LanguageManager.getLanguageName(mContext));
    }

    private void onBackClick(View ignore) {
        finish();
    }

    public void restartToStartup(Bundle bundle) {
        // A non-null bundle means the activity is being rebuilt from saved state, not opened
        // fresh; only then does it post the exit event and relaunch AppStartupActivity.
        if (bundle != null) {
            // 页面被回收后重建时，重新跳转到启动页
            Context application = AppModuleApplication.sApplication;
            if (application instanceof AppModuleApplication) {
                try {
                    ((AppModuleApplication) application).postExitEvent();
                    Intent intent = new Intent(application, AppStartupActivity.class);
                    // The start is made from the application context, not an activity, so
                    // FLAG_ACTIVITY_NEW_TASK is set on the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.startActivity(intent);
                } catch (Exception e) {
                    // If the relaunch fails, the error is logged and this screen closes.
                    Logger.error("DrFoneSettingActivity", "重启到启动页失败Exception=" + e.toString());
                    finish();
                }
            }
        }
    }

    /**
     * 1、显示新建文件夹对话框
     *
     */
    public final void showCreateFolderDialog() {
        // The button shows its activated icon while the dialog is open; onCreateFolderResult
        // switches it back to normal.
        binding.ivNewFolder.setImageDrawable(getDrawable(R.drawable.icon32_create_folder_activated));
        FolderDialog dialog = new FolderDialog(this, result -> onCreateFolderResult(result));
        dialog.show();
    }

    /*
     * 2、新建文件夹对话框的结果
     *
     */
    public final void onCreateFolderResult(DialogEvent event) {
        if (event == DialogEvent.OK) {
            // The path list refreshes only on OK, 300 ms later, on the list view's message queue;
            // on any other result only the icon is reset.
            binding.rvPaths.postDelayed(this::refreshPathList, 300);
        }
        binding.ivNewFolder.setImageDrawable(getDrawable(R.drawable.icon32_create_folder_normal));
    }

    public final void refreshPathList() {
        mPathAdapter.refreshList();
    }

    public final ObjectCallback createPinListener() {
        // The callback value must be a SettingTelbeRelPinListener, or the cast throws
        // ClassCastException.
        return value -> handlePinAction((SettingTelbeRelPinListener) value);
    }

    /* 处理PIN码的监听 */
    public final void handlePinAction(SettingTelbeRelPinListener pinAction) {
        if (pinAction == SettingTelbeRelPinListener.PIN_ON) {
            // 启动PIN码设置页面
            TelbeRelPwdSettingActivity.launch(this, REQUEST_CODE_PIN_ON);
        } else if (pinAction == SettingTelbeRelPinListener.PIN_OFF) {
            // 先要确认密码是否正确
            TelbeRelPwdConfirmActivity.launch(this, REQUEST_CODE_PIN_OFF);
        } else if (pinAction == SettingTelbeRelPinListener.PIN_CHANGE) {
            // Changing the PIN needs an existing password; without one a toast is shown and no
            // screen opens.
            if (!SecretUtil.INSTANCE.hasPassword()) {
                MessageDialogHelper.getInstance().showToast(this,
                        getString(com.cydalin.common.R.string.please_use_pin_first));
                return;
            }
            // 先要确认密码是否正确
            TelbeRelPwdConfirmActivity.launch(this, REQUEST_CODE_PIN_CHANGE_CONFIRM);
        }
    }

    // 新建文件夹
    public final void onNewFolderClick(View ignore) {
        showCreateFolderDialog();
    }

    private void onLanguageClick(View ignored) {
        openActivity(LangSettingActivity.class);
        AppAnalytics.trackEvent("ClickLanguageSwitch");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code, but super still gets
        // every result.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PIN_CHANGE_CONFIRM:
                    // 修改密码
                    TelbeRelPwdSettingActivity.launch(this, 10003);
                    break;
                case REQUEST_CODE_PIN_ON:
                    // 设置密码后，刷新界面状态
                    mSpaceAdapter.refreshPinState();
                    break;
                case REQUEST_CODE_PIN_OFF:
                    // 关闭密码后，刷新界面状态
                    SecretUtil.INSTANCE.clearPassword();
                    mSpaceAdapter.refreshPinState();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restartToStartup(savedInstanceState);
    }
}
