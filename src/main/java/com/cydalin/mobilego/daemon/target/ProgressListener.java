/*
 * Declares progress callbacks: onStart with the maximum, onProgress per value, and onResult with a
 * state and the targets.
 */
package com.cydalin.mobilego.daemon.target;

public interface ProgressListener {

    public int onProgress(int value);

    public void onStart(int max);

    public void onResult(int state, int max, ITarget[] data);

    /**
     * Gives a maximum as an int.
     */
    public int getOneMax();
}
