/*
 * Holds a nano protocol buffer message that nests a Match at field 1 and a Comparison at field 2,
 * beside a bool at field 3, a string at field 4 and bools at fields 5 and 6. mergeFrom creates
 * each nested message the first time its field appears and merges later occurrences into it.
 * writeTo and computeSerializedSize walk the fields in the same order, so the computed size
 * matches the bytes written. Clause holds a Rule in its field 3, and equals and hashCode recurse
 * into the nested messages.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class Rule extends ExtendableMessageNano<Rule> {
	/**
	 * The nested messages start null, and mergeFrom only creates them when their field appears in
	 * the input.
	 */
	public Match match = null;
	public Comparison comparison = null;
	public Boolean exactMatch = null;
	public String text = null;
	public Boolean invert = null;
	public Boolean ignoreCase = null;

	@Override
	protected final int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.match != null) {
			// computeMessageSize counts the tag, the length prefix and the nested message's own
			// size. Computing that size also refreshes the nested message's cached size, which
			// writeMessage later uses.
			size += CodedOutputByteBufferNano.computeMessageSize(1, this.match);
		}
		if (this.comparison != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(2, this.comparison);
		}
		Boolean boolean_ = this.exactMatch;
		if (boolean_ != null) {
			boolean_.booleanValue();
			// Tags 24, 40 and 48 for fields 3, 5 and 6 each fit in one byte, so each bool that is
			// set adds two bytes.
			size += CodedOutputByteBufferNano.computeRawVarint32Size(24) + 1;
		}
		String string = this.text;
		if (string != null) {
			size += CodedOutputByteBufferNano.computeStringSize(4, string);
		}
		boolean_ = this.invert;
		if (boolean_ != null) {
			boolean_.booleanValue();
			size += CodedOutputByteBufferNano.computeRawVarint32Size(40) + 1;
		}
		boolean_ = this.ignoreCase;
		if (boolean_ != null) {
			boolean_.booleanValue();
			size += CodedOutputByteBufferNano.computeRawVarint32Size(48) + 1;
		}
		return size;
	}

	public Rule() {
		this.unknownFieldData = null;
		this.cachedSize = -1;
	}

	/** cache. */
	private static volatile Rule[] emptyArrayCache;

	public static Rule[] emptyArray() {
		if (emptyArrayCache == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (emptyArrayCache == null) {
					emptyArrayCache = new Rule[0];
				}
			}
		}
		return emptyArrayCache;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano cis) throws IOException {
		while (true) {
			int tag = cis.readTag();
			if (tag == 0) {
				return this;
			}
			// Tag 10 is field 1 and tag 18 is field 2, both length-delimited. readMessage reads
			// the length and parses that many bytes into the given object.
			if (tag == 10) {
				if (this.match == null)
					this.match = new Match();
				cis.readMessage(this.match);
			} else if (tag == 18) {
				// Reusing an existing Comparison means a second field 2 record merges field by
				// field, and the fields it sets override the earlier ones.
				if (this.comparison == null)
					this.comparison = new Comparison();

				cis.readMessage(this.comparison);
			} else if (tag == 24) {
				this.exactMatch = Boolean.valueOf(cis.readBool());
			} else if (tag == 34) {
				this.text = cis.readString();
			} else if (tag == 40) {
				// Tags 40 and 48 are fields 5 and 6 as varints (field number times 8, wire type
				// 0).
				this.invert = Boolean.valueOf(cis.readBool());
			} else if (tag == 48) {
				this.ignoreCase = Boolean.valueOf(cis.readBool());
			} else if (!super.storeUnknownField(cis, tag)) {
				// An end-group tag makes storeUnknownField return false, which ends this message's
				// fields.
				return this;
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano cos2) throws IOException {
		// Fields are written in ascending number order, matching computeSerializedSize step for
		// step.
		if (this.match != null) {
			cos2.writeMessage(1, this.match);
		}
		if (this.comparison != null) {
			cos2.writeMessage(2, this.comparison);
		}
		Boolean boolean_ = this.exactMatch;
		if (boolean_ != null) {
			cos2.writeBool(3, boolean_.booleanValue());
		}
		String string = this.text;
		if (string != null) {
			cos2.writeString(4, string);
		}
		boolean_ = this.invert;
		if (boolean_ != null) {
			cos2.writeBool(5, boolean_.booleanValue());
		}
		boolean_ = this.ignoreCase;
		if (boolean_ != null) {
			cos2.writeBool(6, boolean_.booleanValue());
		}
		super.writeTo(cos2);
	}

	@Override
	public final boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof Rule)) {
			return false;
		}
		Rule that = (Rule) object;
		// Nested messages are compared with their own equals, so two Rules match only when the
		// contents of their Match and Comparison match.
		if (this.match == null) {
			if (that.match != null)
				return false;
		} else if (!this.match.equals(that.match)) {
			return false;
		}

		if (this.comparison == null) {
			if (that.comparison != null)
				return false;
		} else if (!this.comparison.equals(that.comparison)) {
			return false;
		}

		if (this.exactMatch == null) {
			if (that.exactMatch != null)
				return false;
		} else if (!this.exactMatch.equals(that.exactMatch)) {
			return false;
		}

		if (this.text == null) {
			if (that.text != null)
				return false;
		} else if (!this.text.equals(that.text)) {
			return false;
		}

		if (this.invert == null) {
			if (that.invert != null)
				return false;
		} else if (!this.invert.equals(that.invert)) {
			return false;
		}

		if (this.ignoreCase == null) {
			if (that.ignoreCase != null)
				return false;
		} else if (!this.ignoreCase.equals(that.ignoreCase)) {
			return false;
		}

		if (this.unknownFieldData == null || this.unknownFieldData.isEmpty())
			return that.unknownFieldData == null || that.unknownFieldData.isEmpty();

		return this.unknownFieldData.equals(that.unknownFieldData);
	}

	@Override
	public final int hashCode() {
		int hashCode = 527 + this.getClass().getName().hashCode();
		// Calling the nested hashCode methods keeps hashing consistent with the recursive equals.
		hashCode = hashCode * 31 + (this.match == null ? 0 : this.match.hashCode());
		hashCode = hashCode * 31 + (this.comparison == null ? 0 : this.comparison.hashCode());
		hashCode = hashCode * 31 + (this.exactMatch == null ? 0 : this.exactMatch.hashCode());
		hashCode = hashCode * 31 + (this.text == null ? 0 : this.text.hashCode());
		hashCode = hashCode * 31 + (this.invert == null ? 0 : this.invert.hashCode());
		hashCode = hashCode * 31 + (this.ignoreCase == null ? 0 : this.ignoreCase.hashCode());
		hashCode = hashCode * 31 + ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode());
		return hashCode;
	}
}
