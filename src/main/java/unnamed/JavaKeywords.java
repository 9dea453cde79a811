package unnamed;

import java.io.IOException;

/**
 * Message with about forty optional scalar fields and three repeated message fields. A null field
 * means the field is absent: it adds nothing to the size, is not written, and only equals another
 * null. Wire tags follow (field << 3) | wire type, so field 2 with type 2 gives 18, and field 41
 * with type 2 gives 330.
 */
public final class JavaKeywords extends bsu<JavaKeywords> {
  /**
   * Volatile so that a thread passing the unlocked null check in emptyArray sees a fully built
   * array.
   */
  private static volatile JavaKeywords[] emptyCache;
  public Integer forKeyword = null;
  /**
   * Repeated fields start empty rather than null, but every reader below also accepts null,
   * treating it like an empty array.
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
  protected final int do__3() {
    int s;
    // Start from the superclass size so that anything it writes is included in the total.
    s = super.do__3();
    if (forKeyword != null) {
      s += bss.if__2(1, forKeyword);
    }
     // Each non-null element is sized as its own tagged entry under field 2. Null elements are
     // skipped here and in do__4, so they add no bytes.
     if ((intKeyword != null) && (intKeyword.length > 0)) {
      for (int i = 0;i < intKeyword.length;i++) {
       Batch e = intKeyword[i];
       if (e != null) {
        s += bss.if__4(2, e);
       }
      }
     }
     if ((newKeyword != null) && (newKeyword.length > 0)) {
      for (int i = 0;i < newKeyword.length;i++) {
       Label e = newKeyword[i];
       if (e != null) {
        s += bss.if__4(3, e);
       }
      }
     }
    if (tryKeyword != null) {
      s += bss.for_(4, tryKeyword);
    }
    if (byteKeyword != null) {
      s += bss.for_(5, byteKeyword);
    }
    if (caseKeyword != null) {
      s += bss.for_(6, caseKeyword);
    }
    if (elseKeyword != null) {
      s += bss.for_(7, elseKeyword);
    }
    if (gotoKeyword != null) {
      s += bss.if__3(8, gotoKeyword);
    }
    if (longKeyword != null) {
      s += bss.if__3(9, longKeyword);
    }
    if (thisKeyword != null) {
      s += bss.if__3(10, thisKeyword);
    }
    if (voidKeyword != null) {
      s += bss.if__3(11, voidKeyword);
    }
    if (breakKeyword != null) {
      s += bss.if__2(12, breakKeyword);
    }
    if (catchKeyword != null) {
      s += bss.if__3(13, catchKeyword);
    }
    if (classKeyword != null) {
      s += bss.if__3(14, classKeyword);
    }
    if (constKeyword != null) {
      // Field 15 is not used. Fields 14 and 16 are adjacent numbers, not adjacent slots.
      s += bss.if__3(16, constKeyword);
    }
    if (finalKeyword != null) {
      s += bss.for_(17, finalKeyword);
    }
    if (floatKeyword != null) {
      s += bss.for_(18, floatKeyword);
    }
    if (shortKeyword != null) {
      s += bss.if__3(19 , shortKeyword);
    }
    if (superKeyword != null) {
               // The call only unboxes, and the value itself is not needed: a boolean always takes
               // one byte, whether true or false.
               superKeyword.booleanValue();
             // tag 160 (field 20) plus one byte for the boolean
             s += bss.for__2(160) + 1;
    }
    if (throwKeyword != null) {
      s += bss.if__3(21, throwKeyword);
    }
    if (whileKeyword != null) {
      s += bss.for_(22, whileKeyword);
    }
    if (doubleKeyword != null) {
      s += bss.if__2(23, doubleKeyword);
    }
    if (importKeyword != null) {
      s += bss.if__3(24 , importKeyword);
    }
    if (nativeKeyword != null) {
      s += bss.if__3(25, nativeKeyword);
    }
    if (charKeyword != null) {
      s += bss.for_(26, charKeyword);
    }
    if (publicKeyword != null) {
               // Field 27 is not used, so this tag is 28 << 3 = 224.
               publicKeyword.booleanValue();
             // tag 224 (field 28) plus one byte for the boolean
             s += bss.for__2(224) + 1;
    }
     // Each element is a separate field-29 entry, so an array of n non-null elements adds n tags.
     if ((returnKeyword != null) && (returnKeyword.length > 0)) {
      for (int i = 0;i < returnKeyword.length;i++) {
       OptionalFlags e = returnKeyword[i];
       if (e != null) {
        s += bss.if__4(29, e);
       }
      }
     }
    if (staticKeyword != null) {
      s += bss.if__3(30, staticKeyword);
    }
    if (switchKeyword != null) {
      s += bss.if__2(31, switchKeyword);
    }
    if (privateKeyword != null) {
      s += bss.if__2(32, privateKeyword);
    }
    if (abstractKeyword != null) {
      s += bss.if__2(33, abstractKeyword);
    }
    if (throwsKeyword != null) {
      s += bss.if__3(34, throwsKeyword);
    }
    if (booleanKeyword != null) {
      s += bss.for_(35, booleanKeyword);
    }
    if (defaultKeyword != null) {
      s += bss.for_(36, defaultKeyword);
    }
    if (extendsKeyword != null) {
      s += bss.if__3(37, extendsKeyword);
    }
    if (continueKeyword != null) {
      s += bss.if__3(38, continueKeyword);
    }
    if (finallyKeyword != null) {
      s += bss.if__2(39, finallyKeyword);
    }
    if (strictfpKeyword != null) {
      // Field 40 is not used. 41 << 3 | 2 gives tag 330, as decoded in do__2.
      s += bss.if__3(41 , strictfpKeyword);
    }
    return s;
  }

  /**
   * Returns one shared zero-length array. It has no elements that can change, so every caller can
   * hold the same instance. The lock is on bsy.if__2 and is taken only while the cache is still
   * null.
   */
  public static JavaKeywords[] emptyArray() {
    if (emptyCache == null) {
      synchronized (bsy.if__2) {
        // This second check stops two threads that both saw null from each building an array.
        if (emptyCache == null) {
          emptyCache = new JavaKeywords[0];
        }
      }
    }
    return emptyCache;
  }

  /**
   * Clears do__2 and sets if__2 to -1. Every other field keeps its declared default.
   */
  public JavaKeywords() {
    do__2 = null;
    if__2 = -1;
  }

  @Override
  public final bta do__2(bsr input) throws IOException {
      while(true) {
        int tag = input.do__3();
        switch(tag) {
          // Tag 0 marks the end of the input, and the message is returned as filled so far.
          case 0 : return this;
          case 8 : 
            this.forKeyword = input.int_();
            break;
          case 18 : 
            
              // all consecutive entries with this tag are read in one pass
              int arrayLength0 = btd.do__2(input, 18);
              // Elements already read from an earlier run of the same tag are kept. The new
              // elements go after them.
              int i0 = this.intKeyword == null ? 0 : this.intKeyword.length;
              Batch[] newArray0 = new Batch[i0 + arrayLength0];
              if (i0 != 0) {
                System.arraycopy(this.intKeyword, 0, newArray0, 0, i0);
              }
              // All elements but the last are read in this loop. After each one, the tag of the
              // next entry is consumed, and it is the same repeated tag. The last element is read
              // outside the loop, so the tag that follows it is left for the outer while loop to
              // read.
              for (; i0 < newArray0.length - 1; i0++) {
                newArray0[i0] = new Batch();
                input.do__6(newArray0[i0] );
                input.do__3();
              }
              // This step runs even when the loop does nothing. Because the tag that got us here
              // was present, arrayLength0 is assumed to be at least 1.
              newArray0[i0] = new Batch();
              input.do__6(newArray0[i0]);
              this.intKeyword = newArray0;              
            break;
          case 26 : 
            
              int arrayLength1 = btd.do__2(input, 26);
              // The same append-and-read pattern as for field 2, applied to newKeyword with tag
              // 26.
              int i1 = this.newKeyword == null ? 0 : this.newKeyword.length;
              Label[] newArray1 = new Label[i1 + arrayLength1];
              if (i1 != 0) {
                System.arraycopy(this.newKeyword, 0, newArray1, 0, i1);
              }
              for (; i1 < newArray1.length - 1; i1++) {
                newArray1[i1] = new Label();
                input.do__6(newArray1[i1] );
                input.do__3();
              }
              newArray1[i1] = new Label();
              input.do__6(newArray1[i1]);
              this.newKeyword = newArray1;              
            break;
          case 32 : 
            this.tryKeyword = input.new_();
            break;
          case 40 : 
            this.byteKeyword = input.new_();
            break;
          case 48 : 
            this.caseKeyword = input.new_();
            break;
          case 56 : 
            this.elseKeyword = input.new_();
            break;
          case 66 : 
            this.gotoKeyword = input.for__2();
            break;
          case 74 : 
            this.longKeyword = input.for__2();
            break;
          case 82 : 
            this.thisKeyword = input.for__2();
            break;
          case 90 : 
            this.voidKeyword = input.for__2();
            break;
          case 96 : 
            this.breakKeyword = input.int_();
            break;
          case 106 : 
            this.catchKeyword = input.for__2();
            break;
          case 114 : 
            this.classKeyword = input.for__2();
            break;
          // 16 << 3 | 2 = 130. Field 15 has no case, so its tags fall through to default.
          case 130 : 
            this.constKeyword = input.for__2();
            break;
          case 136 : 
            this.finalKeyword = input.new_();
            break;
          case 144 : 
            this.floatKeyword = input.new_();
            break;
          case 154: 
            this.shortKeyword = input.for__2();
            break;
          case 160: 
            // Tag 160 is 20 << 3 with wire type 0. The boolean is read as a varint.
            this.superKeyword = input.if__2();
            break;
          case 170: 
            this.throwKeyword = input.for__2();
            break;
          case 176 : 
            this.whileKeyword = input.new_();
            break;
          case 184 : 
            this.doubleKeyword = input.int_();
            break;
          case 194: 
            this.importKeyword = input.for__2();
            break;
          case 202 : 
            this.nativeKeyword = input.for__2();
            break;
          case 208 : 
            this.charKeyword = input.new_();
            break;
          case 224: 
            this.publicKeyword = input.if__2();
            break;
          case 234 : 
            
              int arrayLength2 = btd.do__2(input, 234);
              // The same append-and-read pattern as for field 2, applied to returnKeyword with tag
              // 234 (29 << 3 | 2).
              int i2 = this.returnKeyword == null ? 0 : this.returnKeyword.length;
              OptionalFlags[] newArray2 = new OptionalFlags[i2 + arrayLength2];
              if (i2 != 0) {
                System.arraycopy(this.returnKeyword, 0, newArray2, 0, i2);
              }
              for (; i2 < newArray2.length - 1; i2++) {
                newArray2[i2] = new OptionalFlags();
                input.do__6(newArray2[i2] );
                input.do__3();
              }
              newArray2[i2] = new OptionalFlags();
              input.do__6(newArray2[i2]);
              this.returnKeyword = newArray2;              
            break;
          case 242 : 
            this.staticKeyword = input.for__2();
            break;
          case 248 : 
            this.switchKeyword = input.int_();
            break;
          // Fields 32 and up need tags above 255, which take two bytes as varints. The sizing in
          // do__3 relies on the bss helpers to account for this.
          case 256 : 
            this.privateKeyword = input.int_();
            break;
          case 264 : 
            this.abstractKeyword = input.int_();
            break;
          case 274 : 
            this.throwsKeyword = input.for__2();
            break;
          case 280 : 
            this.booleanKeyword = input.new_();
            break;
          case 288 : 
            this.defaultKeyword = input.new_();
            break;
          case 298 : 
            this.extendsKeyword = input.for__2();
            break;
          case 306 : 
            this.continueKeyword = input.for__2();
            break;
          case 312 : 
            this.finallyKeyword = input.int_();
            break;
          case 330: 
            this.strictfpKeyword = input.for__2();
            break;
          default: 
            // An unknown tag is handed to the superclass. If it returns false, reading stops and
            // the message is returned as it is, without an exception.
            if (!super.do__5(input, tag)) {
              return this;
            }
            break;
        }
      }
    }
@Override
public final void do__4(bss output) throws IOException {
      if (forKeyword != null) {
        output.do__11(1, forKeyword);
      }
     if ((intKeyword != null) && (intKeyword.length > 0)) {
      for (int i = 0;i < intKeyword.length;i++) {
       Batch e = intKeyword[i];
       if (e != null) {
        // Null elements are silently dropped. Reading the output back therefore gives a shorter
        // array with no null entries.
        output.do__13(2, e);
       }
      }
     }
     if ((newKeyword != null) && (newKeyword.length > 0)) {
      for (int i = 0;i < newKeyword.length;i++) {
       Label e = newKeyword[i];
       if (e != null) {
        output.do__13(3, e);
       }
      }
     }
      if (tryKeyword != null) {
        output.if__7(4, tryKeyword);
      }
      if (byteKeyword != null) {
        output.if__7(5, byteKeyword);
      }
      if (caseKeyword != null) {
        output.if__7(6, caseKeyword);
      }
      if (elseKeyword != null) {
        output.if__7(7, elseKeyword);
      }
      if (gotoKeyword != null) {
        output.do__14(8, gotoKeyword);
      }
      if (longKeyword != null) {
        output.do__14(9, longKeyword);
      }
      if (thisKeyword != null) {
        output.do__14(10, thisKeyword);
      }
      if (voidKeyword != null) {
        output.do__14(11, voidKeyword);
      }
      if (breakKeyword != null) {
        output.do__11(12, breakKeyword);
      }
      if (catchKeyword != null) {
        output.do__14(13, catchKeyword);
      }
      if (classKeyword != null) {
        output.do__14(14, classKeyword);
      }
      if (constKeyword != null) {
        output.do__14(16, constKeyword);
      }
      if (finalKeyword != null) {
        output.if__7(17, finalKeyword);
      }
      if (floatKeyword != null) {
        output.if__7(18, floatKeyword);
      }
      if (shortKeyword != null) {
        output.do__14(19, shortKeyword);
      }
      if (superKeyword != null) {
        output.do__15(20, superKeyword);
      }
      if (throwKeyword != null) {
        output.do__14(21, throwKeyword);
      }
      if (whileKeyword != null) {
        output.if__7(22, whileKeyword);
      }
      if (doubleKeyword != null) {
        output.do__11(23, doubleKeyword);
      }
      if (importKeyword != null) {
        output.do__14(24, importKeyword);
      }
      if (nativeKeyword != null) {
        output.do__14(25, nativeKeyword);
      }
      if (charKeyword != null) {
        output.if__7(26, charKeyword);
      }
      if (publicKeyword != null) {
        output.do__15(28, publicKeyword);
      }
     if ((returnKeyword != null) && (returnKeyword.length > 0)) {
      for (int i = 0;i < returnKeyword.length;i++) {
       OptionalFlags e = returnKeyword[i];
       if (e != null) {
        output.do__13(29, e);
       }
      }
     }
      if (staticKeyword != null) {
        output.do__14(30, staticKeyword);
      }
      if (switchKeyword != null) {
        output.do__11(31, switchKeyword);
      }
      if (privateKeyword != null) {
        output.do__11(32, privateKeyword);
      }
      if (abstractKeyword != null) {
        output.do__11(33, abstractKeyword);
      }
      if (throwsKeyword != null) {
        output.do__14(34, throwsKeyword);
      }
      if (booleanKeyword != null) {
        output.if__7(35, booleanKeyword);
      }
      if (defaultKeyword != null) {
        output.if__7(36, defaultKeyword);
      }
      if (extendsKeyword != null) {
        output.do__14(37, extendsKeyword);
      }
      if (continueKeyword != null) {
        output.do__14(38, continueKeyword);
      }
      if (finallyKeyword != null) {
        output.do__11(39, finallyKeyword);
      }
      if (strictfpKeyword != null) {
        output.do__14(41, strictfpKeyword);
      }
      // Written after all known fields, to match where super.do__3() is counted in the size.
      super.do__4(output);
    }
@Override
public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof JavaKeywords)) {
        return false;
      }
      JavaKeywords other = (JavaKeywords) o;
      if (forKeyword == null) {
        if (other.forKeyword != null) {
          return false;
        }
      }
      else if (!forKeyword.equals(other.forKeyword)) {
        return false;
      }
      // Arrays are compared through bsy.do__6, not by identity, so two separately decoded messages
      // can be equal.
      if (!bsy.do__6(intKeyword, other.intKeyword)) {
          return false;
        }
      if (!bsy.do__6(newKeyword, other.newKeyword)) {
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
      if (!bsy.do__6(returnKeyword, other.returnKeyword)) {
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
      // A do__2 that is null and one for which do__3() returns true are treated as the same. So an
      // object with an empty do__2 equals one with none. hashCode uses the same rule, so equal
      // objects hash alike.
      if (do__2 != null && !do__2.do__3()) {
        return do__2.equals(other.do__2);
      } else {
        return other.do__2 == null || other.do__2.do__3();
      }
    }
@Override
public final int hashCode() {
      int result = 17;
      // Mixing in the class name keeps messages of different classes with the same field values
      // apart, even if all their fields are null.
      result = (31 * result) + this.getClass().getName().hashCode();
      result = 31 * result + (forKeyword == null ? 0 : forKeyword.hashCode());
      result = 31 * result + (bsy.do__3(intKeyword));
      result = 31 * result + (bsy.do__3(newKeyword));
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
      result = 31 * result + (bsy.do__3(returnKeyword));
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
      // The same do__2 rule as in equals: a null do__2 and one for which do__3() returns true both
      // add 0.
      result = (31 * result) + (do__2 == null || do__2.do__3() ? 0 : do__2.hashCode());
      return result;
    }
}
