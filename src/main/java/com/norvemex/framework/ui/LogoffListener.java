/*
 * Callback that ApplnSession.onLogoff invokes on a session-stored bean it finds by name.
 */
package com.norvemex.framework.ui;

public interface LogoffListener {
	public void onLogoff();
}
