/*
 * Marker interface with no members, used as the model type bound for presenters and fragments.
 */
package com.beldavex.sam.now.base;

public interface BaseModel {
}
