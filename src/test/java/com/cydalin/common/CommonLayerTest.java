package com.cydalin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.cydalin.common.base.DialogEvent;
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity;
import com.cydalin.common.module.app.AppModuleApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.DialogAppCommonBinding;
import dialog.LeavePageDialog;

/** The common layer's base activity inflates its binding from the compiled resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class CommonLayerTest {

    public static class Host extends CommonBaseViewBindActivity<DialogAppCommonBinding> {
        @Override public void initBinding() { binding = DialogAppCommonBinding.inflate(getLayoutInflater()); }
        @Override public void initViews() { binding.dialogTvTitle.setText(R.string.the_progress_will_be_interrupted); }
        @Override public void initData() { }
        @Override public void initListeners() { }
    }

    @Test
    public void baseActivityInflatesCommonLayout() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View title = host.findViewById(R.id.dialog_tv_title);
        assertNotNull(title);
        assertEquals(host.getString(R.string.the_progress_will_be_interrupted),
                ((android.widget.TextView) title).getText().toString());
    }

    @Test
    public void leaveDialogReportsConfirmThenCancel() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        List<Object> events = new ArrayList<>();
        LeavePageDialog dialog = new LeavePageDialog(host, events::add);
        dialog.onConfirm();
        new LeavePageDialog(host, events::add).onCancel();
        assertEquals(List.of(DialogEvent.OK, DialogEvent.CANCEL), events);
    }
}
