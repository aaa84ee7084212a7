/*
 * Session-scoped Spring bean holding the logged-in user, login locale and time zone. Setting the
 * user also stores it in the HttpSession under AuthenticationFilter.KEY_AUTH, which lets later
 * requests pass that filter. Keyed values are delegated to the session-scoped SessionMap. Beans
 * stored in the HttpSession under a name can be looked up to be notified of logoff or told to
 * reload.
 */
package com.norvemex.framework.ui;

import com.norvemex.framework.data.AbstractVO;

import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("session")
public class ApplnSession{

	@Autowired
	private HttpSession session;

	@Autowired
	private SessionMap sessionMap;

	private AbstractVO userVO;
	
	private Locale loginLocale;
	private TimeZone loginTimeZone;
	private int loginTimeZoneOffset;
	
	public void onLogoff(String beanName){
		// A missing bean is ignored, but a bean that is present must implement LogoffListener.
		Object listener  = session.getAttribute(beanName);
		if(listener != null)
			((LogoffListener)listener).onLogoff();
	}

	public void invalidate(){
		session.invalidate();
	}

	public AbstractVO getUserVO() {
		return userVO;
	}

	public void setUserVO(AbstractVO userVO) {
		// The attribute must be written for the filter to admit requests; passing null removes it,
		// so later requests are redirected.
		session.setAttribute(AuthenticationFilter.KEY_AUTH, userVO);
		this.userVO = userVO;
	}

	public void saveSessionValue(SessionType key, Object object){
		sessionMap.put(key, object);
	}

	public Object getSessionValue(SessionType key){
		return sessionMap.get(key);
	}

	public void clearSessionValue(SessionType key){
		sessionMap.remove(key);
	}

	public void clearSessionValues(){
		sessionMap.clear();
	}

	public void clearSession(String key){
		// Clears every keyed value, not only the given key, and then removes that one HttpSession
		// attribute.
		sessionMap.clear();
		session.removeAttribute(key);
	}

	/**
	 * The named attribute must exist and implement ViewRestorer.
	 */
	public void reload(String beanName){
		((ViewRestorer)session.getAttribute(beanName)).reload();
	}

	public Locale getLoginLocale() {
		return loginLocale;
	}

	public void setLoginLocale(Locale loginLocale) {
		this.loginLocale = loginLocale;
	}

	public TimeZone getLoginTimeZone() {
		return loginTimeZone;
	} 

	public void setLoginTimeZone(TimeZone loginTimeZone) {
		this.loginTimeZone = loginTimeZone;
	}

	public int getLoginTimeZoneOffset() {
		return loginTimeZoneOffset;
	}

	public void setLoginTimeZoneOffset(int loginTimeZoneOffset) {
		this.loginTimeZoneOffset = loginTimeZoneOffset;
	}
}
