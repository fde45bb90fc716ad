/*
 * Names each show mode with its integer type code, with All set to -1.
 */
package com.obterio.app.recoverymodule.model;

public enum RecycleShowModel {
    All(-1),
    Photo(0),
    Video(1),
    Audio(2),
    Files(3),
    APK(4);

    public final int value;

    RecycleShowModel(int intValue) {
        value = intValue;
    }
}
