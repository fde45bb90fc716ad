package com.cydalin.mobilego.daemon.target;

/**
 * 联系人对象的操作类
 */
public interface AppListOperations extends TargetOperations {

    public void loadApps(ProgressListener notify, boolean isPhone);

    public ITarget.TargetNoteAccountTypeInfo[] getAppList();

    public int getCount();

    /**
     * isPhone selects which set of apps is returned. loadApps takes the same flag.
     */
    public ITarget.TargetNoteContact[] getApps(boolean isPhone);

    public ITarget.TargetNoteContact insertApp(
            ITarget.TargetNoteContact appTarget);

    public ITarget.TargetNoteContact updateApp(
            ITarget.TargetNoteContact appTarget);

    /**
     * Fixed value -99 under the name ONLY_HEAD.
     */
    public final int ONLY_HEAD = -99;
}
