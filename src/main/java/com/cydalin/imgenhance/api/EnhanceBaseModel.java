/*
 * Empty abstract class declaring no fields or methods.
 */
package com.cydalin.imgenhance.api;

public abstract class EnhanceBaseModel {
}
