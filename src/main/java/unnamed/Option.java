/*
 * Holds a nano protocol buffer message with four optional fields: a string at field 1, bools at
 * fields 2 and 3 and an int32 at field 4, each null when absent. mergeFrom fills them from tagged
 * input, and the last occurrence of a field wins. writeTo emits the non-null fields in field
 * order, then the kept unknown fields, and computeSerializedSize must count exactly those bytes.
 * equals and hashCode share one notion of equality that treats null and empty unknown data alike.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

/**
 * The Class Option.
 */
public final class Option extends ExtendableMessageNano<Option> {

	/**
	 * Instantiates a new option.
	 */
	public Option() {
		// A cachedSize of -1 means no size is known yet, so the library computes one before the
		// message is written or nested.
		this.unknownFieldData = null;
		this.cachedSize = -1;
	}

	/** The empty array cache. */
	private static volatile Option[] emptyArrayCache;

	/**
	 * Empty array.
	 *
	 * @return the option[]
	 */
	public static Option[] emptyArray() {
		// Double-checked lazy creation under the shared library lock, with a volatile field so an
		// unlocked reader sees a finished array. Each call returns the same zero-length array.
		if (emptyArrayCache == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (emptyArrayCache == null) {
					emptyArrayCache = new Option[0];
				}
			}
		}
		return emptyArrayCache;
	}

	/** The key. */
	public String key = null;

	/** The flag. */
	public Boolean flag = null;

	/** The enabled. */
	public Boolean enabled = null;

	/** The priority. */
	public Integer priority = null;

	@Override
	protected final int computeSerializedSize() {
		int computeSerializedSize = super.computeSerializedSize();
		String string = this.key;
		if (string != null) {
			computeSerializedSize = computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(1, string);
		}
		Boolean boolean_ = this.flag;
		if (boolean_ != null) {
			boolean_.booleanValue();
			// Each bool field costs one tag byte (16 for field 2, 24 for field 3) and one value
			// byte, so the value need not be read.
			computeSerializedSize = computeSerializedSize + CodedOutputByteBufferNano.computeRawVarint32Size(16) + 1;
		}
		boolean_ = this.enabled;
		if (boolean_ != null) {
			boolean_.booleanValue();
			computeSerializedSize = computeSerializedSize + CodedOutputByteBufferNano.computeRawVarint32Size(24) + 1;
		}
		Integer int_ = this.priority;
		if (int_ != null) {
			// A priority of -1 takes ten value bytes, because negative int32 values are
			// sign-extended to 64 bits on the wire.
			computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, int_.intValue());
		}
		return computeSerializedSize;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
		while (true) {
			int tag = cis.readTag();
			if (tag == 0) {
				return this;
			}
			// Tags are the field number times 8 plus the wire type: 10 is field 1
			// length-delimited, and 16, 24 and 32 are fields 2, 3 and 4 as varints.
			if (tag == 10) {
				this.key = cis.readString();
			} else if (tag == 16) {
				this.flag = Boolean.valueOf(cis.readBool());
			} else if (tag == 24) {
				this.enabled = Boolean.valueOf(cis.readBool());
			} else if (tag == 32) {
				this.priority = Integer.valueOf(cis.readInt32());
			} else if (!super.storeUnknownField(cis, tag)) {
				// An end-group tag makes storeUnknownField return false, which ends this message's
				// fields.
				return this;
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano cos2) throws IOException {
		String string = this.key;
		if (string != null) {
			cos2.writeString(1, string);
		}
		Boolean boolean_ = this.flag;
		if (boolean_ != null) {
			cos2.writeBool(2, boolean_.booleanValue());
		}
		boolean_ = this.enabled;
		if (boolean_ != null) {
			cos2.writeBool(3, boolean_.booleanValue());
		}
		Integer int_ = this.priority;
		if (int_ != null) {
			cos2.writeInt32(4, int_.intValue());
		}
		super.writeTo(cos2);
	}

	@Override
	public final boolean equals(Object object) {
		if (object == this)
			return true;

		if (!(object instanceof Option))
			return false;

		Option that = (Option) object;
		if (this.key == null) {
			if (that.key != null)
				return false;
		} else if (!this.key.equals(that.key)) {
			return false;
		}

		if (this.flag == null) {
			if (that.flag != null)
				return false;
		} else if (!this.flag.equals(that.flag)) {
			return false;
		}

		if (this.enabled == null) {
			if (that.enabled != null)
				return false;
		} else if (!this.enabled.equals(that.enabled)) {
			return false;
		}

		if (this.priority == null) {
			if (that.priority != null)
				return false;
		} else if (!this.priority.equals(that.priority)) {
			return false;
		}

		if (this.unknownFieldData == null || this.unknownFieldData.isEmpty())
			return that.unknownFieldData == null || that.unknownFieldData.isEmpty();

		return this.unknownFieldData.equals(that.unknownFieldData);
	}

	@Override
	public final int hashCode() {
		// The hash starts from 527 (17 times 31) plus the class name hash, then folds in each
		// field with factor 31. A null field adds 0, so the hash agrees with equals.
		int hashCode = 527 + this.getClass().getName().hashCode();
		hashCode = hashCode * 31 + (this.key == null ? 0 : this.key.hashCode());
		hashCode = hashCode * 31 + (this.flag == null ? 0 : this.flag.hashCode());
		hashCode = hashCode * 31 + (this.enabled == null ? 0 : this.enabled.hashCode());
		hashCode = hashCode * 31 + (this.priority == null ? 0 : this.priority.hashCode());
		hashCode = hashCode * 31 + ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode());
		return hashCode;
	}
}
