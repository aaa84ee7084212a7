/*
 * Holds shared constants for the application: UI message text, CSS style class names, Y/N flags,
 * user status labels, durations, trim lengths and an email regex. Every field is a static final
 * String or primitive with a constant initializer, so Java copies the values into each class that
 * reads them, and those classes must be recompiled after a value here changes.
 */
package com.norvemex.framework.data;

public final class Constants {

	public static final String BLANK = "";
	public static final String SPACE = " ";
	public static final String NEW_LINE = "\n";
	public static final String TRIM_CONCATENATE_STRING = "...";
	public static final String COMBO_VALUE_BLANK = "Select Any";
	public static final String REGEX_EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	
	public static final String STYLE_DISABLED = "divDisabled";
	public static final String DEPT_TECHNICAL = "TECHNICAL";
	public static final String MSG_DEPT_NOT_REQD = "Department not required for the selected Role.";
	public static final String MSG_DEPT_REQD = "Enter Department for the selected Role.";
	public static final String MSG_DEPT_USER_BOND = "Cannot delete the department as User(s) are assigned to this department.";
	public static final String MSG_DEPT_TICKET_BOND = "Cannot delete the department as Ticket(s) are assigned to this department.";
	public static final long CHAT_SERVER_ID = 1;
	public static final long CHAT_CLIENT_ID = 2;
	public static final String STYLE_CHAT_CLIENT_MSG = "chatClientMsg";
	public static final String STYLE_CHAT_SERVER_MSG = "chatServerMsg";
	public static final String STYLE_CHAT_CLIENT_TAG = "chatClientTag";
	public static final String STYLE_CHAT_SERVER_TAG = "chatServerTag";
	
	public static final int DURATION_REOPEN_HOURS = 48;
	public static final int DURATION_TICKET_LIST_INTERVAL_DAYS = 30;
	public static final int TRIM_LIMIT_LENGTHY_TEXT = 30;
	public static final int TRIM_AT_LENGTHY_TEXT = 25;
	
	
	public static final String FLAG_YES = "Y";
	public static final String FLAG_NO = "N";
	public static final String USER_STATUS_ACTIVE = "Active";
	public static final String USER_STATUS_INACTIVE = "Inactive";
	
	/**
	 * Ends with a space, so any text appended to it follows after a gap.
	 */
	public static final String MAX_RECORD_LIMIT_EXCEEDED = "Please narrow down the filter as the number of records exceeded max limit ";
	
}
