/*
 * Fragment base whose view comes from a subclass-created ViewBinding. onCreateView calls
 * createBinding and returns the binding root. onViewCreated then runs initViews2, initData and
 * bindEvents in that order. The binding is cleared in onDestroyView, so it is only valid between
 * these two callbacks. startActivityWithExtras builds an Intent from alternating key and value
 * arguments and swallows any failure.
 */
package com.cydalin.common.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.cydalin.common.account.AccountManager;

import java.io.Serializable;

public abstract class BaseViewBindFragment<VB extends ViewBinding> extends Fragment {

    protected int mInspireNumbers = 0;
    protected VB binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createBinding must assign binding, or the next line throws a NullPointerException.
        createBinding(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after super, so nothing that runs after the view is gone holds on to the views.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Views are set up before data loads, and events are bound last.
        initViews2();
        initData();
        bindEvents();

    }

    public abstract void initViews2();

    public abstract void bindEvents();
    public abstract void initData();

    public abstract void createBinding(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState);

    public boolean isLoggedIn() {
        return AccountManager.getInstance(getContext()).isSupported();
    }

    public void startActivityWithExtras(Class<?> targetActivity, Object... extras) {
        try {
            // A bad extras array, an odd length or a non-String key, throws inside buildIntent and
            // is swallowed here, so no activity starts.
            startActivity(buildIntent(targetActivity, extras));
        }catch (Exception e){

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    // extras按键值对依次排列：key, value, key, value...
    public final Intent buildIntent(Class<?> activityClass, Object[] extras) {
        Intent intent = new Intent(requireContext(), activityClass);
        // Example: ("id", 5, "name", "a") adds two extras; each value must be Serializable, and an
        // odd count throws on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        return intent;
    }
}
