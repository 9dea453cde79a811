/*
 * Holds one nano protocol buffer message with three optional fields: an int32 at field 1, a string
 * at field 2 and a nested Rule at field 3, each null when absent. mergeFrom reads tagged fields
 * from the input. writeTo emits the non-null fields in field order, then any kept unknown fields.
 * computeSerializedSize must count exactly the bytes writeTo produces, and equals and hashCode
 * compare the same fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

/**
 * The Class Clause.
 */
public final class Clause extends ExtendableMessageNano<Clause> {

	/**
	 * Instantiates a new clause.
	 */
	public Clause() {
		// A cachedSize of -1 marks the size as not yet computed, so the library computes it before
		// the message is nested or written.
		this.unknownFieldData = null;
		this.cachedSize = -1;
	}

	/** The empty array cache. */
	private static volatile Clause[] emptyArrayCache;

	/**
	 * Empty array.
	 *
	 * @return the clause[]
	 */
	public static Clause[] emptyArray() {
		// Double-checked lazy creation: the volatile field lets the unlocked read see a finished
		// array, and the shared library lock lets racing threads build at most one, so each call
		// returns the same zero-length array.
		if (emptyArrayCache == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (emptyArrayCache == null) {
					emptyArrayCache = new Clause[0];
				}
			}
		}
		return emptyArrayCache;
	}

	/** The type. */
	public Integer type = null;

	/** The name. */
	public String name = null;

	/** The filter. */
	public Rule filter = null;

	@Override
	protected final int computeSerializedSize() {
		int size = super.computeSerializedSize();
		Integer integer = this.type;
		if (integer != null) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, integer.intValue());
		}
		String string = this.name;
		if (string != null) {
			size += CodedOutputByteBufferNano.computeStringSize(2, string);
		}
		if (this.filter != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(3, this.filter);
		}
		return size;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
		while (true) {
			int tag = cis.readTag();
			if (tag == 0) {
				return this;
			}
			// A tag is the field number times 8 plus the wire type: 8 is field 1 as a varint, and
			// 18 and 26 are fields 2 and 3 as length-delimited data.
			if (tag == 8) {
				this.type = Integer.valueOf(cis.readInt32());
			} else if (tag == 18) {
				this.name = cis.readString();
			} else if (tag == 26) {
				// A second field 3 record merges into the existing Rule instead of replacing it,
				// while a repeated type or name simply overwrites the earlier value.
				if (this.filter == null)
					this.filter = new Rule();
				cis.readMessage(this.filter);
			} else if (!super.storeUnknownField(cis, tag)) {
				// storeUnknownField returns false on an end-group tag, which ends this message's
				// fields.
				return this;
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano cos2) throws IOException {
		Integer int_ = this.type;
		if (int_ != null) {
			cos2.writeInt32(1, int_.intValue());
		}
		String string = this.name;
		if (string != null) {
			cos2.writeString(2, string);
		}
		if (this.filter != null) {
			cos2.writeMessage(3, this.filter);
		}
		super.writeTo(cos2);
	}

	@Override
	public final boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof Clause)) {
			return false;
		}
		Clause that = (Clause) object;
		if (this.type == null) {
			if (that.type != null)
				return false;
		} else if (!this.type.equals(that.type)) {
			return false;
		}

		if (this.name == null) {
			if (that.name != null)
				return false;
		} else if (!this.name.equals(that.name)) {
			return false;
		}

		if (this.filter == null) {
			if (that.filter != null)
				return false;
		} else if (!this.filter.equals(that.filter)) {
			return false;
		}

		// Null and empty unknown-field data count as equal here, and hashCode adds 0 for both, so
		// the two methods agree.
		if (this.unknownFieldData == null || this.unknownFieldData.isEmpty())
			return that.unknownFieldData == null || that.unknownFieldData.isEmpty();

		return this.unknownFieldData.equals(that.unknownFieldData);
	}

	@Override
	public final int hashCode() {
		int hashCode = 527 + this.getClass().getName().hashCode();
		hashCode = hashCode * 31 + (this.type == null ? 0 : this.type.hashCode());
		hashCode = hashCode * 31 + (this.name == null ? 0 : this.name.hashCode());
		hashCode = hashCode * 31 + (this.filter == null ? 0 : this.filter.hashCode());
		hashCode = hashCode * 31 + ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode());

		return hashCode;
	}
}
