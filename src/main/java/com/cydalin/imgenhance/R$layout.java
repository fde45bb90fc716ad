/*
 * Static integer identifiers for layout resources, passed wherever Android expects a layout
 * reference, such as inflation; values must match the packaged resource table.
 */
package com.cydalin.imgenhance;

public final class R$layout {
    public static int activity_img_enhance_src_result = 2131558444;
    public static int dialog_img_enhance_newbie_guide = 2131558508;
    public static int item_img_enhance_photos = 2131558567;
    public static int item_img_enhance_photos_header = 2131558568;
    public static int layout_bannder_enhance = 2131558595;
    public static int layout_dragview = 2131558601;
    public static int layout_img_enhance_compare_view = 2131558604;
    public static int layout_secret_space_no_file_album = 2131558616;
}
