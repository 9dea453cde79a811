/*
 * A protocol buffer message in the nano runtime, holding optional scalar, string and boolean
 * fields plus three repeated message fields. An unset field is null, and only non-null fields are
 * sized, written or compared. computeSerializedSize and writeTo walk the fields in the same
 * field-number order and must produce the same byte count. mergeFrom decodes tags back into
 * fields, overwriting scalars and appending to arrays, and passes unrecognised tags to the base
 * class's unknownFieldData. equals and hashCode cover the same fields and treat a null
 * unknownFieldData and an empty one alike.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

/**
 * Final, so the instanceof test in equals only ever sees this exact class, and the class-name term
 * in hashCode stays the same for every instance.
 */
public final class JavaKeywords extends ExtendableMessageNano<JavaKeywords> {
  /**
   * Volatile so that the double-checked lazy initialisation in emptyArray publishes a fully built
   * array to other threads without taking the lock on each call.
   */
  private static volatile JavaKeywords[] emptyCache;
  /**
   * Every boxed field starts as null, meaning absent; a field set to a value equal to a protobuf
   * default is still written, because the checks below test only for null.
   */
  public Integer forKeyword = null;
  /**
   * Repeated fields start as a shared empty array rather than null, so the size, write and equals
   * code meets a zero-length array unless a caller assigns null.
   */
  public Batch[] intKeyword = Batch.emptyArray();
  public Label[] newKeyword = Label.emptyArray();
  public Long tryKeyword = null;
  public Long byteKeyword = null;
  public Long caseKeyword = null;
  public Long charKeyword = null;
  public Long elseKeyword = null;
  public String gotoKeyword = null;
  public String longKeyword = null;
  public String thisKeyword = null;
  public String voidKeyword = null;
  public Integer breakKeyword = null;
  public String catchKeyword = null;
  public String classKeyword = null;
  public String constKeyword = null;
  public Long finalKeyword = null;
  public Long floatKeyword = null;
  public String shortKeyword = null;
  public Boolean superKeyword = null;
  public String throwKeyword = null;
  public Long whileKeyword = null;
  public Integer doubleKeyword = null;
  public String importKeyword = null;
  public String nativeKeyword = null;
  public Boolean publicKeyword = null;
  public OptionalFlags[] returnKeyword = OptionalFlags.emptyArray();
  public String staticKeyword = null;
  public Integer switchKeyword = null;
  /**
   * Private with no accessor in this class, so only mergeFrom assigns it; the same holds for
   * abstractKeyword, continueKeyword and strictfpKeyword.
   */
  private Integer privateKeyword = null;
  private Integer abstractKeyword = null;
  public String throwsKeyword = null;
  public Long booleanKeyword = null;
  public Long defaultKeyword = null;
  public String extendsKeyword = null;
  private String continueKeyword = null;
  public Integer finallyKeyword = null;
  private String strictfpKeyword = null;

  @Override
  protected final int computeSerializedSize() {
    int s;
    // The base class adds the bytes of any stored unknown fields, which super.writeTo emits at the
    // end of writeTo.
    s = super.computeSerializedSize();
    if (forKeyword != null) {
      // computeInt32Size counts one tag byte plus the varint of the value; a negative int32 is
      // sign-extended to ten varint bytes, so -1 costs 11 bytes here.
      s += CodedOutputByteBufferNano.computeInt32Size(1, forKeyword);
    }
     // Each non-null element is sized as its own tagged entry under field 2. Null elements are
     // skipped here and in writeTo, so they add no bytes.
     if ((intKeyword != null) && (intKeyword.length > 0)) {
      // computeMessageSize adds tag, length varint and body, e.g. two Batch entries of 4 body
      // bytes each cost (1 + 1 + 4) * 2 = 12 bytes.
      for (int i = 0;i < intKeyword.length;i++) {
       Batch e = intKeyword[i];
       if (e != null) {
        s += CodedOutputByteBufferNano.computeMessageSize(2, e);
       }
      }
     }
     if ((newKeyword != null) && (newKeyword.length > 0)) {
      for (int i = 0;i < newKeyword.length;i++) {
       Label e = newKeyword[i];
       if (e != null) {
        s += CodedOutputByteBufferNano.computeMessageSize(3, e);
       }
      }
     }
    if (tryKeyword != null) {
      // Example: tryKeyword = 300 needs one tag byte (4 << 3 = 32) and two varint bytes, because
      // 300 exceeds 127, for a total of 3.
      s += CodedOutputByteBufferNano.computeInt64Size(4, tryKeyword);
    }
    if (byteKeyword != null) {
      s += CodedOutputByteBufferNano.computeInt64Size(5, byteKeyword);
    }
    if (caseKeyword != null) {
      s += CodedOutputByteBufferNano.computeInt64Size(6, caseKeyword);
    }
    if (elseKeyword != null) {
      s += CodedOutputByteBufferNano.computeInt64Size(7, elseKeyword);
    }
    if (gotoKeyword != null) {
      // A string costs tag, length varint and UTF-8 bytes, so gotoKeyword = "abc" adds 1 + 1 + 3 =
      // 5.
      s += CodedOutputByteBufferNano.computeStringSize(8, gotoKeyword);
    }
    if (longKeyword != null) {
      s += CodedOutputByteBufferNano.computeStringSize(9, longKeyword);
    }
    if (thisKeyword != null) {
      s += CodedOutputByteBufferNano.computeStringSize(10, thisKeyword);
    }
    if (voidKeyword != null) {
      s += CodedOutputByteBufferNano.computeStringSize(11, voidKeyword);
    }
    if (breakKeyword != null) {
      s += CodedOutputByteBufferNano.computeInt32Size(12, breakKeyword);
    }
    if (catchKeyword != null) {
      s += CodedOutputByteBufferNano.computeStringSize(13, catchKeyword);
    }
    if (classKeyword != null) {
      s += CodedOutputByteBufferNano.computeStringSize(14, classKeyword);
    }
    if (constKeyword != null) {
      // No field 15 is read or written in this class. Field 16 has tag 16 << 3 | 2 = 130, above
      // 127, so its tag takes two varint bytes.
      s += CodedOutputByteBufferNano.computeStringSize(16, constKeyword);
    }
    if (finalKeyword != null) {
      s += CodedOutputByteBufferNano.computeInt64Size(17, finalKeyword);
    }
    if (floatKeyword != null) {
      s += CodedOutputByteBufferNano.computeInt64Size(18, floatKeyword);
    }
    if (shortKeyword != null) {
      // Field 19 has tag 154, matching case 154 in mergeFrom; from field 16 on, each tag here is
      // two bytes.
      s += CodedOutputByteBufferNano.computeStringSize(19 , shortKeyword);
    }
    if (superKeyword != null) {
               superKeyword.booleanValue();
             // tag 160 (field 20) plus one byte for the boolean
             s += CodedOutputByteBufferNano.computeRawVarint32Size(160) + 1;
    }
    if (throwKeyword != null) {
      s += CodedOutputByteBufferNano.computeStringSize(21, throwKeyword);
    }
    if (whileKeyword != null) {
      s += CodedOutputByteBufferNano.computeInt64Size(22, whileKeyword);
    }
    if (doubleKeyword != null) {
      s += CodedOutputByteBufferNano.computeInt32Size(23, doubleKeyword);
    }
    if (importKeyword != null) {
      s += CodedOutputByteBufferNano.computeStringSize(24 , importKeyword);
    }
    if (nativeKeyword != null) {
      s += CodedOutputByteBufferNano.computeStringSize(25, nativeKeyword);
    }
    if (charKeyword != null) {
      // charKeyword is declared beside caseKeyword but carries field 26, so it is sized and
      // written here, in field-number order.
      s += CodedOutputByteBufferNano.computeInt64Size(26, charKeyword);
    }
    if (publicKeyword != null) {
               publicKeyword.booleanValue();
             // tag 224 (field 28) plus one byte for the boolean
             s += CodedOutputByteBufferNano.computeRawVarint32Size(224) + 1;
    }
     if ((returnKeyword != null) && (returnKeyword.length > 0)) {
      for (int i = 0;i < returnKeyword.length;i++) {
       OptionalFlags e = returnKeyword[i];
       if (e != null) {
        s += CodedOutputByteBufferNano.computeMessageSize(29, e);
       }
      }
     }
    if (staticKeyword != null) {
      s += CodedOutputByteBufferNano.computeStringSize(30, staticKeyword);
    }
    if (switchKeyword != null) {
      s += CodedOutputByteBufferNano.computeInt32Size(31, switchKeyword);
    }
    if (privateKeyword != null) {
      // Tag 32 << 3 | 0 = 256, matching case 256 in mergeFrom.
      s += CodedOutputByteBufferNano.computeInt32Size(32, privateKeyword);
    }
    if (abstractKeyword != null) {
      s += CodedOutputByteBufferNano.computeInt32Size(33, abstractKeyword);
    }
    if (throwsKeyword != null) {
      s += CodedOutputByteBufferNano.computeStringSize(34, throwsKeyword);
    }
    if (booleanKeyword != null) {
      s += CodedOutputByteBufferNano.computeInt64Size(35, booleanKeyword);
    }
    if (defaultKeyword != null) {
      s += CodedOutputByteBufferNano.computeInt64Size(36, defaultKeyword);
    }
    if (extendsKeyword != null) {
      s += CodedOutputByteBufferNano.computeStringSize(37, extendsKeyword);
    }
    if (continueKeyword != null) {
      s += CodedOutputByteBufferNano.computeStringSize(38, continueKeyword);
    }
    if (finallyKeyword != null) {
      s += CodedOutputByteBufferNano.computeInt32Size(39, finallyKeyword);
    }
    if (strictfpKeyword != null) {
      // Field 40 is not used. 41 << 3 | 2 gives tag 330, as decoded in mergeFrom.
      s += CodedOutputByteBufferNano.computeStringSize(41 , strictfpKeyword);
    }
    // The nano runtime's getSerializedSize stores this value in cachedSize, and a parent uses it
    // as the length prefix when writing this message as a nested field.
    return s;
  }

  /**
   * Returns one shared zero-length array. It has no elements that can change, so every caller can
   * hold the same instance. The lock is on InternalNano.LAZY_INIT_LOCK and is taken only while the cache is still
   * null.
   */
  public static JavaKeywords[] emptyArray() {
    if (emptyCache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (emptyCache == null) {
          emptyCache = new JavaKeywords[0];
        }
      }
    }
    return emptyCache;
  }

  /**
   * Clears unknownFieldData and sets cachedSize to -1. Every other field keeps its declared default.
   */
  public JavaKeywords() {
    unknownFieldData = null;
    cachedSize = -1;
  }

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Tags are read one at a time until readTag returns 0 at end of input or the base class
      // refuses a tag; each tag is field number << 3 | wire type.
      while(true) {
        int tag = input.readTag();
        switch(tag) {
          case 0 : return this;
          case 8 : 
            // Scalars are overwritten, so if a field appears twice in the input the last value
            // read wins.
            this.forKeyword = input.readInt32();
            break;
          // Tag 18 is field 2 with wire type 2, a length-delimited Batch.
          case 18 : 
            
              // all consecutive entries with this tag are read in one pass
              int arrayLength0 = RunCounter.countRun(input, 18);
              // Existing elements are kept and the decoded run is appended, e.g. 2 existing Batch
              // entries and a run of 3 give an array of 5 with new entries at indices 2 to 4.
              int i0 = this.intKeyword == null ? 0 : this.intKeyword.length;
              Batch[] newArray0 = new Batch[i0 + arrayLength0];
              if (i0 != 0) {
                System.arraycopy(this.intKeyword, 0, newArray0, 0, i0);
              }
              // Each element except the last is followed by a readTag whose result is discarded;
              // this consumes the tag of the next element in the run, whose length the count
              // already covers.
              for (; i0 < newArray0.length - 1; i0++) {
                newArray0[i0] = new Batch();
                input.readMessage(newArray0[i0] );
                input.readTag();
              }
              // The last element is read with no readTag after it, so the outer loop's readTag
              // picks up whatever field follows the run.
              newArray0[i0] = new Batch();
              input.readMessage(newArray0[i0]);
              this.intKeyword = newArray0;              
            break;
          // Tag 26 is field 3 with wire type 2; Label entries are appended the same way as Batch
          // entries above.
          case 26 : 
            
              int arrayLength1 = RunCounter.countRun(input, 26);
              int i1 = this.newKeyword == null ? 0 : this.newKeyword.length;
              Label[] newArray1 = new Label[i1 + arrayLength1];
              if (i1 != 0) {
                System.arraycopy(this.newKeyword, 0, newArray1, 0, i1);
              }
              for (; i1 < newArray1.length - 1; i1++) {
                newArray1[i1] = new Label();
                input.readMessage(newArray1[i1] );
                input.readTag();
              }
              newArray1[i1] = new Label();
              input.readMessage(newArray1[i1]);
              this.newKeyword = newArray1;              
            break;
          case 32 : 
            this.tryKeyword = input.readInt64();
            break;
          case 40 : 
            this.byteKeyword = input.readInt64();
            break;
          case 48 : 
            this.caseKeyword = input.readInt64();
            break;
          case 56 : 
            this.elseKeyword = input.readInt64();
            break;
          case 66 : 
            this.gotoKeyword = input.readString();
            break;
          case 74 : 
            this.longKeyword = input.readString();
            break;
          case 82 : 
            this.thisKeyword = input.readString();
            break;
          case 90 : 
            this.voidKeyword = input.readString();
            break;
          case 96 : 
            this.breakKeyword = input.readInt32();
            break;
          case 106 : 
            this.catchKeyword = input.readString();
            break;
          case 114 : 
            this.classKeyword = input.readString();
            break;
          case 130 : 
            this.constKeyword = input.readString();
            break;
          case 136 : 
            this.finalKeyword = input.readInt64();
            break;
          case 144 : 
            this.floatKeyword = input.readInt64();
            break;
          case 154: 
            this.shortKeyword = input.readString();
            break;
          case 160: 
            // readBool yields true for any nonzero varint, so a stored value of 2 decodes as true.
            this.superKeyword = input.readBool();
            break;
          case 170: 
            this.throwKeyword = input.readString();
            break;
          case 176 : 
            this.whileKeyword = input.readInt64();
            break;
          case 184 : 
            this.doubleKeyword = input.readInt32();
            break;
          case 194: 
            this.importKeyword = input.readString();
            break;
          case 202 : 
            this.nativeKeyword = input.readString();
            break;
          case 208 : 
            this.charKeyword = input.readInt64();
            break;
          case 224: 
            this.publicKeyword = input.readBool();
            break;
          // Tag 234 is field 29 with wire type 2; OptionalFlags entries are appended as for the
          // other repeated fields.
          case 234 : 
            
              int arrayLength2 = RunCounter.countRun(input, 234);
              int i2 = this.returnKeyword == null ? 0 : this.returnKeyword.length;
              OptionalFlags[] newArray2 = new OptionalFlags[i2 + arrayLength2];
              if (i2 != 0) {
                System.arraycopy(this.returnKeyword, 0, newArray2, 0, i2);
              }
              for (; i2 < newArray2.length - 1; i2++) {
                newArray2[i2] = new OptionalFlags();
                input.readMessage(newArray2[i2] );
                input.readTag();
              }
              newArray2[i2] = new OptionalFlags();
              input.readMessage(newArray2[i2]);
              this.returnKeyword = newArray2;              
            break;
          case 242 : 
            this.staticKeyword = input.readString();
            break;
          case 248 : 
            this.switchKeyword = input.readInt32();
            break;
          // Fields 32 and up need tags above 255, which take two bytes as varints. The sizing in
          // computeSerializedSize relies on the CodedOutputByteBufferNano helpers to account for this.
          case 256 : 
            // privateKeyword is private, and this is its only assignment in the class.
            this.privateKeyword = input.readInt32();
            break;
          case 264 : 
            this.abstractKeyword = input.readInt32();
            break;
          case 274 : 
            this.throwsKeyword = input.readString();
            break;
          case 280 : 
            this.booleanKeyword = input.readInt64();
            break;
          case 288 : 
            this.defaultKeyword = input.readInt64();
            break;
          case 298 : 
            this.extendsKeyword = input.readString();
            break;
          case 306 : 
            this.continueKeyword = input.readString();
            break;
          case 312 : 
            this.finallyKeyword = input.readInt32();
            break;
          case 330: 
            // strictfpKeyword is private, and this case is its only assignment in the class.
            this.strictfpKeyword = input.readString();
            break;
          default: 
            // Unrecognised tags are stored in unknownFieldData so writeTo can emit them again;
            // when storeUnknownField returns false, parsing ends and the message read so far is
            // returned.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }
@Override
public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // The fields are written in the same order as they are counted in computeSerializedSize; the
      // bytes written must total that size, since a parent writes it as the length prefix.
      if (forKeyword != null) {
        output.writeInt32(1, forKeyword);
      }
     if ((intKeyword != null) && (intKeyword.length > 0)) {
      for (int i = 0;i < intKeyword.length;i++) {
       Batch e = intKeyword[i];
       if (e != null) {
        // writeMessage writes tag 18, the element's size and then its body; null elements are
        // skipped here and are not counted in the size either.
        output.writeMessage(2, e);
       }
      }
     }
     if ((newKeyword != null) && (newKeyword.length > 0)) {
      for (int i = 0;i < newKeyword.length;i++) {
       Label e = newKeyword[i];
       if (e != null) {
        output.writeMessage(3, e);
       }
      }
     }
      if (tryKeyword != null) {
        output.writeInt64(4, tryKeyword);
      }
      if (byteKeyword != null) {
        output.writeInt64(5, byteKeyword);
      }
      if (caseKeyword != null) {
        output.writeInt64(6, caseKeyword);
      }
      if (elseKeyword != null) {
        output.writeInt64(7, elseKeyword);
      }
      if (gotoKeyword != null) {
        output.writeString(8, gotoKeyword);
      }
      if (longKeyword != null) {
        output.writeString(9, longKeyword);
      }
      if (thisKeyword != null) {
        output.writeString(10, thisKeyword);
      }
      if (voidKeyword != null) {
        output.writeString(11, voidKeyword);
      }
      if (breakKeyword != null) {
        output.writeInt32(12, breakKeyword);
      }
      if (catchKeyword != null) {
        output.writeString(13, catchKeyword);
      }
      if (classKeyword != null) {
        output.writeString(14, classKeyword);
      }
      if (constKeyword != null) {
        output.writeString(16, constKeyword);
      }
      if (finalKeyword != null) {
        output.writeInt64(17, finalKeyword);
      }
      if (floatKeyword != null) {
        output.writeInt64(18, floatKeyword);
      }
      if (shortKeyword != null) {
        output.writeString(19, shortKeyword);
      }
      if (superKeyword != null) {
        // The boolean is written as the single varint byte 0 or 1 after tag 160, matching the one
        // byte counted in computeSerializedSize.
        output.writeBool(20, superKeyword);
      }
      if (throwKeyword != null) {
        output.writeString(21, throwKeyword);
      }
      if (whileKeyword != null) {
        output.writeInt64(22, whileKeyword);
      }
      if (doubleKeyword != null) {
        output.writeInt32(23, doubleKeyword);
      }
      if (importKeyword != null) {
        output.writeString(24, importKeyword);
      }
      if (nativeKeyword != null) {
        output.writeString(25, nativeKeyword);
      }
      if (charKeyword != null) {
        // Written between field 25 and field 28, not in declaration order, to keep field-number
        // order.
        output.writeInt64(26, charKeyword);
      }
      if (publicKeyword != null) {
        output.writeBool(28, publicKeyword);
      }
     if ((returnKeyword != null) && (returnKeyword.length > 0)) {
      for (int i = 0;i < returnKeyword.length;i++) {
       OptionalFlags e = returnKeyword[i];
       if (e != null) {
        output.writeMessage(29, e);
       }
      }
     }
      if (staticKeyword != null) {
        output.writeString(30, staticKeyword);
      }
      if (switchKeyword != null) {
        output.writeInt32(31, switchKeyword);
      }
      if (privateKeyword != null) {
        // Private fields are written like the public ones; a value set by mergeFrom is emitted
        // again.
        output.writeInt32(32, privateKeyword);
      }
      if (abstractKeyword != null) {
        output.writeInt32(33, abstractKeyword);
      }
      if (throwsKeyword != null) {
        output.writeString(34, throwsKeyword);
      }
      if (booleanKeyword != null) {
        output.writeInt64(35, booleanKeyword);
      }
      if (defaultKeyword != null) {
        output.writeInt64(36, defaultKeyword);
      }
      if (extendsKeyword != null) {
        output.writeString(37, extendsKeyword);
      }
      if (continueKeyword != null) {
        output.writeString(38, continueKeyword);
      }
      if (finallyKeyword != null) {
        output.writeInt32(39, finallyKeyword);
      }
      if (strictfpKeyword != null) {
        // Field 41, tag 330; the number must stay the same here, in computeSerializedSize and in
        // mergeFrom.
        output.writeString(41, strictfpKeyword);
      }
      // Written after all known fields, to match where super.computeSerializedSize() is counted in the size.
      super.writeTo(output);
    }
@Override
public final boolean equals(Object o) {
      // Same reference is equal at once, which skips comparing every field.
      if (o == this) {
        return true;
      }
      if (!(o instanceof JavaKeywords)) {
        return false;
      }
      JavaKeywords other = (JavaKeywords) o;
      // Each optional field matches when both are null or both hold equal values; a null on one
      // side only gives false.
      if (forKeyword == null) {
        if (other.forKeyword != null) {
          return false;
        }
      }
      else if (!forKeyword.equals(other.forKeyword)) {
        return false;
      }
      // Arrays are compared through InternalNano.equals, not by identity, so two separately decoded messages
      // can be equal.
      if (!InternalNano.equals(intKeyword, other.intKeyword)) {
          return false;
        }
      if (!InternalNano.equals(newKeyword, other.newKeyword)) {
          return false;
        }
      if (tryKeyword == null) {
        if (other.tryKeyword != null) {
          return false;
        }
      }
      else if (!tryKeyword.equals(other.tryKeyword)) {
        return false;
      }
      if (byteKeyword == null) {
        if (other.byteKeyword != null) {
          return false;
        }
      }
      else if (!byteKeyword.equals(other.byteKeyword)) {
        return false;
      }
      if (caseKeyword == null) {
        if (other.caseKeyword != null) {
          return false;
        }
      }
      else if (!caseKeyword.equals(other.caseKeyword)) {
        return false;
      }
      // Fields are compared in declaration order, not field-number order; the order changes only
      // which mismatch ends the method first.
      if (charKeyword == null) {
        if (other.charKeyword != null) {
          return false;
        }
      }
      else if (!charKeyword.equals(other.charKeyword)) {
        return false;
      }
      if (elseKeyword == null) {
        if (other.elseKeyword != null) {
          return false;
        }
      }
      else if (!elseKeyword.equals(other.elseKeyword)) {
        return false;
      }
      if (gotoKeyword == null) {
        if (other.gotoKeyword != null) {
          return false;
        }
      }
      else if (!gotoKeyword.equals(other.gotoKeyword)) {
        return false;
      }
      if (longKeyword == null) {
        if (other.longKeyword != null) {
          return false;
        }
      }
      else if (!longKeyword.equals(other.longKeyword)) {
        return false;
      }
      if (thisKeyword == null) {
        if (other.thisKeyword != null) {
          return false;
        }
      }
      else if (!thisKeyword.equals(other.thisKeyword)) {
        return false;
      }
      if (voidKeyword == null) {
        if (other.voidKeyword != null) {
          return false;
        }
      }
      else if (!voidKeyword.equals(other.voidKeyword)) {
        return false;
      }
      if (breakKeyword == null) {
        if (other.breakKeyword != null) {
          return false;
        }
      }
      else if (!breakKeyword.equals(other.breakKeyword)) {
        return false;
      }
      if (catchKeyword == null) {
        if (other.catchKeyword != null) {
          return false;
        }
      }
      else if (!catchKeyword.equals(other.catchKeyword)) {
        return false;
      }
      if (classKeyword == null) {
        if (other.classKeyword != null) {
          return false;
        }
      }
      else if (!classKeyword.equals(other.classKeyword)) {
        return false;
      }
      if (constKeyword == null) {
        if (other.constKeyword != null) {
          return false;
        }
      }
      else if (!constKeyword.equals(other.constKeyword)) {
        return false;
      }
      if (finalKeyword == null) {
        if (other.finalKeyword != null) {
          return false;
        }
      }
      else if (!finalKeyword.equals(other.finalKeyword)) {
        return false;
      }
      if (floatKeyword == null) {
        if (other.floatKeyword != null) {
          return false;
        }
      }
      else if (!floatKeyword.equals(other.floatKeyword)) {
        return false;
      }
      if (shortKeyword == null) {
        if (other.shortKeyword != null) {
          return false;
        }
      }
      else if (!shortKeyword.equals(other.shortKeyword)) {
        return false;
      }
      if (superKeyword == null) {
        if (other.superKeyword != null) {
          return false;
        }
      }
      else if (!superKeyword.equals(other.superKeyword)) {
        return false;
      }
      if (throwKeyword == null) {
        if (other.throwKeyword != null) {
          return false;
        }
      }
      else if (!throwKeyword.equals(other.throwKeyword)) {
        return false;
      }
      if (whileKeyword == null) {
        if (other.whileKeyword != null) {
          return false;
        }
      }
      else if (!whileKeyword.equals(other.whileKeyword)) {
        return false;
      }
      if (doubleKeyword == null) {
        if (other.doubleKeyword != null) {
          return false;
        }
      }
      else if (!doubleKeyword.equals(other.doubleKeyword)) {
        return false;
      }
      if (importKeyword == null) {
        if (other.importKeyword != null) {
          return false;
        }
      }
      else if (!importKeyword.equals(other.importKeyword)) {
        return false;
      }
      if (nativeKeyword == null) {
        if (other.nativeKeyword != null) {
          return false;
        }
      }
      else if (!nativeKeyword.equals(other.nativeKeyword)) {
        return false;
      }
      if (publicKeyword == null) {
        if (other.publicKeyword != null) {
          return false;
        }
      }
      else if (!publicKeyword.equals(other.publicKeyword)) {
        return false;
      }
      // The repeated OptionalFlags field is compared element by element through
      // InternalNano.equals, like the other two arrays.
      if (!InternalNano.equals(returnKeyword, other.returnKeyword)) {
          return false;
        }
      if (staticKeyword == null) {
        if (other.staticKeyword != null) {
          return false;
        }
      }
      else if (!staticKeyword.equals(other.staticKeyword)) {
        return false;
      }
      if (switchKeyword == null) {
        if (other.switchKeyword != null) {
          return false;
        }
      }
      else if (!switchKeyword.equals(other.switchKeyword)) {
        return false;
      }
      // Private fields take part in equality, so two messages that differ only in a value set by
      // mergeFrom are not equal.
      if (privateKeyword == null) {
        if (other.privateKeyword != null) {
          return false;
        }
      }
      else if (!privateKeyword.equals(other.privateKeyword)) {
        return false;
      }
      if (abstractKeyword == null) {
        if (other.abstractKeyword != null) {
          return false;
        }
      }
      else if (!abstractKeyword.equals(other.abstractKeyword)) {
        return false;
      }
      if (throwsKeyword == null) {
        if (other.throwsKeyword != null) {
          return false;
        }
      }
      else if (!throwsKeyword.equals(other.throwsKeyword)) {
        return false;
      }
      if (booleanKeyword == null) {
        if (other.booleanKeyword != null) {
          return false;
        }
      }
      else if (!booleanKeyword.equals(other.booleanKeyword)) {
        return false;
      }
      if (defaultKeyword == null) {
        if (other.defaultKeyword != null) {
          return false;
        }
      }
      else if (!defaultKeyword.equals(other.defaultKeyword)) {
        return false;
      }
      if (extendsKeyword == null) {
        if (other.extendsKeyword != null) {
          return false;
        }
      }
      else if (!extendsKeyword.equals(other.extendsKeyword)) {
        return false;
      }
      if (continueKeyword == null) {
        if (other.continueKeyword != null) {
          return false;
        }
      }
      else if (!continueKeyword.equals(other.continueKeyword)) {
        return false;
      }
      if (finallyKeyword == null) {
        if (other.finallyKeyword != null) {
          return false;
        }
      }
      else if (!finallyKeyword.equals(other.finallyKeyword)) {
        return false;
      }
      if (strictfpKeyword == null) {
        if (other.strictfpKeyword != null) {
          return false;
        }
      }
      else if (!strictfpKeyword.equals(other.strictfpKeyword)) {
        return false;
      }
      // A unknownFieldData that is null and one for which isEmpty() returns true are treated as the same. So an
      // object with an empty unknownFieldData equals one with none. hashCode uses the same rule, so equal
      // objects hash alike.
      if (unknownFieldData != null && !unknownFieldData.isEmpty()) {
        return unknownFieldData.equals(other.unknownFieldData);
      } else {
        return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
      }
    }
@Override
public final int hashCode() {
      // Starts at 17 and folds in each field as 31 * result + h, e.g. with forKeyword = 5 that
      // step gives 31 * result + 5, since Integer.hashCode is the value itself.
      int result = 17;
      // The class name is mixed in first, so another message type with the same field values
      // hashes differently.
      result = (31 * result) + this.getClass().getName().hashCode();
      // A null field adds 0, matching equals, where two nulls compare equal.
      result = 31 * result + (forKeyword == null ? 0 : forKeyword.hashCode());
      // Arrays are hashed through InternalNano.hashCode, matching InternalNano.equals in equals,
      // so equal arrays give equal hashes.
      result = 31 * result + (InternalNano.hashCode(intKeyword));
      result = 31 * result + (InternalNano.hashCode(newKeyword));
      result = 31 * result + (tryKeyword == null ? 0 : tryKeyword.hashCode());
      result = 31 * result + (byteKeyword == null ? 0 : byteKeyword.hashCode());
      result = 31 * result + (caseKeyword == null ? 0 : caseKeyword.hashCode());
      result = 31 * result + (charKeyword == null ? 0 : charKeyword.hashCode());
      result = 31 * result + (elseKeyword == null ? 0 : elseKeyword.hashCode());
      result = 31 * result + (gotoKeyword == null ? 0 : gotoKeyword.hashCode());
      result = 31 * result + (longKeyword == null ? 0 : longKeyword.hashCode());
      result = 31 * result + (thisKeyword == null ? 0 : thisKeyword.hashCode());
      result = 31 * result + (voidKeyword == null ? 0 : voidKeyword.hashCode());
      result = 31 * result + (breakKeyword == null ? 0 : breakKeyword.hashCode());
      result = 31 * result + (catchKeyword == null ? 0 : catchKeyword.hashCode());
      result = 31 * result + (classKeyword == null ? 0 : classKeyword.hashCode());
      result = 31 * result + (constKeyword == null ? 0 : constKeyword.hashCode());
      result = 31 * result + (finalKeyword == null ? 0 : finalKeyword.hashCode());
      result = 31 * result + (floatKeyword == null ? 0 : floatKeyword.hashCode());
      result = 31 * result + (shortKeyword == null ? 0 : shortKeyword.hashCode());
      result = 31 * result + (superKeyword == null ? 0 : superKeyword.hashCode());
      result = 31 * result + (throwKeyword == null ? 0 : throwKeyword.hashCode());
      result = 31 * result + (whileKeyword == null ? 0 : whileKeyword.hashCode());
      result = 31 * result + (doubleKeyword == null ? 0 : doubleKeyword.hashCode());
      result = 31 * result + (importKeyword == null ? 0 : importKeyword.hashCode());
      result = 31 * result + (nativeKeyword == null ? 0 : nativeKeyword.hashCode());
      result = 31 * result + (publicKeyword == null ? 0 : publicKeyword.hashCode());
      // The fields are folded in the same order as in equals; reordering them changes the hash
      // values but keeps them consistent with equals.
      result = 31 * result + (InternalNano.hashCode(returnKeyword));
      result = 31 * result + (staticKeyword == null ? 0 : staticKeyword.hashCode());
      result = 31 * result + (switchKeyword == null ? 0 : switchKeyword.hashCode());
      result = 31 * result + (privateKeyword == null ? 0 : privateKeyword.hashCode());
      result = 31 * result + (abstractKeyword == null ? 0 : abstractKeyword.hashCode());
      result = 31 * result + (throwsKeyword == null ? 0 : throwsKeyword.hashCode());
      result = 31 * result + (booleanKeyword == null ? 0 : booleanKeyword.hashCode());
      result = 31 * result + (defaultKeyword == null ? 0 : defaultKeyword.hashCode());
      result = 31 * result + (extendsKeyword == null ? 0 : extendsKeyword.hashCode());
      result = 31 * result + (continueKeyword == null ? 0 : continueKeyword.hashCode());
      result = 31 * result + (finallyKeyword == null ? 0 : finallyKeyword.hashCode());
      result = 31 * result + (strictfpKeyword == null ? 0 : strictfpKeyword.hashCode());
      // The same unknownFieldData rule as in equals: a null unknownFieldData and one for which isEmpty() returns true both
      // add 0.
      result = (31 * result) + (unknownFieldData == null || unknownFieldData.isEmpty() ? 0 : unknownFieldData.hashCode());
      // The result may overflow int; the wrap-around is harmless, since only equality of hashes
      // matters.
      return result;
    }
}
