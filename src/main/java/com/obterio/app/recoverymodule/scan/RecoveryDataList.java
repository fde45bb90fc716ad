/*
 * Carries one batch of scan results across a Parcel: a list of DiskInfoAd entries plus an int
 * status that starts at -1. writeToParcel writes the list and then the status, and the Parcel
 * constructor reads them back in that same order, so both sides must change together. addDiskInfos
 * turns raw DiskInfo arrays into entries, and setData appends to the list.
 */
package com.obterio.app.recoverymodule.scan;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.obterio.app.recoverymodule.bean.DiskInfoAd;
import com.cydalin.recovery.DiskInfo;

import java.util.ArrayList;
import java.util.List;

public class RecoveryDataList implements Parcelable {
    public ArrayList<DiskInfoAd> data;
    public int status = -1;

    public RecoveryDataList(Parcel in) {
        this.data = new ArrayList();

        // API 33 and later use the typed readArrayList overload, and older releases fall back to
        // the untyped one with the same class loader.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.data = in.readArrayList(DiskInfoAd.class.getClassLoader(), DiskInfoAd.class);
        } else {
            this.data = in.readArrayList(DiskInfoAd.class.getClassLoader());
        }

        this.status = in.readInt();

    }

    public RecoveryDataList() {
        this.data = new ArrayList();
    }

    public static final Creator<RecoveryDataList> CREATOR = new Creator<RecoveryDataList>() {
        @Override
        public RecoveryDataList createFromParcel(Parcel in) {
            return new RecoveryDataList(in);
        }

        @Override
        public RecoveryDataList[] newArray(int size) {
            return new RecoveryDataList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeList(data);
            dest.writeInt(status);
        } catch (Throwable t) {

        }
    }

    public List<DiskInfoAd> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Appends to the current list rather than replacing it, so calling it twice with the same list
     * doubles the entries.
     */
    public void setData(List<DiskInfoAd> list) {
        data.addAll(list);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void addDiskInfos(DiskInfo[] infos) {

        // A null or empty array leaves the list unchanged; otherwise fields map in order path,
        // type, ext, name, fullpath, size, mtime.
        if (null == infos || infos.length == 0) return;
        for (DiskInfo info : infos) {
            DiskInfoAd infoAd = new DiskInfoAd(info.path, info.type, info.ext, info.name, info.fullpath, info.size, info.mtime);
            data.add(infoAd);
        }
    }
}
