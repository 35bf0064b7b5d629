/*
 * Helpers for string checks, hashing to hex, and regex removal. Null or empty input short-circuits
 * before any real work is done.
 */
package app.device;

import app.util.MessageFormatter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Helper functions to work with strings.
 */
public final class StringUtils {

	public final static String constants[] = { unmask(""), unmask(""), unmask("") };

	/** XORs each char with a fixed five-step pattern, then hands it to the formatter. */
	private static String unmask(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int k = i % 5;
			chars[i] = (char) (chars[i] ^ (k == 0 ? 96 : k == 1 ? 40 : k == 2 ? 88 : k == 3 ? 122 : 59));
		}
		return MessageFormatter.internChars(chars);
	}

	public static boolean isBlank(String string) {
		return (string == null) || (string.length() == 0) || (string.trim().length() == 0);
	}

	/**
	 * Two nulls compare as unequal here, unlike `Objects.equals`.
	 */
	public static boolean isEqual(String str1, String str2) {
		if (str1 == null) {
			return false;
		}
		if (str2 == null) {
			return false;
		}
		return str1.equals(str2);
	}

	/**
	 * Returns null for null or empty input, and also when the digest algorithm named by
	 * `constants[1]` is unavailable.
	 */
	public static String hashHex(final String str) {
		if ((str == null) || "".equals(str)) {
			return null;
		}

		try {
			MessageDigest md = MessageDigest.getInstance(constants[1]);
			// `getBytes()` uses the platform default charset, so the same text can hash
			// differently where that charset differs.
			md.update(str.getBytes());
			byte[] bytes = md.digest();
			if (bytes == null) {
				return "";
			}
			StringBuffer hexString = new StringBuffer(bytes.length * 2);

			for (int i = 0; i < bytes.length; ++i) {
				byte b = bytes[i];
				// Each byte is split into two nibbles that index `constants[0]`, so it needs at
				// least 16 chars. The mask removes sign extension: the byte 0xA3 is -93, -93>>4 is
				// -6, and -6&0xf gives 10, while 0xA3&0xf gives 3.
				hexString.append(constants[0].charAt((b >> 4) & 0xf));
				hexString.append(constants[0].charAt(b & 0xf));
			}

			return hexString.toString();
		} catch (NoSuchAlgorithmException nae) {
			return null;
		}
	}

	public static String stripMatches(final String input) {
		if (isBlank(input)) {
			return "";
		}
		// Every match of the pattern in `constants[2]` is deleted, and the pattern is compiled
		// again on each call.
		return Pattern.compile(constants[2]).matcher(input).replaceAll("");
	}

}
