/*
 * Holds a nano protocol buffer message with five optional fields: an enum-like int32 at field 1
 * limited to 0 through 4, a bool at field 2 and three strings at fields 3 to 5. mergeFrom hands
 * parsing to readFrom, which range-checks field 1 and keeps a bad value as unknown data instead of
 * failing. writeTo and computeSerializedSize walk the same fields in the same order, and equals
 * and hashCode cover them plus the unknown fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class Comparison extends ExtendableMessageNano<Comparison> {
	/**
	 * Null until set, and readFrom only ever stores values 0 through 4 here.
	 */
	public Integer comparisonType = null;
	public Boolean negated = null;
	public String left = null;
	public String right = null;
	public String extra = null;

	@Override
	protected final int computeSerializedSize() {
		int size = super.computeSerializedSize();
		Integer int_ = this.comparisonType;
		if (int_ != null) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, int_.intValue());
		}
		Boolean boolean_ = this.negated;
		if (boolean_ != null) {
			boolean_.booleanValue();
			// A bool costs one tag byte (16 is field 2 as a varint) plus one value byte whatever
			// its value, so the value is not needed for the size.
			size += CodedOutputByteBufferNano.computeRawVarint32Size(16) + 1;
		}
		String string = this.left;
		if (string != null) {
			size += CodedOutputByteBufferNano.computeStringSize(3, string);
		}
		string = this.right;
		if (string != null) {
			size += CodedOutputByteBufferNano.computeStringSize(4, string);
		}
		string = this.extra;
		if (string != null) {
			size += CodedOutputByteBufferNano.computeStringSize(5, string);
		}
		return size;
	}

	public Comparison() {
		this.unknownFieldData = null;
		this.cachedSize = -1;
	}

	private final Comparison readFrom(CodedInputByteBufferNano cis) throws IOException {
		while (true) {
			int tag = cis.readTag();
			if (tag == 0) {
				return this;
			}
			if (tag == 8) {
				// The position is saved after the tag but before the value, so the catch can go
				// back to the start of the varint.
				int position = cis.getPosition();
				try {
					int value = cis.readInt32();
					// For example, 7 fails this check and leaves comparisonType at its earlier
					// value, while 4 passes and is stored.
					if (value < 0 || value > 4)
						throw new IllegalArgumentException(new StringBuilder(46).append(value).append(" is not a valid enum ComparisonType").toString());
					this.comparisonType = Integer.valueOf(value);
				} catch (IllegalArgumentException e) {
					// An out-of-range enum value is kept as an unknown field.
					cis.rewindToPosition(position);
					// This reads the same varint again from the rewound position. Its result can
					// be ignored because tag 8 has wire type 0, not end group.
					this.storeUnknownField(cis, tag);
				}
			} else if (tag == 16) {
				this.negated = Boolean.valueOf(cis.readBool());
			} else if (tag == 26) {
				this.left = cis.readString();
			} else if (tag == 34) {
				this.right = cis.readString();
			} else if (tag == 42) {
				this.extra = cis.readString();
			} else if (!super.storeUnknownField(cis, tag)) {
				return this;
			}
		}
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
		return this.readFrom(cis);
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano cos2) throws IOException {
		Integer int_ = this.comparisonType;
		if (int_ != null) {
			cos2.writeInt32(1, int_.intValue());
		}
		Boolean boolean_ = this.negated;
		if (boolean_ != null) {
			cos2.writeBool(2, boolean_.booleanValue());
		}
		String string = this.left;
		if (string != null) {
			cos2.writeString(3, string);
		}
		string = this.right;
		if (string != null) {
			cos2.writeString(4, string);
		}
		string = this.extra;
		if (string != null) {
			cos2.writeString(5, string);
		}
		// Unknown fields, including rejected enum values, are written after the known ones, so
		// they survive a parse and write round trip.
		super.writeTo(cos2);
	}

	@Override
	public final boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof Comparison)) {
			return false;
		}
		Comparison that = (Comparison) object;
		if (this.comparisonType == null) {
			if (that.comparisonType != null)
				return false;
		} else if (!this.comparisonType.equals(that.comparisonType)) {
			return false;
		}

		if (this.negated == null) {
			if (that.negated != null)
				return false;
		} else if (!this.negated.equals(that.negated)) {
			return false;
		}

		if (this.left == null) {
			if (that.left != null)
				return false;
		} else if (!this.left.equals(that.left)) {
			return false;
		}

		if (this.right == null) {
			if (that.right != null)
				return false;
		} else if (!this.right.equals(that.right)) {
			return false;
		}

		if (this.extra == null) {
			if (that.extra != null)
				return false;
		} else if (!this.extra.equals(that.extra)) {
			return false;
		}

		// Null and empty unknown data are treated alike, matching the 0 that hashCode adds for
		// both.
		if (this.unknownFieldData == null || this.unknownFieldData.isEmpty())
			return that.unknownFieldData == null || that.unknownFieldData.isEmpty();

		return this.unknownFieldData.equals(that.unknownFieldData);
	}

	@Override
	public final int hashCode() {
		int hashCode = 527 + this.getClass().getName().hashCode();
		// intValue gives the same number Integer.hashCode would, so this matches hashing the boxed
		// value as the other fields do.
		hashCode = hashCode * 31 + (this.comparisonType == null ? 0 : this.comparisonType.intValue());
		hashCode = hashCode * 31 + (this.negated == null ? 0 : this.negated.hashCode());
		hashCode = hashCode * 31 + (this.left == null ? 0 : this.left.hashCode());
		hashCode = hashCode * 31 + (this.right == null ? 0 : this.right.hashCode());
		hashCode = hashCode * 31 + (this.extra == null ? 0 : this.extra.hashCode());
		hashCode = hashCode * 31 + ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode());
		return hashCode;
	}
}
