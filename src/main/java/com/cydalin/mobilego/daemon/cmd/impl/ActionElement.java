package com.cydalin.mobilego.daemon.cmd.impl;

/**
 * The scalar children of a query (action, path, length, port, ...) and the scalar answers a
 * response carries. Numbers travel as text; a number that was never set reads as -1.
 */
public class ActionElement {
    private Action exeAction;
    private String path;
    private String length;
    private String size;
    private String port;
    private String newName;
    private String isDir;
    private String operation;
    private boolean hasSystem;
    private String hasChild;
    private String searchValue;
    private String uid;
    private String option;
    private String mediaType;
    private String mediaId;
    private String thumbnailScaleHeight;
    private String thumbnailScaleWidth;
    private String process;
    private String count;
    private String rootRes;
    private String appProcess;
    private String browserCount;
    private String allowUnMarket;
    private String appRunning;
    private String appExist;
    public String md5;
    public String retCode;

    private static long toLong(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public Action getExeAction() {
        return exeAction;
    }

    public void setExeAction(Action exeAction) {
        this.exeAction = exeAction;
    }

    public void setExeAction(String exeAction) {
        this.exeAction = Action.parse(exeAction);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getLength() {
        return toLong(length);
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getPort() {
        return (int) toLong(port);
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getIsDir() {
        return isDir;
    }

    public void setIsDir(String isDir) {
        this.isDir = isDir;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public boolean getHasSystem() {
        return hasSystem;
    }

    public void setHasSystem(boolean hasSystem) {
        this.hasSystem = hasSystem;
    }

    public String getHasChild() {
        return hasChild;
    }

    public void setHasChild(String hasChild) {
        this.hasChild = hasChild;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    /**
     * True when the query's option asks for the current state ("current").
     */
    public boolean isCurrent() {
        return "current".equalsIgnoreCase(option);
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getThumbnailScaleHeight() {
        return thumbnailScaleHeight;
    }

    public void setThumbnailScaleHeight(String thumbnailScaleHeight) {
        this.thumbnailScaleHeight = thumbnailScaleHeight;
    }

    public String getThumbnailScaleWidth() {
        return thumbnailScaleWidth;
    }

    public void setThumbnailScaleWidth(String thumbnailScaleWidth) {
        this.thumbnailScaleWidth = thumbnailScaleWidth;
    }

    public long getProcess() {
        return toLong(process);
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public long getCount() {
        return toLong(count);
    }

    public void setCount(String count) {
        this.count = count;
    }

    public long getRootRes() {
        return toLong(rootRes);
    }

    public void setRootRes(String rootRes) {
        this.rootRes = rootRes;
    }

    public long getAppProcess() {
        return toLong(appProcess);
    }

    public void setAppProcess(String appProcess) {
        this.appProcess = appProcess;
    }

    public long getBrowserCount() {
        return toLong(browserCount);
    }

    public void setBrowserCount(String browserCount) {
        this.browserCount = browserCount;
    }

    public String getAllowUnMarket() {
        return allowUnMarket;
    }

    public void setAllowUnMarket(String allowUnMarket) {
        this.allowUnMarket = allowUnMarket;
    }

    public String getAppRunning() {
        return appRunning;
    }

    public void setIsrunning(boolean running) {
        this.appRunning = String.valueOf(running);
    }

    public String getAppExist() {
        return appExist;
    }

    public void setAppExist(String appExist) {
        this.appExist = appExist;
    }
}
