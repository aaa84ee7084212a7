/*
 * Serializable base for value objects, carrying one name property that subclasses such as
 * LoginUserVO inherit.
 */
package com.norvemex.framework.data;

import java.io.Serializable;

public abstract class AbstractVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
