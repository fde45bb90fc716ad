/*
 * Maps each custom view to its attribute set. Every int[] lists attribute identifiers, and each
 * int field named View_attr is that attribute's slot in the view's array, not an identifier. The
 * static block fills all of them when the class initializes, and other classes see the fields only
 * after it completes. Custom entries equal the values in R$attr; the rest are identifiers with no
 * field in this package. Each array is in ascending order and its index constants follow that
 * order, so adding or removing an entry shifts every later index.
 */
package com.cydalin.transmore;

public final class R$styleable {
  /**
   * Each CircleImageView_ constant is a slot in the CircleImageView array. For example,
   * civ_border_width is 2, which selects 2130968893, the value of R$attr.civ_border_width.
   */
  public static int CircleImageView_civ_border_color;
  public static int CircleImageView_civ_border_overlay;
  public static int CircleImageView_civ_border_width;
  public static int CircleImageView_civ_circle_background_color;
  /**
   * Four identifiers, so the highest valid index is 3.
   */
  public static int[] CircleImageView;
  /**
   * The CircleProgressBar_ constants run from 0 to 12 in the same order as the mlpb_ attributes in
   * R$attr.
   */
  public static int CircleProgressBar_mlpb_arrow_height;
  public static int CircleProgressBar_mlpb_arrow_width;
  public static int CircleProgressBar_mlpb_background_color;
  public static int CircleProgressBar_mlpb_enable_circle_background;
  public static int CircleProgressBar_mlpb_inner_radius;
  public static int CircleProgressBar_mlpb_max;
  public static int CircleProgressBar_mlpb_progress;
  public static int CircleProgressBar_mlpb_progress_color;
  public static int CircleProgressBar_mlpb_progress_stoke_width;
  public static int CircleProgressBar_mlpb_progress_text_color;
  public static int CircleProgressBar_mlpb_progress_text_size;
  public static int CircleProgressBar_mlpb_progress_text_visibility;
  public static int CircleProgressBar_mlpb_show_arrow;
  /**
   * Thirteen entries, so any index above 12 falls outside the array.
   */
  public static int[] CircleProgressBar;
  /**
   * LinearListView puts an identifier that is not in R$attr at slot 0, with dividerThickness at
   * slot 1.
   */
  public static int LinearListView_android_entries;
  public static int LinearListView_dividerThickness;
  public static int[] LinearListView;
  /**
   * The MaterialEditText_ constants cover 0 to 30, one per met_ attribute.
   */
  public static int MaterialEditText_met_accentTypeface;
  public static int MaterialEditText_met_autoValidate;
  public static int MaterialEditText_met_baseColor;
  public static int MaterialEditText_met_bottomTextSize;
  public static int MaterialEditText_met_checkCharactersCountAtBeginning;
  public static int MaterialEditText_met_clearButton;
  public static int MaterialEditText_met_errorColor;
  public static int MaterialEditText_met_floatingLabel;
  public static int MaterialEditText_met_floatingLabelAlwaysShown;
  public static int MaterialEditText_met_floatingLabelAnimating;
  public static int MaterialEditText_met_floatingLabelPadding;
  public static int MaterialEditText_met_floatingLabelText;
  public static int MaterialEditText_met_floatingLabelTextColor;
  public static int MaterialEditText_met_floatingLabelTextSize;
  public static int MaterialEditText_met_helperText;
  public static int MaterialEditText_met_helperTextAlwaysShown;
  public static int MaterialEditText_met_helperTextColor;
  public static int MaterialEditText_met_hideUnderline;
  public static int MaterialEditText_met_iconLeft;
  public static int MaterialEditText_met_iconPadding;
  public static int MaterialEditText_met_iconRight;
  public static int MaterialEditText_met_maxCharacters;
  public static int MaterialEditText_met_minBottomTextLines;
  public static int MaterialEditText_met_minCharacters;
  public static int MaterialEditText_met_primaryColor;
  public static int MaterialEditText_met_singleLineEllipsis;
  public static int MaterialEditText_met_textColor;
  public static int MaterialEditText_met_textColorHint;
  public static int MaterialEditText_met_typeface;
  public static int MaterialEditText_met_underlineColor;
  public static int MaterialEditText_met_validateOnFocusLost;
  /**
   * 31 entries, the last read by met_validateOnFocusLost at 30.
   */
  public static int[] MaterialEditText;
  /**
   * heightPercent takes slot 0 and widthPercent slot 1.
   */
  public static int PercentView_heightPercent;
  public static int PercentView_widthPercent;
  public static int[] PercentView;
  /**
   * SelectableRoundedImageView keeps slot 0 for android_scaleType, whose identifier has no field
   * in R$attr; the sriv_ attributes take slots 1 to 7.
   */
  public static int SelectableRoundedImageView_android_scaleType;
  public static int SelectableRoundedImageView_sriv_border_color;
  public static int SelectableRoundedImageView_sriv_border_width;
  public static int SelectableRoundedImageView_sriv_left_bottom_corner_radius;
  public static int SelectableRoundedImageView_sriv_left_top_corner_radius;
  public static int SelectableRoundedImageView_sriv_oval;
  public static int SelectableRoundedImageView_sriv_right_bottom_corner_radius;
  public static int SelectableRoundedImageView_sriv_right_top_corner_radius;
  public static int[] SelectableRoundedImageView;
  /**
   * StickyListHeadersListView has 25 slots: 22 android_ constants at 0 to 21 and three custom ones
   * at 22 to 24. The fields here are declared alphabetically, but the static block assigns them in
   * slot order.
   */
  public static int StickyListHeadersListView_android_cacheColorHint;
  public static int StickyListHeadersListView_android_choiceMode;
  public static int StickyListHeadersListView_android_clipToPadding;
  public static int StickyListHeadersListView_android_divider;
  public static int StickyListHeadersListView_android_dividerHeight;
  public static int StickyListHeadersListView_android_drawSelectorOnTop;
  public static int StickyListHeadersListView_android_fadingEdgeLength;
  public static int StickyListHeadersListView_android_fastScrollAlwaysVisible;
  public static int StickyListHeadersListView_android_fastScrollEnabled;
  public static int StickyListHeadersListView_android_listSelector;
  public static int StickyListHeadersListView_android_overScrollMode;
  public static int StickyListHeadersListView_android_padding;
  public static int StickyListHeadersListView_android_paddingBottom;
  public static int StickyListHeadersListView_android_paddingLeft;
  public static int StickyListHeadersListView_android_paddingRight;
  public static int StickyListHeadersListView_android_paddingTop;
  public static int StickyListHeadersListView_android_requiresFadingEdge;
  public static int StickyListHeadersListView_android_scrollbarStyle;
  public static int StickyListHeadersListView_android_scrollbars;
  public static int StickyListHeadersListView_android_scrollingCache;
  public static int StickyListHeadersListView_android_stackFromBottom;
  public static int StickyListHeadersListView_android_transcriptMode;
  public static int StickyListHeadersListView_hasStickyHeaders;
  public static int StickyListHeadersListView_isDrawingListUnderStickyHeader;
  public static int StickyListHeadersListView_stickyListHeadersListViewStyle;
  /**
   * Its length of 25 must stay in step with the highest index, 24.
   */
  public static int[] StickyListHeadersListView;
  /**
   * underlineColor takes slot 0 and underlineWidth slot 1.
   */
  public static int UnderlinedTextView_underlineColor;
  public static int UnderlinedTextView_underlineWidth;
  public static int[] UnderlinedTextView;

  static {
    // The array is built in a local first; the result is the same as assigning the field directly,
    // as the other arrays are.
    int[] circleImageViewAttrs = new int[]{2130968891, 2130968892, 2130968893, 2130968894};
    R$styleable.CircleImageView = circleImageViewAttrs;
    // The indices follow array order. For example, civ_circle_background_color = 3 reads
    // 2130968894 from the array just built.
    R$styleable.CircleImageView_civ_border_color = 0;
    R$styleable.CircleImageView_civ_border_overlay = 1;
    R$styleable.CircleImageView_civ_border_width = 2;
    R$styleable.CircleImageView_civ_circle_background_color = 3;
    // These indices are set before their array exists, which is harmless because other classes see
    // the fields only after the whole block finishes.
    R$styleable.CircleProgressBar_mlpb_arrow_height = 0;
    R$styleable.CircleProgressBar_mlpb_arrow_width = 1;
    R$styleable.CircleProgressBar_mlpb_background_color = 2;
    R$styleable.CircleProgressBar_mlpb_enable_circle_background = 3;
    R$styleable.CircleProgressBar_mlpb_inner_radius = 4;
    R$styleable.CircleProgressBar_mlpb_max = 5;
    R$styleable.CircleProgressBar_mlpb_progress = 6;
    R$styleable.CircleProgressBar_mlpb_progress_color = 7;
    R$styleable.CircleProgressBar_mlpb_progress_stoke_width = 8;
    R$styleable.CircleProgressBar_mlpb_progress_text_color = 9;
    R$styleable.CircleProgressBar_mlpb_progress_text_size = 10;
    R$styleable.CircleProgressBar_mlpb_progress_text_visibility = 11;
    R$styleable.CircleProgressBar_mlpb_show_arrow = 12;
    // Consecutive identifiers, so slot n holds 2130969665 + n. For example, mlpb_progress at 6
    // gives 2130969671, which is R$attr.mlpb_progress.
    R$styleable.CircleProgressBar = new int[]{2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677};
    R$styleable.LinearListView_android_entries = 0;
    R$styleable.LinearListView_dividerThickness = 1;
    // Slot 0 holds 0x10100B2, which has no field in R$attr; slot 1 is dividerThickness,
    // 2130969070.
    R$styleable.LinearListView = new int[]{0x10100B2, 2130969070};
    // Indices run from 0 to 30 with no gaps, matching the 31 met_ fields.
    R$styleable.MaterialEditText_met_accentTypeface = 0;
    R$styleable.MaterialEditText_met_autoValidate = 1;
    R$styleable.MaterialEditText_met_baseColor = 2;
    R$styleable.MaterialEditText_met_bottomTextSize = 3;
    R$styleable.MaterialEditText_met_checkCharactersCountAtBeginning = 4;
    R$styleable.MaterialEditText_met_clearButton = 5;
    R$styleable.MaterialEditText_met_errorColor = 6;
    R$styleable.MaterialEditText_met_floatingLabel = 7;
    R$styleable.MaterialEditText_met_floatingLabelAlwaysShown = 8;
    R$styleable.MaterialEditText_met_floatingLabelAnimating = 9;
    R$styleable.MaterialEditText_met_floatingLabelPadding = 10;
    R$styleable.MaterialEditText_met_floatingLabelText = 11;
    R$styleable.MaterialEditText_met_floatingLabelTextColor = 12;
    R$styleable.MaterialEditText_met_floatingLabelTextSize = 13;
    R$styleable.MaterialEditText_met_helperText = 14;
    R$styleable.MaterialEditText_met_helperTextAlwaysShown = 15;
    R$styleable.MaterialEditText_met_helperTextColor = 16;
    R$styleable.MaterialEditText_met_hideUnderline = 17;
    R$styleable.MaterialEditText_met_iconLeft = 18;
    R$styleable.MaterialEditText_met_iconPadding = 19;
    R$styleable.MaterialEditText_met_iconRight = 20;
    R$styleable.MaterialEditText_met_maxCharacters = 21;
    R$styleable.MaterialEditText_met_minBottomTextLines = 22;
    R$styleable.MaterialEditText_met_minCharacters = 23;
    R$styleable.MaterialEditText_met_primaryColor = 24;
    R$styleable.MaterialEditText_met_singleLineEllipsis = 25;
    R$styleable.MaterialEditText_met_textColor = 26;
    R$styleable.MaterialEditText_met_textColorHint = 27;
    R$styleable.MaterialEditText_met_typeface = 28;
    R$styleable.MaterialEditText_met_underlineColor = 29;
    R$styleable.MaterialEditText_met_validateOnFocusLost = 30;
    // Also consecutive: slot n holds 2130969621 + n. For example, met_maxCharacters at 21 gives
    // 2130969642, which is R$attr.met_maxCharacters.
    R$styleable.MaterialEditText = new int[]{2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651};
    R$styleable.PercentView_heightPercent = 0;
    R$styleable.PercentView_widthPercent = 1;
    // heightPercent (2130969245) is below widthPercent (2130970421), which gives them slots 0 and
    // 1.
    R$styleable.PercentView = new int[]{2130969245, 2130970421};
    // Because slot 0 is taken, each sriv_ index is its zero-based position among the sriv_
    // attributes plus one. For example, sriv_oval is at position 4, takes slot 5 and reads
    // 2130970079.
    R$styleable.SelectableRoundedImageView_android_scaleType = 0;
    R$styleable.SelectableRoundedImageView_sriv_border_color = 1;
    R$styleable.SelectableRoundedImageView_sriv_border_width = 2;
    R$styleable.SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
    R$styleable.SelectableRoundedImageView_sriv_left_top_corner_radius = 4;
    R$styleable.SelectableRoundedImageView_sriv_oval = 5;
    R$styleable.SelectableRoundedImageView_sriv_right_bottom_corner_radius = 6;
    R$styleable.SelectableRoundedImageView_sriv_right_top_corner_radius = 7;
    // 0x101011D is the smallest value, so keeping it first preserves the ascending order.
    R$styleable.SelectableRoundedImageView = new int[]{0x101011D, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081};
    // Assigned in slot order rather than name order: scrollbarStyle takes 0, and
    // requiresFadingEdge takes 21, the last android_ slot.
    R$styleable.StickyListHeadersListView_android_scrollbarStyle = 0;
    R$styleable.StickyListHeadersListView_android_padding = 1;
    R$styleable.StickyListHeadersListView_android_paddingLeft = 2;
    R$styleable.StickyListHeadersListView_android_paddingTop = 3;
    R$styleable.StickyListHeadersListView_android_paddingRight = 4;
    R$styleable.StickyListHeadersListView_android_paddingBottom = 5;
    R$styleable.StickyListHeadersListView_android_scrollbars = 6;
    R$styleable.StickyListHeadersListView_android_fadingEdgeLength = 7;
    R$styleable.StickyListHeadersListView_android_clipToPadding = 8;
    R$styleable.StickyListHeadersListView_android_listSelector = 9;
    R$styleable.StickyListHeadersListView_android_drawSelectorOnTop = 10;
    R$styleable.StickyListHeadersListView_android_stackFromBottom = 11;
    R$styleable.StickyListHeadersListView_android_scrollingCache = 12;
    R$styleable.StickyListHeadersListView_android_transcriptMode = 13;
    R$styleable.StickyListHeadersListView_android_cacheColorHint = 14;
    R$styleable.StickyListHeadersListView_android_divider = 15;
    R$styleable.StickyListHeadersListView_android_dividerHeight = 16;
    R$styleable.StickyListHeadersListView_android_choiceMode = 17;
    R$styleable.StickyListHeadersListView_android_fastScrollEnabled = 18;
    R$styleable.StickyListHeadersListView_android_overScrollMode = 19;
    R$styleable.StickyListHeadersListView_android_fastScrollAlwaysVisible = 20;
    R$styleable.StickyListHeadersListView_android_requiresFadingEdge = 21;
    // The custom attributes follow all 22 android_ ones. For example, hasStickyHeaders at 22 reads
    // 2130969242, which is R$attr.hasStickyHeaders.
    R$styleable.StickyListHeadersListView_hasStickyHeaders = 22;
    R$styleable.StickyListHeadersListView_isDrawingListUnderStickyHeader = 23;
    R$styleable.StickyListHeadersListView_stickyListHeadersListViewStyle = 24;
    // All 22 leading values are below every value from R$attr, which keeps the array ascending
    // with the custom identifiers last.
    R$styleable.StickyListHeadersListView = new int[]{16842879, 16842965, 16842966, 16842967, 16842968, 16842969, 16842974, 16842976, 16842987, 16843003, 16843004, 16843005, 16843006, 16843008, 16843009, 16843049, 16843050, 16843051, 16843302, 16843457, 16843573, 16843685, 2130969242, 2130969351, 2130970146};
    // underlineColor (2130970389) and underlineWidth (2130970390) are consecutive, at slots 0 and
    // 1.
    R$styleable.UnderlinedTextView_underlineColor = 0;
    R$styleable.UnderlinedTextView_underlineWidth = 1;
    R$styleable.UnderlinedTextView = new int[]{2130970389, 2130970390};
  }

  /**
   * Nothing to set per instance; all members are static.
   */
  public R$styleable() {
    super();
  }
}
