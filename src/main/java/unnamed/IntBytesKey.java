/*
 * Key pairing an int code with a byte array. Equality and hashing use the code and the array's
 * contents, not the array's identity.
 */
package unnamed;

import java.util.Arrays;

final class IntBytesKey {
	final int code;
	final byte[] bytes;
	
	IntBytesKey(int code, byte[] bytes) {
		super();
		this.code = code;
		this.bytes = bytes;
	}
	
	@Override
	public final boolean equals(Object other) {
		return other == this || other instanceof IntBytesKey
				&& this.code == ((IntBytesKey) other).code
				&& Arrays.equals(this.bytes, ((IntBytesKey) other).bytes);
	}
	
	@Override
	public final int hashCode() {
		// For code 0 and a null array this gives 31 * 527 + 0 = 16337, since Arrays.hashCode
		// returns 0 for null.
		return 31 * (527 + this.code) + Arrays.hashCode(this.bytes);
	}
}
