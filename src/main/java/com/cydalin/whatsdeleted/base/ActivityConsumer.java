package com.cydalin.whatsdeleted.base;

import androidx.appcompat.app.e0_2;

import io.reactivex.functions.Consumer;

/**
 * Every emission ends in forwardEvent with null, whatever obj held.
 */
public final class ActivityConsumer implements Consumer {
    public final MsgBaseActivity activity;

    public ActivityConsumer(MsgBaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void accept(Object obj) {
        MsgBaseActivity activity = this.activity;

        e0_2.a(obj);

        MsgBaseActivity.forwardEvent(activity, null);
    }
}
