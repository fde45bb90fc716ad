package com.obterio.app.recoverymodule.classify;

/**
 * 分类的规则
 */
public enum  ClassifyRule {
    /**
     * label, 分类时 rule 为 FromType
     */
    FromType,
    /**
     *  label, 分类时 rule为 InDate
     */
    InDate,
    /**
     *  label, 分类时 rule为 Size
     */
    Size,
}
