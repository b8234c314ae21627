/*
 * Checks that each two hex digits, in either case, become one byte ("FF" gives -1) and that an odd
 * length throws.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class OutputDataTest {

	@Test
	void hexStringToByteArray() {
		assertArrayEquals(new byte[] { 10, -1 }, OutputData.hexStringToByteArray("0aFF"));
		assertThrows(StringIndexOutOfBoundsException.class, () -> OutputData.hexStringToByteArray("0aF"));
	}
}
