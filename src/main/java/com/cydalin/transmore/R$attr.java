/*
 * Holds integer identifiers for custom view attributes, one public static field each, set by
 * inline initializers. The fields are not final, so they are not compile-time constants: callers
 * read them at run time and cannot use them as switch case labels. Each value here also appears in
 * an R$styleable array.
 */
package com.cydalin.transmore;

public final class R$attr {
  /**
   * The four civ_ values are consecutive and fill CircleImageView slots 0 to 3 in this order.
   */
  public static int civ_border_color = 2130968891;
  public static int civ_border_overlay = 2130968892;
  public static int civ_border_width = 2130968893;
  public static int civ_circle_background_color = 2130968894;
  /**
   * Slot 1 of LinearListView.
   */
  public static int dividerThickness = 2130969070;
  /**
   * Together with the other two sticky-header attributes, fills StickyListHeadersListView slots 22
   * to 24.
   */
  public static int hasStickyHeaders = 2130969242;
  /**
   * PercentView slot 0; widthPercent is slot 1.
   */
  public static int heightPercent = 2130969245;
  public static int isDrawingListUnderStickyHeader = 2130969351;
  /**
   * The met_ values run from 2130969621 to 2130969651 with no gaps, 31 values matching the
   * MaterialEditText array entry for entry.
   */
  public static int met_accentTypeface = 2130969621;
  public static int met_autoValidate = 2130969622;
  public static int met_baseColor = 2130969623;
  public static int met_bottomTextSize = 2130969624;
  public static int met_checkCharactersCountAtBeginning = 2130969625;
  public static int met_clearButton = 2130969626;
  public static int met_errorColor = 2130969627;
  public static int met_floatingLabel = 2130969628;
  public static int met_floatingLabelAlwaysShown = 2130969629;
  public static int met_floatingLabelAnimating = 2130969630;
  public static int met_floatingLabelPadding = 2130969631;
  public static int met_floatingLabelText = 2130969632;
  public static int met_floatingLabelTextColor = 2130969633;
  public static int met_floatingLabelTextSize = 2130969634;
  public static int met_helperText = 2130969635;
  public static int met_helperTextAlwaysShown = 2130969636;
  public static int met_helperTextColor = 2130969637;
  public static int met_hideUnderline = 2130969638;
  public static int met_iconLeft = 2130969639;
  public static int met_iconPadding = 2130969640;
  public static int met_iconRight = 2130969641;
  public static int met_maxCharacters = 2130969642;
  public static int met_minBottomTextLines = 2130969643;
  public static int met_minCharacters = 2130969644;
  public static int met_primaryColor = 2130969645;
  public static int met_singleLineEllipsis = 2130969646;
  public static int met_textColor = 2130969647;
  public static int met_textColorHint = 2130969648;
  public static int met_typeface = 2130969649;
  public static int met_underlineColor = 2130969650;
  public static int met_validateOnFocusLost = 2130969651;
  /**
   * Thirteen mlpb_ values, 2130969665 to 2130969677, in CircleProgressBar's order.
   */
  public static int mlpb_arrow_height = 2130969665;
  public static int mlpb_arrow_width = 2130969666;
  public static int mlpb_background_color = 2130969667;
  public static int mlpb_enable_circle_background = 2130969668;
  public static int mlpb_inner_radius = 2130969669;
  public static int mlpb_max = 2130969670;
  public static int mlpb_progress = 2130969671;
  public static int mlpb_progress_color = 2130969672;
  public static int mlpb_progress_stoke_width = 2130969673;
  public static int mlpb_progress_text_color = 2130969674;
  public static int mlpb_progress_text_size = 2130969675;
  public static int mlpb_progress_text_visibility = 2130969676;
  public static int mlpb_show_arrow = 2130969677;
  /**
   * These seven fill SelectableRoundedImageView slots 1 to 7.
   */
  public static int sriv_border_color = 2130970075;
  public static int sriv_border_width = 2130970076;
  public static int sriv_left_bottom_corner_radius = 2130970077;
  public static int sriv_left_top_corner_radius = 2130970078;
  public static int sriv_oval = 2130970079;
  public static int sriv_right_bottom_corner_radius = 2130970080;
  public static int sriv_right_top_corner_radius = 2130970081;
  public static int stickyListHeadersListViewStyle = 2130970146;
  /**
   * UnderlinedTextView slots 0 and 1.
   */
  public static int underlineColor = 2130970389;
  public static int underlineWidth = 2130970390;
  public static int widthPercent = 2130970421;

  /**
   * Nothing to set per instance; all members are static.
   */
  public R$attr() {
    super();
  }
}
