/*
 * Maps view names to integer IDs, with one public static, non-final field per view.
 */
package com.cydalin.camera;

public final class R$id {
  public static int camera = 2131361966;

  public static int cl_title = 2131362008;

  /**
   * Matches the OK button the permission dialog binds to dismiss.
   */
  public static int dialog_btn_ok = 2131362069;

  public static int dialog_tv_title = 2131362089;

  public static int image = 2131362280;

  public static int iv_anchor = 2131362325;

  public static int iv_back = 2131362332;

  public static int iv_flashlight = 2131362361;

  public static int iv_take_camera = 2131362404;

  public static int rv = 2131362711;

  public static int status_bar = 2131362853;

  public static int toggleCamera = 2131362916;

  /**
   * The row TextView that TypeViewHolder looks up.
   */
  public static int tv = 2131362934;

  public static int tv_duration = 2131362979;

  public static int tv_import = 2131363003;

  public static int video = 2131363112;
}
