/*
 * Marker interface for keys in SessionMap; it declares no methods.
 */
package com.norvemex.framework.ui;

public interface SessionType {

}
