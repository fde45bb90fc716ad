/*
 * A recovery model for type code 0 that uses the default classify manager. After the base reset,
 * it replaces the Size rule's selected label positions with 1, 2 and 3.
 */
package com.obterio.app.recoverymodule.model;

import com.obterio.app.recoverymodule.classify.ClassifyRule;

import java.util.LinkedList;

import app.classify.ClassifyManager;
import app.classify.DefaultClassifyManager;

public class RecoveryAllModel extends RecoveryBaseModel {

    public RecoveryAllModel() {
        super(0);
    }

    @Override
    public void resetClassify() {
        super.resetClassify();
        LinkedList<Integer> linkedList = classifyImpl.getSelectedPositions(ClassifyRule.Size);
        // The list is cleared first so that repeated resets do not stack duplicate positions.
        linkedList.clear();
        linkedList.addLast(1);
        linkedList.addLast(2);
        linkedList.addLast(3);
    }

    @Override
    public ClassifyManager createClassifyStrategy(int modelType) {
        return new DefaultClassifyManager(modelType);
    }
}
