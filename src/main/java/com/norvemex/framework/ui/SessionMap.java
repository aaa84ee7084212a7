/*
 * Session-scoped map behind ApplnSession's keyed values. Keys are SessionType instances, so
 * lookups rely on the implementing type's equals and hashCode.
 */
package com.norvemex.framework.ui;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("session")
public class SessionMap {

	private Map<SessionType, Object> map = new HashMap<SessionType, Object>();

	public SessionMap(){

	}

	public void put(SessionType key, Object object){
		map.put(key, object);
	}

	public Object get(SessionType key){
		return map.get(key);
	}

	public void remove(SessionType key){
		map.remove(key);
	}

	public void clear(){
		map.clear();
	}
}
