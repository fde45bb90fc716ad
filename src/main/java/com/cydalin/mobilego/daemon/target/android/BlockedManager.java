package com.cydalin.mobilego.daemon.target.android;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BlockedNumberContract.BlockedNumbers;

import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.TargetCollectionA;

import java.util.ArrayList;
import java.util.List;

/**
 * Blocked numbers, over BlockedNumberContract. Only the default dialer or SMS app may read them;
 * otherwise the list is empty and writes change nothing.
 */
public class BlockedManager extends ContentTarget implements TargetCollectionA {

    public BlockedManager(Context context) {
        super(context);
    }

    @Override
    public ITarget[] getChildren() {
        List<ITarget.PhoneNumberInfo> list = new ArrayList<ITarget.PhoneNumberInfo>();
        try {
            Cursor c = contentResolver.query(BlockedNumbers.CONTENT_URI, new String[]{BlockedNumbers.COLUMN_ID,
                    BlockedNumbers.COLUMN_ORIGINAL_NUMBER, BlockedNumbers.COLUMN_E164_NUMBER}, null, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    ITarget.PhoneNumberInfo info = new ITarget.PhoneNumberInfo();
                    info.setId(c.getString(0));
                    info.id = c.getInt(0);
                    info.original_number = c.getString(1);
                    info.e164_number = c.getString(2);
                    list.add(info);
                }
                c.close();
            }
        } catch (SecurityException e) {
            // not the default dialer or SMS app
        }
        return list.toArray(new ITarget.PhoneNumberInfo[0]);
    }

    @Override
    public int insertTarget(ITarget target) {
        ITarget.PhoneNumberInfo info = (ITarget.PhoneNumberInfo) target;
        ContentValues values = new ContentValues();
        values.put(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, info.original_number);
        try {
            Uri uri = contentResolver.insert(BlockedNumbers.CONTENT_URI, values);
            if (uri == null) {
                return 0;
            }
            info.setId(ContentUris.parseId(uri));
            return 1;
        } catch (SecurityException e) {
            return 0;
        }
    }

    @Override
    public int removeTarget(ITarget target) {
        ITarget.PhoneNumberInfo info = (ITarget.PhoneNumberInfo) target;
        try {
            return contentResolver.delete(BlockedNumbers.CONTENT_URI, BlockedNumbers.COLUMN_ORIGINAL_NUMBER + "=?",
                    new String[]{info.original_number});
        } catch (SecurityException e) {
            return 0;
        }
    }

    @Override
    public int removeTargets(ITarget[] targets) {
        int count = 0;
        for (ITarget target : targets) {
            count += removeTarget(target);
        }
        return count;
    }

    @Override
    public int updateTarget(ITarget target) {
        return 0;
    }

    @Override
    public int deleteAll() {
        int count = 0;
        for (ITarget target : getChildren()) {
            count += removeTarget(target);
        }
        return count;
    }
}
