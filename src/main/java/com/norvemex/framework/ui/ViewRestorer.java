/*
 * Implemented by session-stored beans that ApplnSession.reload finds by name and reloads.
 */
package com.norvemex.framework.ui;

public interface ViewRestorer {
	public void reload();
}
