/*
 * Tests that Rahasyam's encode and validate agree case-sensitively, and that its main method
 * prints an encoded value for the text tiger.
 */
package com.norvemex.framework.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class RahasyamTest {

	@Test
	public void validatesOnlyTheEncodedPassword() {
		String hash = Rahasyam.getInstance().encode("secret");
		assertTrue(Rahasyam.getInstance().validate("secret", hash));
		assertFalse(Rahasyam.getInstance().validate("Secret", hash));
	}

	@Test
	public void mainPrintsAHashOfTiger() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally; trim drops the line break
		// after the printed value.
		System.setOut(new PrintStream(printed));
		try {
			Rahasyam.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(Rahasyam.getInstance().validate("tiger", printed.toString().trim()));
	}
}
