/*
 * Groups integer resource id constants into three nested holders: single attribute ids,
 * attribute-id arrays with the position of each entry, and view ids. None of the values is
 * computed; the Styleables arrays repeat AttrIds values as literals, and each index constant is
 * meaningful only against the array whose name prefixes it.
 */
package unnamed;

/**
 * Resource ids of the attributes, styleables and views used by the app.
 */
public final class ResourceIds {

  /**
   * Single attribute ids; the Styleables arrays repeat these values as literals instead of
   * referring to them, so a change here has to be made there too.
   */
  public static final class AttrIds {

    public static final int alpha=0x7f040034;
    public static final int font=0x7f040161;
    public static final int fontProviderAuthority=0x7f040164;
    public static final int fontProviderCerts=0x7f040165;
    public static final int fontProviderFetchStrategy=0x7f040166;
    public static final int fontProviderFetchTimeout=0x7f040167;
    public static final int fontProviderPackage=0x7f040168;
    public static final int fontProviderQuery=0x7f040169;
    public static final int fontStyle=0x7f04016a;
    public static final int fontVariationSettings=0x7f04016b;
    public static final int fontWeight=0x7f04016c;
    public static final int ttcIndex=0x7f040376;
  }

  /**
   * Attribute arrays, each followed by the index of every attribute within that array.
   */
  public static final class Styleables {

    /**
     * Entries are in ascending numeric order, and each index constant below is a position in this
     * array, not a declaration order: android_color is 0, android_alpha is 1, and alpha is 2, the
     * slot holding the AttrIds.alpha value.
     */
    public static final int[] ColorStateListItem= {
      0x010101a5, 0x0101031f, 0x7f040034
    };
    public static final int ColorStateListItem_android_alpha=1;
    public static final int ColorStateListItem_android_color=0;
    public static final int ColorStateListItem_alpha=2;
    /**
     * The last five entries are, in order, the AttrIds values font, fontStyle,
     * fontVariationSettings, fontWeight and ttcIndex, hence the indexes 5 to 9.
     */
    public static final int[] FontFamilyFont= {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040161, 0x7f04016a,
      0x7f04016b, 0x7f04016c, 0x7f040376
    };
    /**
     * The android_ indexes follow the array's numeric order, so fontWeight (1) comes before
     * fontStyle (2), and ttcIndex (3) before fontVariationSettings (4).
     */
    public static final int FontFamilyFont_android_font=0;
    public static final int FontFamilyFont_android_fontStyle=2;
    public static final int FontFamilyFont_android_fontVariationSettings=4;
    public static final int FontFamilyFont_android_fontWeight=1;
    public static final int FontFamilyFont_android_ttcIndex=3;
    public static final int FontFamilyFont_font=5;
    public static final int FontFamilyFont_fontStyle=6;
    public static final int FontFamilyFont_fontVariationSettings=7;
    public static final int FontFamilyFont_fontWeight=8;
    public static final int FontFamilyFont_ttcIndex=9;
    /**
     * Holds the six fontProvider attribute ids from AttrIds in the same order, so each index
     * equals that attribute's rank among them.
     */
    public static final int[] FontFamily= {
      0x7f040164, 0x7f040165, 0x7f040166, 0x7f040167, 0x7f040168, 0x7f040169
    };
    public static final int FontFamily_fontProviderAuthority=0;
    public static final int FontFamily_fontProviderCerts=1;
    public static final int FontFamily_fontProviderFetchStrategy=2;
    public static final int FontFamily_fontProviderFetchTimeout=3;
    public static final int FontFamily_fontProviderPackage=4;
    public static final int FontFamily_fontProviderQuery=5;
    public static final int[] GradientColorItem= {
      0x010101a5, 0x01010514
    };
    public static final int GradientColorItem_android_color=0;
    public static final int GradientColorItem_android_offset=1;
    /**
     * Twelve ascending entries; the index constants below are listed by name, so their values are
     * out of order, for example startColor 0, endColor 1, type 2 and centerColor 7.
     */
    public static final int[] GradientColor= {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201,
      0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
    };
    public static final int GradientColor_android_centerColor=7;
    public static final int GradientColor_android_centerX=3;
    public static final int GradientColor_android_centerY=4;
    public static final int GradientColor_android_endColor=1;
    public static final int GradientColor_android_endX=10;
    public static final int GradientColor_android_endY=11;
    public static final int GradientColor_android_gradientRadius=5;
    public static final int GradientColor_android_startColor=0;
    public static final int GradientColor_android_startX=8;
    public static final int GradientColor_android_startY=9;
    public static final int GradientColor_android_tileMode=6;
    public static final int GradientColor_android_type=2;
  }

  /**
   * View ids; unlike the arrays these are not kept in numeric order, since the three tag_ ids are
   * smaller than time and title listed before them.
   */
  public static final class ViewIds {

    public static final int action_container=0x7f0a0013;
    public static final int action_divider=0x7f0a0015;
    public static final int action_image=0x7f0a0016;
    public static final int action_text=0x7f0a001c;
    public static final int actions=0x7f0a001d;
    public static final int async=0x7f0a002a;
    public static final int blocking=0x7f0a0031;
    public static final int chronometer=0x7f0a004e;
    public static final int forever=0x7f0a013a;
    public static final int icon=0x7f0a014c;
    public static final int icon_group=0x7f0a014d;
    public static final int info=0x7f0a0153;
    public static final int italic=0x7f0a0156;
    public static final int line1=0x7f0a01b4;
    public static final int line3=0x7f0a01b5;
    public static final int normal=0x7f0a0269;
    public static final int notification_background=0x7f0a026a;
    public static final int notification_main_column=0x7f0a026b;
    public static final int notification_main_column_container=0x7f0a026c;
    public static final int right_icon=0x7f0a0293;
    public static final int right_side=0x7f0a0294;
    public static final int text=0x7f0a0312;
    public static final int text2=0x7f0a0313;
    public static final int time=0x7f0a031d;
    public static final int title=0x7f0a031e;
    public static final int tag_transition_group=0x7f0a030e;
    public static final int tag_unhandled_key_event_manager=0x7f0a030f;
    public static final int tag_unhandled_key_listeners=0x7f0a0310;
  }
}
