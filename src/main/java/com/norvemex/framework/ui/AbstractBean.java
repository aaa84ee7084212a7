/*
 * Base class for JSF backing beans, giving them the logged-in user from the injected session, role
 * checks, combo-box building and input validators. The session is read through ApplnSession, and
 * the role checks all go through getLoginUser. createCombo and probeValueObject work as a pair:
 * the combo carries only each item's name, and probeValueObject maps a submitted name back to its
 * object. The validators chain in a fixed order: validateEmailFormat runs validateSpaceAndText,
 * which runs validateText, which runs validateSplChars. Each validator stops at the first failure
 * by throwing a ValidatorException. The add*Message helpers queue messages on the current
 * FacesContext and differ only in severity.
 */
package com.norvemex.framework.ui;

import com.norvemex.framework.data.AbstractVO;
import com.norvemex.framework.data.Constants;
import com.norvemex.framework.data.LoginUserVO;
import com.norvemex.framework.data.RoleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.validator.ValidatorException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

public abstract class AbstractBean implements Serializable {

	private static final long serialVersionUID = -2879809348864505738L;

	private ApplnSession applnSession;

	public ApplnSession getApplnSession() {
		return applnSession;
	}

	@Autowired
	public void setApplnSession(ApplnSession applnSession) {
		this.applnSession = applnSession;
	}

	/**
	 * Reads the response from the FacesContext bound to the current thread, so this works only
	 * while a JSF request is being handled.
	 */
	public HttpServletResponse getCurrentResponse() {
		return (HttpServletResponse) FacesContext.getCurrentInstance()
				.getExternalContext().getResponse();
	}

	public HttpServletRequest getCurrentRequest() {
		return (HttpServletRequest) FacesContext.getCurrentInstance()
				.getExternalContext().getRequest();
	}

	/**
	 * Returns null when no session is injected or no user is stored. A stored user that is not a
	 * LoginUserVO makes the cast throw.
	 */
	public LoginUserVO getLoginUser(){
		if(applnSession == null || applnSession.getUserVO() == null) return null;
		return (LoginUserVO)applnSession.getUserVO();
	}
	
	/**
	 * This and the other three role checks compare enum identity and need a logged-in user; with
	 * none, getLoginUser returns null and the call throws.
	 */
	public boolean isSuperUser(){
		if(this.getLoginUser().getType() == RoleType.ADMIN){
			return true;
		}
		return false;
	}
	
	public boolean isEndUser(){
		if(this.getLoginUser().getType() == RoleType.ENDUSER){
			return true;
		}
		return false;
	}
	
	public boolean isInternalUser(){
		if(this.getLoginUser().getType() == RoleType.INTUSER){
			return true;
		}
		return false;
	}
	
	public boolean isManager(){
		if(this.getLoginUser().getType() == RoleType.MANAGER){
			return true;
		}
		return false;
	}
	
	public List<SelectItem> createCombo(List<? extends AbstractVO> items){
		return createCombo(items, false);
	}
	
	/**
	 * SelectItem(value) uses the value as its label too, so each entry shows and submits the VO
	 * name. For example, [Sales, Support] with the blank option gives "Select Any", "Sales",
	 * "Support". A null list yields an empty combo, or just the blank entry.
	 */
	public List<SelectItem> createCombo(List<? extends AbstractVO> items, boolean isBlankRequired){
		List<SelectItem> combo= new ArrayList<SelectItem>();
		if(isBlankRequired) combo.add(new SelectItem(Constants.COMBO_VALUE_BLANK));
		if(items != null){ 
			for(AbstractVO vo: items){
				SelectItem item = new SelectItem(vo.getName());
				combo.add(item);
			}
		}
		return combo;
	}
	
	/**
	 * Probe a value object by iterating and matching the name
	 * 
	 * @param items
	 * @param name
	 * @return the first item with the given name, or null
	 */
	public <T> T probeValueObject(List<T> items, String name){
		//the blank combo entry is used for clearing the selection
		if(Constants.COMBO_VALUE_BLANK.equals(name)) return null;
		
		// Linear scan, where the first item with a matching name wins. Every element must be an
		// AbstractVO, or the cast throws.
		for(T item: items){
			AbstractVO vo = (AbstractVO) item;
			if(vo.getName().equals(name)) return item;
		}
		return null;
	}
	
	public void validateEmpty(FacesContext context, UIComponent component, Object value){
		// Whitespace-only text fails here, with a message that has an empty summary.
		if(!StringUtils.hasText(String.valueOf(value))){
			FacesMessage message= new FacesMessage(Constants.BLANK);
			throw new ValidatorException(message);
		}
	}
	
	public void validateText(FacesContext context, UIComponent component, Object value){
		if(!StringUtils.hasText(String.valueOf(value))){
			// The error text uses the component's "label" attribute, e.g. "Name contains spaces
			// only".
			String label = (String) component.getAttributes().get("label");
			FacesMessage message= new FacesMessage(FacesMessage.SEVERITY_ERROR, Constants.BLANK, label + " contains spaces only");
			throw new ValidatorException(message);
		}
		validateSplChars(context, component, value);
	}
	
	public void validateSplChars(FacesContext context, UIComponent component, Object value){
		String str = String.valueOf(value);
		// Only printable ASCII (32 to 126) and \n or \r are allowed, so multi-line text passes. A
		// tab (9) or 'é' (233) is rejected.
		for (int i=0; i<str.length(); i++){
			char c = str.charAt(i);
			if(c != '\n' && c != '\r'){
				if(c < 32 || c > 126){
					String label = (String) component.getAttributes().get("label");
					FacesMessage message= new FacesMessage(FacesMessage.SEVERITY_ERROR, Constants.BLANK, label + " contains invalid characters");
					throw new ValidatorException(message);
				}
			}
		}
	}
	
	public void validateEmailFormat(FacesContext context, UIComponent component, Object value){
		// The space, blank and character checks all run before the regex, so their more specific
		// messages take precedence.
		validateSpaceAndText(context, component, value);
		String emailText = String.valueOf(value);
		Pattern pattern = Pattern.compile(Constants.REGEX_EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(emailText);
		if(!matcher.matches()){
			FacesMessage message= new FacesMessage(FacesMessage.SEVERITY_ERROR, Constants.BLANK, "Email format is not valid. ");
			throw new ValidatorException(message);
		}
	}
	
	public void validateSpaceAndText(FacesContext context, UIComponent component, Object value){
		// The space check runs only for text that is not blank; blank input falls through to
		// validateText, which rejects it. For example, "a b" gives "Space is not allowed for
		// Email".
		if(StringUtils.hasText(String.valueOf(value))){
			String text = String.valueOf(value);
			if(text.contains(Constants.SPACE)){
				String label = (String) component.getAttributes().get("label");
				FacesMessage message= new FacesMessage(FacesMessage.SEVERITY_ERROR, Constants.BLANK, "Space is not allowed for " + label);
				throw new ValidatorException(message);
			}
		}
		validateText(context, component, value);
	}
	
	public void addSevereMessage(String text){
		// The empty summary leaves the text as the message detail.
		FacesMessage message= new FacesMessage(FacesMessage.SEVERITY_ERROR, Constants.BLANK, text);
		FacesContext.getCurrentInstance().addMessage(Constants.BLANK, message);
	}
	
	public void addInfoMessage(String text){
		FacesMessage message= new FacesMessage(FacesMessage.SEVERITY_INFO, Constants.BLANK, text);
		FacesContext.getCurrentInstance().addMessage(Constants.BLANK, message);
	}

	public void addWarningMessage(String text){
		FacesMessage message= new FacesMessage(FacesMessage.SEVERITY_WARN, Constants.BLANK, text);
		FacesContext.getCurrentInstance().addMessage(Constants.BLANK, message);
	}

}
