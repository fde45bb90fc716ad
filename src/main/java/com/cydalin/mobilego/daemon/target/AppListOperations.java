/*
 * Declares app-list operations on top of the generic target operations: loading apps with a
 * progress listener, for the phone or not, then reading the count and entries, and inserting or
 * updating one entry typed as ITarget.ContactInfo.
 */
package com.cydalin.mobilego.daemon.target;

/**
 * 联系人对象的操作类
 */
public interface AppListOperations extends TargetOperations {

    public void loadApps(ProgressListener notify, boolean isPhone);

    public ITarget.AccountTypeInfo[] getAppList();

    public int getCount();

    public ITarget.ContactInfo[] getApps(boolean isPhone);

    public ITarget.ContactInfo insertApp(
            ITarget.ContactInfo appTarget);

    public ITarget.ContactInfo updateApp(
            ITarget.ContactInfo appTarget);

    public final int ONLY_HEAD = -99;
}
