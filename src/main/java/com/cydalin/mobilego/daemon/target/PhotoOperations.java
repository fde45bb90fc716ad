package com.cydalin.mobilego.daemon.target;

public interface PhotoOperations {
    public boolean loadThumbnail(ITarget.DataMemberTarget target, ProgressListener notify);

    public ITarget.DataMemberTarget insertPhoto(ITarget.DataMemberTarget photoTarget);

    /**
     * Deleting returns an int result. Inserting returns the target.
     */
    public int deletePhoto(ITarget.DataMemberTarget photoTarget);
}
