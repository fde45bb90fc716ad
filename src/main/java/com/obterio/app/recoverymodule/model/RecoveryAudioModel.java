/*
 * Base recovery model fixed to type code 2, adding nothing.
 */
package com.obterio.app.recoverymodule.model;

public class RecoveryAudioModel extends RecoveryBaseModel {

    public RecoveryAudioModel() {
        super(2);
    }
}
