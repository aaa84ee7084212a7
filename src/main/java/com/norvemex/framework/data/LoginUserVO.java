/*
 * Value object for a logged-in user: the inherited name plus a RoleType held in its type.
 */
package com.norvemex.framework.data;

public class LoginUserVO extends AbstractVO {

	private static final long serialVersionUID = 1L;

	private RoleType type;

	public RoleType getType() {
		return type;
	}

	public void setType(RoleType type) {
		this.type = type;
	}
}
