/*
 * Enumerates the four user roles, each carrying a display label string.
 */
package com.norvemex.framework.data;

public enum RoleType {
	ADMIN("Admin"),
	MANAGER("Manager"),
	INTUSER("Internal User"),
	ENDUSER("Customer");
	
	private String id;
	
	RoleType(String id){
		this.id= id;
	}
	
	public String id(){
		return id;
	}
}
