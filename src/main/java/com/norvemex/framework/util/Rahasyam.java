/*
 * Hashes and checks passwords through one shared BCryptPasswordEncoder, reached through the
 * instance that getInstance returns.
 */
package com.norvemex.framework.util;

import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;

public final class Rahasyam {

	private static final PasswordEncoder encoder;

	private static final Rahasyam rahasyam;

	static {
		encoder = new BCryptPasswordEncoder();
		rahasyam = new Rahasyam();
	}

	public static Rahasyam getInstance() {
		return rahasyam;
	}

	public String encode(String password) {
		// BCrypt adds a random salt, so the same password encodes to different strings each time;
		// compare with validate, not equals.
		return encoder.encode(password);
	}

	public boolean validate(String clearPassword, String encodedPassword) {
		return encoder.matches(clearPassword, encodedPassword);
	}

	private Rahasyam() {
	}

	public static void main(String[] args) {
		System.out.println(new Rahasyam().encode("tiger"));
	}

}
