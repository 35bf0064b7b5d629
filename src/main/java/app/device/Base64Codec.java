/*
 * Converts between byte arrays and Base64 text by handing the work to Base64Decoder and
 * Base64Encoder, with each method sizing the output buffer before the coder runs. Decoding
 * allocates an upper bound and then trims it to the decoder's write position `op`. Encoding works
 * out the exact output length from the encoder's padding, line-break and CRLF settings, so the
 * encoder fills the buffer exactly.
 */
package app.device;

import app.util.MessageFormatter;
import java.io.UnsupportedEncodingException;

/**
 * Base64
 */
public class Base64Codec {

	public static final String[] constants = { unmask(""), unmask("") };

	/** XORs each char with a fixed five-step pattern, then hands it to the formatter. */
	private static String unmask(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int k = i % 5;
			chars[i] = (char) (chars[i] ^ (k == 0 ? 76 : k == 1 ? 95 : k == 2 ? 120 : k == 3 ? 48 : 50));
		}
		return MessageFormatter.internChars(chars);
	}

	public static byte[] decode(final String base64Text, int flags) {
		byte[] input = base64Text.getBytes();
		// Every 4 input chars yield at most 3 bytes, so 8 chars give a 6-byte buffer; padding or
		// skipped characters leave `op` smaller than this.
		byte[] output = new byte[input.length * 3 / 4];
		Base64Decoder b64Decoder = new Base64Decoder(flags, output);
		boolean result = b64Decoder.process(input, 0, input.length, true);
		if (!result) {
			throw new IllegalArgumentException(constants[0]);
		}
		int length = b64Decoder.op;
		// When the decoder filled the whole buffer it is returned as is; otherwise only the first
		// `op` bytes are copied out.
		if (length == b64Decoder.output.length) {
			return b64Decoder.output;
		}
		byte[] terget = new byte[length];
		System.arraycopy(b64Decoder.output, 0, terget, 0, length);
		return terget;
	}

	public static String encode(final byte[] buf, int flags) {
		try {
			int len = buf.length;
			Base64Encoder b64Encoder = new Base64Encoder(flags, null);
			// Each full 3-byte group becomes 4 chars. For len=5, 5/3*4=4; padding adds 4 for a
			// total of 8, and without padding the remainder 2 adds 3 for a total of 7.
			int output_len = len / 3 * 4;
			if (b64Encoder.padding) {
				if (len % 3 > 0) output_len += 4;
			} else {
				switch (len % 3) {
				case 1:
					output_len += 2;
					break;
				case 2:
					output_len += 3;
					break;
				}
			}
			if (b64Encoder.breakLines && len > 0) {
				int linesToCreate = 0;
				int lineLength = 76;
				int lineSeparatorLength = (b64Encoder.crlf) ? 2 : 1;
				// One line holds 76/4*3=57 input bytes, so len=100 gives 1+99/57=2 lines, each
				// followed by a 1- or 2-char separator.
				linesToCreate = 1 + (len - 1) / (lineLength / 4 * 3);
				output_len += (linesToCreate * lineSeparatorLength);
			}
			b64Encoder.output = new byte[output_len];
			b64Encoder.process(buf, 0, len, true);
			assert (b64Encoder.op == output_len);
			return new String(b64Encoder.output, constants[1]);
		} catch (UnsupportedEncodingException uue) {
			throw new AssertionError(uue);
		}
	}
}
