/*
 * Base recovery model fixed to type code 3, adding nothing.
 */
package com.obterio.app.recoverymodule.model;

public class RecoveryFilesModel extends RecoveryBaseModel {
    public RecoveryFilesModel() {
        super(3);
    }

}
