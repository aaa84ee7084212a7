/*
 * Tests the shared behaviour that AbstractBean gives its subclasses, using the minimal TicketBean
 * from ApplnSessionTest. Each test runs against a freshly started Spring web context, a request
 * bound to the thread and a MockFacesContext made current, so the bean's session access,
 * validators and message methods reach working collaborators. setUp builds these in that order and
 * tearDown undoes them in reverse, because the faces context and the request binding are held per
 * thread and would leak into the next test. The tests cover role predicates, combo building and
 * lookup, validator messages, and message severities.
 */
package com.norvemex.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.component.html.HtmlInputText;
import javax.faces.model.SelectItem;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;

import com.norvemex.framework.data.Constants;
import com.norvemex.framework.data.LoginUserVO;
import com.norvemex.framework.data.RoleType;

public class AbstractBeanTest {

	private AnnotationConfigWebApplicationContext context;

	private MockFacesContext facesContext;

	private ApplnSessionTest.TicketBean bean;

	/**
	 * The component handed to each validator; its label Email is the text the expected messages
	 * quote.
	 */
	private HtmlInputText email = new HtmlInputText();

	@Before
	public void setUp() {
		context = ApplnSessionTest.startContext();
		// Constructing the mock makes it the current FacesContext; newRequest binds the request
		// first so request and session scoped beans can resolve.
		facesContext = new MockFacesContext(ApplnSessionTest.newRequest(),
				new MockHttpServletResponse());
		// createBean autowires the bean like a container-managed one, so getApplnSession and
		// getLoginUser reach the ApplnSession of the bound request.
		bean = context.getAutowireCapableBeanFactory().createBean(ApplnSessionTest.TicketBean.class);
		email.setLabel("Email");
	}

	@After
	public void tearDown() {
		// Clearing the current faces context and the request binding before closing keeps these
		// thread-held values from reaching the next test on the same thread.
		facesContext.release();
		RequestContextHolder.resetRequestAttributes();
		context.close();
	}

	private static LoginUserVO user(String name, RoleType type) {
		LoginUserVO user = new LoginUserVO();
		user.setName(name);
		user.setType(type);
		return user;
	}

	@Test
	public void roleChecksAnswerForTheLoginUser() {
		// No user has been stored yet, so the login user starts as null.
		assertNull(bean.getLoginUser());
		// For each role exactly the matching predicate must be true, with ADMIN answering
		// isSuperUser; a role outside these four would make all four false.
		for (RoleType type : RoleType.values()) {
			bean.getApplnSession().setUserVO(user("anu", type));
			assertEquals(type == RoleType.ADMIN, bean.isSuperUser());
			assertEquals(type == RoleType.MANAGER, bean.isManager());
			assertEquals(type == RoleType.INTUSER, bean.isInternalUser());
			assertEquals(type == RoleType.ENDUSER, bean.isEndUser());
		}
	}

	@Test
	public void combosListTheNamesAndProbeFindsByName() {
		List<LoginUserVO> users = Arrays.asList(user("anu", RoleType.ADMIN), user("ravi", RoleType.MANAGER));
		List<String> labels = new ArrayList<String>();
		// With true the combo starts with the blank entry, then one item per object labelled with
		// its name, in list order.
		for (SelectItem item : bean.createCombo(users, true)) {
			labels.add(item.getLabel());
		}
		assertEquals(Arrays.asList(Constants.COMBO_VALUE_BLANK, "anu", "ravi"), labels);
		// Without the flag there is no blank entry, so the first item is anu, whose value is the
		// name itself.
		assertEquals("anu", bean.createCombo(users).get(0).getValue());

		// probeValueObject returns the very instance whose name matches; the blank value and an
		// unknown name both give null.
		assertSame(users.get(1), bean.probeValueObject(users, "ravi"));
		assertNull(bean.probeValueObject(users, Constants.COMBO_VALUE_BLANK));
		assertNull(bean.probeValueObject(users, "mohan"));
	}

	private void assertFails(Validator<Object> validator, Object value, String detail) {
		try {
			validator.validate(facesContext, email, value);
			// fail throws an AssertionError, which the catch below does not take, so a value that
			// passes ends the test.
			fail("passed " + value);
		} catch (ValidatorException e) {
			// Only the detail text is compared, not the summary or the severity.
			assertEquals(detail, e.getFacesMessage().getDetail());
		}
	}

	@Test
	public void validatorsRejectWithTheLabel() {
		// The method references fit Validator<Object> because each bean method takes the same
		// faces context, component and value as validate.
		assertFails(bean::validateEmpty, " ", Constants.BLANK);
		assertFails(bean::validateText, "   ", "Email contains spaces only");
		// DEL, code 0x7F, counts as invalid, yet carriage return and line feed pass, so line
		// breaks are allowed in text.
		assertFails(bean::validateText, "a\u007fb", "Email contains invalid characters");
		bean.validateText(facesContext, email, "line one\r\nline two");
		assertFails(bean::validateSpaceAndText, "a b", "Space is not allowed for Email");
		bean.validateEmailFormat(facesContext, email, "anu.k@norvemex.com");
		// A missing @ gives the format message, which ends in a space; an address containing a
		// space gets the space message instead.
		assertFails(bean::validateEmailFormat, "anu.norvemex.com", "Email format is not valid. ");
		assertFails(bean::validateEmailFormat, "anu k@norvemex.com", "Space is not allowed for Email");
	}

	@Test
	public void messagesGoToTheCurrentFacesContext() {
		// The mock records messages in call order, so indexes 0 to 2 match these three calls.
		bean.addSevereMessage("Ticket not saved");
		bean.addInfoMessage("Ticket saved");
		bean.addWarningMessage("Ticket reopened");
		List<FacesMessage> messages = facesContext.getMessageList();
		assertEquals(3, messages.size());
		assertSame(FacesMessage.SEVERITY_ERROR, messages.get(0).getSeverity());
		assertEquals("Ticket not saved", messages.get(0).getDetail());
		assertSame(FacesMessage.SEVERITY_INFO, messages.get(1).getSeverity());
		assertSame(FacesMessage.SEVERITY_WARN, messages.get(2).getSeverity());
		assertEquals("Ticket reopened", messages.get(2).getDetail());

		// The bean reads request and response from the current faces context, so it returns the
		// very objects given to the mock.
		assertSame(facesContext.getExternalContext().getRequest(), bean.getCurrentRequest());
		assertSame(facesContext.getExternalContext().getResponse(), bean.getCurrentResponse());
	}
}
