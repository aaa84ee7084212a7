/*
 * Tests ApplnSession, the per-session store of the login user and of keyed values, and
 * AuthenticationFilter, which lets a request through only once a user is stored. The static
 * startContext and newRequest helpers are also used by AbstractBeanTest: the first starts a Spring
 * web context over this package, the second binds a new mock request to the thread, and both must
 * run before a session scoped bean is fetched. Key, Counter and TicketBean are small fixtures for
 * session keys, logoff and reload callbacks, and an instantiable AbstractBean.
 */
package com.norvemex.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;

import com.norvemex.framework.data.LoginUserVO;

public class ApplnSessionTest {

	/**
	 * Two distinct keys, so clearing one can be shown to leave the other in place.
	 */
	enum Key implements SessionType {
		TICKET, FILTER
	}

	/**
	 * Implements both callback interfaces so one session attribute can count logoff and reload
	 * calls separately.
	 */
	static class Counter implements LogoffListener, ViewRestorer {
		int logoffs, reloads;

		public void onLogoff() {
			logoffs++;
		}

		public void reload() {
			reloads++;
		}
	}

	/**
	 * AbstractBean is abstract, so the tests need this empty subclass to create one.
	 */
	static class TicketBean extends AbstractBean {
		private static final long serialVersionUID = 1L;
	}

	private AnnotationConfigWebApplicationContext context;

	private MockHttpServletRequest request;

	/** The web application's context, as its ContextLoaderListener starts it */
	static AnnotationConfigWebApplicationContext startContext() {
		AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
		// A servlet context lets refresh register the request and session scopes that the scanned
		// beans rely on.
		context.setServletContext(new MockServletContext());
		context.scan("com.norvemex.framework.ui");
		context.refresh();
		return context;
	}

	/** Binds the request scope to a new request, as RequestContextListener does */
	static MockHttpServletRequest newRequest() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The filter builds its redirect from this path, giving /helpdesk/index.html.
		request.setContextPath("/helpdesk");
		// The binding is per thread and each call replaces the previous one, so the next bean
		// lookup sees this request's own session.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		return request;
	}

	@Before
	public void setUp() {
		context = startContext();
		request = newRequest();
	}

	@After
	public void tearDown() {
		RequestContextHolder.resetRequestAttributes();
		context.close();
	}

	private MockHttpServletResponse filter(FilterChain chain) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// A fresh filter and response on each call, so redirect checks see only this pass.
		new AuthenticationFilter().doFilter(request, response, chain);
		return response;
	}

	@Test
	public void filterPassesOnlyAfterSetUserVO() throws Exception {
		MockFilterChain chain = new MockFilterChain();
		// With no user the filter redirects and never calls the chain, so the chain has recorded
		// no request.
		assertEquals("/helpdesk/index.html", filter(chain).getRedirectedUrl());
		assertNull(chain.getRequest());

		LoginUserVO user = new LoginUserVO();
		context.getBean(ApplnSession.class).setUserVO(user);
		// Once a user is stored in the session the request passes with no redirect.
		assertNull(filter(chain).getRedirectedUrl());
		assertSame(request, chain.getRequest());

		// A chain that throws ServletException ends in the same redirect instead of the exception
		// escaping the filter.
		MockHttpServletResponse response = filter((req, res) -> {
			throw new ServletException("view failed");
		});
		assertEquals("/helpdesk/index.html", response.getRedirectedUrl());

		TicketBean bean = context.getAutowireCapableBeanFactory().createBean(TicketBean.class);
		// A newly created bean finds the user stored earlier, because both reach the same
		// session's ApplnSession.
		assertSame(user, bean.getLoginUser());
	}

	@Test
	public void sessionValuesBelongToTheirSession() {
		ApplnSession applnSession = context.getBean(ApplnSession.class);
		applnSession.saveSessionValue(Key.TICKET, "T-1");
		applnSession.saveSessionValue(Key.FILTER, "open");
		assertEquals("T-1", applnSession.getSessionValue(Key.TICKET));
		// Clearing one key leaves the other in place; clearSessionValues then removes all of them.
		applnSession.clearSessionValue(Key.TICKET);
		assertNull(applnSession.getSessionValue(Key.TICKET));
		assertEquals("open", applnSession.getSessionValue(Key.FILTER));
		applnSession.clearSessionValues();
		assertNull(applnSession.getSessionValue(Key.FILTER));

		applnSession.saveSessionValue(Key.TICKET, "T-1");
		// A new request brings a new session, so the context yields a different ApplnSession
		// holding none of the values saved above.
		newRequest();
		ApplnSession other = context.getBean(ApplnSession.class);
		assertNotSame(applnSession, other);
		assertNull(other.getSessionValue(Key.TICKET));
	}

	@Test
	public void logoffReloadClearAndInvalidate() {
		ApplnSession applnSession = context.getBean(ApplnSession.class);
		Counter counter = new Counter();
		// Listeners are looked up by session attribute name; noBean has no attribute and is
		// skipped without error.
		request.getSession().setAttribute("ticketBean", counter);
		applnSession.onLogoff("ticketBean");
		applnSession.onLogoff("noBean");
		applnSession.reload("ticketBean");
		assertEquals(1, counter.logoffs);
		assertEquals(1, counter.reloads);

		applnSession.saveSessionValue(Key.TICKET, "T-1");
		// clearSession drops the stored values and removes the named attribute from the session.
		applnSession.clearSession("ticketBean");
		assertNull(applnSession.getSessionValue(Key.TICKET));
		assertNull(request.getSession().getAttribute("ticketBean"));

		// The session is kept before invalidating so the check reads the state of that same
		// object.
		MockHttpSession session = (MockHttpSession) request.getSession();
		applnSession.invalidate();
		assertTrue(session.isInvalid());
	}
}
