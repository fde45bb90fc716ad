/*
 * Base activity that runs its subclasses in the saved app language and closes them on an app-wide
 * exit event. The base context is wrapped with the saved language before it is attached, and
 * onCreate reapplies the language to the activity's resources. An ExitAppEvent posted on the event
 * bus makes the activity finish.
 */
package com.cydalin.common.language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.cydalin.common.account.AccountManager;
import com.cydalin.common.bean.ExitAppEvent;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.EventBus;

public abstract class LangBaseActivity extends RxAppCompatActivity {
	protected int mInspireNumbers = 0;

	@Override
	public void attachBaseContext(Context newBase) {
		try {
			super.attachBaseContext(LanguageManager.wrapContext(newBase, LanguageManager.getSavedLanguage(newBase)));
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
	}


	public boolean isUserLoggedIn() {
		return AccountManager.getInstance(this).isSupported();
	}

	/**
	 * 当前Activity是否正在结束或已销毁
	 */
	public boolean isActive() {
		return isFinishing() || isDestroyed();
	}

	public final void onExitAppEvent(ExitAppEvent exitEvent) {
		Logger.w(" finish()");
		this.finish();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LanguageManager.setLanguage(this);

		// Binding until DESTROY ends the subscription when the activity is destroyed, so a
		// finished activity gets no further exit events.
		EventBus.getInstance().
				subscribeWithLifecycle(ExitAppEvent.class,
						bindUntilEvent(ActivityEvent.DESTROY),
						exitAppEvent -> onExitAppEvent(exitAppEvent));
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

}
