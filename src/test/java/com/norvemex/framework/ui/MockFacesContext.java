package com.norvemex.framework.ui;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.ExternalContextWrapper;
import javax.faces.context.FacesContextWrapper;

/**
 * Test-only FacesContext, current while a test runs, in place of the JSF
 * runtime of the web application: it keeps the added messages and gives the
 * request and response of its ExternalContext.
 */
public class MockFacesContext extends FacesContextWrapper {

	private final List<FacesMessage> messages = new ArrayList<FacesMessage>();

	private final ExternalContext externalContext;

	public MockFacesContext(final Object request, final Object response) {
		// Every method not overridden here delegates to a null context, so only the ones below may
		// be used.
		super(null);
		externalContext = new ExternalContextWrapper(null) {
			public Object getRequest() {
				return request;
			}

			public Object getResponse() {
				return response;
			}
		};
		// FacesContext.getCurrentInstance() returns this until release is called.
		setCurrentInstance(this);
	}

	public ExternalContext getExternalContext() {
		return externalContext;
	}

	/**
	 * clientId is ignored; messages are kept in the order they were added.
	 */
	public void addMessage(String clientId, FacesMessage message) {
		messages.add(message);
	}

	public List<FacesMessage> getMessageList() {
		return messages;
	}

	public void release() {
		setCurrentInstance(null);
	}
}
