/*
 * Integer IDs for this module's layouts; item_camera_type_change is the row layout the adapter
 * inflates.
 */
package com.cydalin.camera;

public final class R$layout {
  public static int activity_camera_preview_picture = 2131558432;

  public static int activity_camera_preview_video = 2131558433;

  public static int activity_camera_take = 2131558434;

  public static int dialog_camera_permission2setting = 2131558506;

  public static int item_camera_type_change = 2131558565;
}
