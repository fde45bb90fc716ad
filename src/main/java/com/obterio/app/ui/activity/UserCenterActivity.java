/*
 * Account centre screen that shows pro or free membership, the app version, and entry points to
 * upgrade, feedback, sharing, settings, tutorials and recovery history. refreshVipState repaints
 * the membership card on every resume and again when the upgrade flow returns with
 * REQUEST_LOGIN_VIP_CODE. One onClick handles most buttons by comparing the clicked view with
 * binding fields, while the history row has its own listener.
 */
package com.obterio.app.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import com.cydalin.common.R;
import com.cydalin.common.account.AccountManager;
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.common.language.LangType;
import com.cydalin.common.language.LanguageManager;
import com.cydalin.common.util.MiscUtil;
import com.cydalin.common.util.ResourceUtil;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.pre2recoveryimpl.ui.activity.HistoryActivity;
import com.cydalin.whatsdeleted.ui.activity.MsgGuideActivity;

import app.binding2.ActivityUserCenterBinding;

import app.billing.AppConfig;
import app.billing.PageNavigator;

public class UserCenterActivity extends CommonBaseViewBindActivity<ActivityUserCenterBinding> implements View.OnClickListener {
    /**
     * Request code shared by startUpgrade and onActivityResult; the two must match for the card to
     * refresh after the upgrade flow.
     */
    private final int REQUEST_LOGIN_VIP_CODE = 10005;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Refreshes for any result code, so a cancelled upgrade also redraws the card.
        if (requestCode == REQUEST_LOGIN_VIP_CODE) {
            refreshVipState();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference, and a view not listed here falls through with no action.
        if (view == binding.tvUpgrade) {
            startUpgrade();
        } else if (view == binding.mainDrawerFeedbackActivity) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (view == binding.mainDrawerShare) {
            shareApp();
        } else if (view == binding.mainDrawerSetting) {
            startActivityWithExtras(DrFoneSettingActivity.class);
        } else if (view == binding.tvTutorialReBin) {
            startActivityWithExtras(ReBinGuideActivity.class);
        } else if (view == binding.tvTutorialWhatsapp) {
            MsgGuideActivity.Companion.startGuide(this);
        } else if (view == binding.ivBack) {
            finish();
        }
    }

    /**
     * Static so it can be passed as a method reference. It pads by the navigation-bar insets on
     * the left, right and bottom, never the top, and returns the insets unconsumed.
     */
    public static WindowInsetsCompat applyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat windowInsets) {
        final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
        v.setPadding(insets.left, 0, insets.right, insets.bottom);
        return windowInsets;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so membership changes made in other activities show
        // up here.
        refreshVipState();
        hideKeyboard();
    }

    @Override
    public void initBinding() {
        binding = ActivityUserCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), UserCenterActivity::applyWindowInsets);
    }

    @Override
    public void initData() {
        binding.ivBack.setOnClickListener(this);
        binding.tvUpgrade.setOnClickListener(this);
        binding.tvTutorialWhatsapp.setOnClickListener(this);
        binding.tvTutorialReBin.setOnClickListener(this);
        binding.mainDrawerSetting.setOnClickListener(this);
        binding.mainDrawerFeedbackActivity.setOnClickListener(this);
        binding.mainDrawerShare.setOnClickListener(this);
        binding.recoverHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithExtras(HistoryActivity.class);
            }
        });
    }

    @Override
    public void initListeners() {
        AppAnalytics.trackEvent("AccountCenterDisplay");
        setVersionText();
    }

    public final void setVersionText() {
        // Drops the last dot-separated part of the version name: "1.2.3" splits into [1, 2, 3],
        // substring is ".3", and the text shown is "1.2". With no dot, "12" gives ".12", which is
        // neither a suffix nor found by replace, so "12" is shown unchanged.
        String arr[] = MiscUtil.getVersionName(getApplicationContext()).split("\\.");
        String substring = "." + arr[arr.length - 1];
        String versionName = MiscUtil.getVersionName(getApplicationContext());
        String name = versionName.endsWith(substring) ? versionName.substring(0, versionName.length() - substring.length()) : versionName.replace(substring, "");
        binding.tvVersionCode.setText(name);
    }

    public final void setVipIcon(int drawableId) {
        // With Arabic selected the badge drawable goes on the right side of tvVip; otherwise it
        // goes on the left.
        if (LanguageManager.isLanguageSelected(this, LangType.Modern_Standard_Arabic)) {
            binding.tvVip.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(drawableId, null), null);
        } else {
            binding.tvVip.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(drawableId, null), null, null, null);
        }
    }

    /**
     * Sends a plain-text ACTION_SEND intent with a fixed app name as its body, and no chooser is
     * wrapped around it.
     */
    public final void shareApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "ObteRio");
        intent.setType("text/plain");
        startActivity(intent);
    }

    public final void refreshVipState() {
        // The result of isUserLoggedIn is treated as pro status for the whole card, and
        // ivBackground's selected state lets its drawable switch between the two looks.
        boolean isVip = isUserLoggedIn();
        binding.ivBackground.setSelected(isVip);
        if (isVip) {
            binding.tvUpgrade.setVisibility(View.GONE);
            setVipIcon(com.obterio.app.R.drawable.icon40_pro);
            binding.tvVip.setTextColor(ContextCompat.getColor(getApplicationContext(), com.cydalin.transmore.R.color.colorD7A319));
            binding.tvVip.setText(R.string.drfone_pro);
            String vipTips = ResourceUtil.getString(R.string.recover_everything_you_want);
            // Newlines in the tip string are removed so that it is set on tvVipTip as a single
            // line.
            if (vipTips.contains("\n")) {
                vipTips = vipTips.replace("\n","");
            }
            binding.tvVipTip.setText(vipTips);
            binding.tvVipTip.setTextColor(ContextCompat.getColor(getApplicationContext(), com.cydalin.transmore.R.color.colorD7A319));
            binding.rlVipBg.setBackgroundResource(com.obterio.app.R.drawable.bg_pro);
            binding.ivSales.setVisibility(View.GONE);
        } else {
            // The free branch also resets the stored product id through AccountManager before
            // repainting the card.
            AccountManager.setProductId("");
            binding.tvUpgrade.setVisibility(View.VISIBLE);
            setVipIcon(com.obterio.app.R.drawable.icon40_free);
            binding.tvVip.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color8A8A94));
            binding.tvVip.setText(R.string.free_member);
            binding.tvVipTip.setText(R.string.upgrade_your_plan_for_unlimited_recovery);
            binding.tvVipTip.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color8A8A94));
            binding.rlVipBg.setBackgroundResource(com.obterio.app.R.drawable.bg_free);
            binding.ivSales.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Tags the purchase with the "Upgrade" source before opening the purchase page for a result.
     */
    public final void startUpgrade() {
        AppConfig.setPurchaseSource("Upgrade");
        PageNavigator.startForResult(this, REQUEST_LOGIN_VIP_CODE);
    }
}
