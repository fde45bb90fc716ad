/*
 * Holds integer drawable resource IDs for this module, one public static field per name; the
 * fields are not final, so their values can be reassigned at runtime.
 */
package com.cydalin.camera;

public final class R$drawable {
  public static int bg_camera_flashlight = 2131230895;
  public static int bg_newbie_guide_bar_16dp = 2131230935;
  public static int bg_take_video_select = 2131230951;
  /**
   * The three bg_white_* backgrounds are the ones CameraTypeBean chooses by its showView argument.
   */
  public static int bg_white_bottom_16dp = 2131230964;
  public static int bg_white_none_radius = 2131230965;
  public static int bg_white_top_16dp = 2131230966;
  public static int ic_camera_flashlight_disable = 2131231191;
  public static int ic_camera_flashlight_off = 2131231192;
  public static int ic_camera_flashlight_on = 2131231193;
  public static int ic_camera_take_photo = 2131231194;
  public static int ic_camera_take_video_normal = 2131231195;
  public static int ic_camera_take_video_recording = 2131231196;
  public static int ic_camera_take_video_tip = 2131231197;
  public static int ic_camera_toggle = 2131231198;
  public static int ic_close_normal = 2131231209;
  /**
   * This on/off pair is what CameraTypeBean.getSwitchBtnDrawable chooses between.
   */
  public static int ic_secret_space_set_iv_switch_off = 2131231427;
  public static int ic_secret_space_set_iv_switch_on = 2131231428;
}
