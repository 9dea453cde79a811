/*
 * Holds a nano protocol buffer message with an enum-like int32 at field 1 limited to 0 through 6,
 * a string at field 2, a bool at field 3 and a repeated string at field 4. readFrom parses the
 * input; it range-checks field 1 and appends each run of field 4 values to the existing array.
 * writeTo writes each non-null array entry as its own field 4 record, and computeSerializedSize
 * counts the same bytes. equals and hashCode compare the array by content through InternalNano.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

/**
 * The Class Match.
 */
public final class Match extends ExtendableMessageNano<Match> {

	/**
	 * Instantiates a new match.
	 */
	public Match() {
		this.unknownFieldData = null;
		this.cachedSize = -1;
	}

	/** The match type. */
	public Integer matchType = null;

	/** The value. */
	public String value = null;

	/** The ignore case. */
	public Boolean ignoreCase = null;

	/** The values. */
	public String[] values = RunCounter.EMPTY_STRINGS;

	@Override
	protected final int computeSerializedSize() {
		int size = super.computeSerializedSize();
		Integer integer = this.matchType;
		if (integer != null) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, integer.intValue());
		}
		String string = this.value;
		if (string != null) {
			size += CodedOutputByteBufferNano.computeStringSize(2, string);
		}
		Boolean boolean_ = this.ignoreCase;
		if (boolean_ != null) {
			boolean_.booleanValue();
			// Tag 24 is field 3 as a varint and takes one byte, and the bool value takes one more.
			size += CodedOutputByteBufferNano.computeRawVarint32Size(24) + 1;
		}
		String[] strings = this.values;
		// Null entries are skipped here and in writeTo, so the size stays in step with what is
		// written. computeStringSizeNoTag counts the length prefix plus the UTF-8 bytes.
		if (strings != null && strings.length > 0) {
			int i = 0;
			int dataSize = 0;
			int data_c = 0;
			String s;
			while (i < this.values.length) {
				s = this.values[i];
				if (s != null) {
					data_c++;
					dataSize = dataSize + CodedOutputByteBufferNano.computeStringSizeNoTag(s);
				}
				i++;
			}
			size = size + dataSize;
			// one tag byte per non-null value
			size = size + data_c * 1;
		}
		return size;
	}

	private final Match readFrom(CodedInputByteBufferNano cis) throws IOException {
		while (true) {
			int tag = cis.readTag();
			if (tag == 0) {
				return this;
			}
			if (tag == 8) {
				// This is the position after the tag, so the catch can re-read the value from its
				// start.
				int position = cis.getPosition();
				try {
					int type = cis.readInt32();
					if (type < 0 || type > 6)
						throw new IllegalArgumentException(new StringBuilder(41).append(type).append(" is not a valid enum MatchType").toString());
					this.matchType = Integer.valueOf(type);
				} catch (IllegalArgumentException e) {
					// An out-of-range enum value is kept as an unknown field.
					cis.rewindToPosition(position);
					this.storeUnknownField(cis, tag);
				}
			} else if (tag == 18) {
				this.value = cis.readString();
			} else if (tag == 24) {
				this.ignoreCase = Boolean.valueOf(cis.readBool());
			} else if (tag == 34) {
				// The count from RunCounter.countRun gives how many field 4 values are added in
				// this pass. They go after any existing entries and never replace them.
				int arrayLength = RunCounter.countRun(cis, 34);
				String[] existing = this.values;
				int i;
				if (existing == null) {
					i = 0;
				} else
					i = existing.length;

				// Example: 2 existing values and a count of 3 give an array of 5. Indices 0 and 1
				// are copied, 2 and 3 are read with their following tags consumed, and 4 is read
				// last.
				String[] newValues = new String[arrayLength + i];

				int index;

				for (index = 0; index < i; index++)
					newValues[index] = this.values[index];

				// Each value but the last is followed by a readTag that consumes the next field 4
				// tag. The tag after the last value is left for the outer loop's readTag.
				while (index < newValues.length - 1) {
					newValues[index] = cis.readString();
					cis.readTag();
					++index;
				}

				newValues[index] = cis.readString();
				// The field is pointed at a new array rather than changed in place, so anyone
				// still holding the old array keeps its old contents.
				this.values = newValues;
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
		Integer int_ = this.matchType;
		if (int_ != null) {
			cos2.writeInt32(1, int_.intValue());
		}
		String string = this.value;
		if (string != null) {
			cos2.writeString(2, string);
		}
		Boolean boolean_ = this.ignoreCase;
		if (boolean_ != null) {
			cos2.writeBool(3, boolean_.booleanValue());
		}
		String[] strings = this.values;
		if (strings != null && strings.length > 0) {
			// Each non-null entry becomes a separate field 4 record with its own tag, the unpacked
			// form that readFrom reads back.
			for (int i = 0; i < this.values.length; i++) {
				string = this.values[i];
				if (string != null) {
					cos2.writeString(4, string);
				}
			}
		}
		super.writeTo(cos2);
	}

	@Override
	public final boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof Match)) {
			return false;
		}
		Match that = (Match) object;
		if (this.matchType == null) {
			if (that.matchType != null)
				return false;
		} else if (!this.matchType.equals(that.matchType)) {
			return false;
		}

		if (this.value == null) {
			if (that.value != null)
				return false;
		} else if (!this.value.equals(that.value)) {
			return false;
		}

		if (this.ignoreCase == null) {
			if (that.ignoreCase != null)
				return false;
		} else if (!this.ignoreCase.equals(that.ignoreCase)) {
			return false;
		}

		// InternalNano compares the arrays element by element, and hashCode uses
		// InternalNano.hashCode on the same array to stay consistent.
		if (!InternalNano.equals(this.values, that.values)) {
			return false;
		}

		if (this.unknownFieldData == null || this.unknownFieldData.isEmpty())
			return that.unknownFieldData == null || that.unknownFieldData.isEmpty();

		return this.unknownFieldData.equals(that.unknownFieldData);
	}

	@Override
	public final int hashCode() {
		int hashCode = 527 + this.getClass().getName().hashCode();
		hashCode = hashCode * 31 + (this.matchType == null ? 0 : this.matchType.intValue());
		hashCode = hashCode * 31 + (this.value == null ? 0 : this.value.hashCode());
		hashCode = hashCode * 31 + (this.ignoreCase == null ? 0 : this.ignoreCase.hashCode());
		hashCode = hashCode * 31 + InternalNano.hashCode(values);
		hashCode = hashCode * 31 + ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode());

		return hashCode;
	}
}
