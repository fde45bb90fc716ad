package app.color;

import android.graphics.Color;

/**
 * 颜色混合的工具类
 */
public abstract class ColorBlend {

    /**
     * Screen algorithm, using unsigned integer from 0 - 255 range
     *
     * @param bottomColor A bottom color component
     * @param topColor A top color component
     * @return The resulting color
     */
    public static int screen(int bottomColor, int topColor) {
        // Expects components in 0-255. Integer division truncates: bottom 128, top 128 gives 255 -
        // 127*127/255 = 255 - 63 = 192.
        return 255 - (255 - bottomColor) * (255 - topColor) / 255;
    }

    /**
     * @param bottomColor The bottom color int
     * @param topColor The top color int
     * @return ARGB8888 The blended int
     */
    public static int blend(int bottomColor, int topColor) {
        // Alpha values are read before the channel mixes, which each need both alphas and the
        // combined alpha.
        int ta = Color.alpha(topColor);
        int ba = Color.alpha(bottomColor);

        // Screen alpha channel, for convenience
        int a = screen(ba, ta);

        return Color.argb(a,
                mixChannel(Color.red(bottomColor), ba, Color.red(topColor), ta, a),
                mixChannel(Color.green(bottomColor), ba, Color.green(topColor), ta, a),
                mixChannel(Color.blue(bottomColor), ba, Color.blue(topColor), ta, a)
        );
    }

    /**
     *
     * @param bc Bottom color component
     * @param ba Bottom color alpha
     * @param tc Top color component
     * @param ta Top color alpha
     * @param a Result alpha
     * @return Resulting color component
     */
    public static int mixChannel(int bc, int ba, int tc, int ta, int a) {
        // A zero result alpha would make the divisor zero, so the channel is forced to 0. With all
        // inputs at most 255 the numerator stays below 2^31.
        return a == 0 ? 0 :
                (255 * tc * ta + bc * ba * (255 - ta)) / (255 * a);
    }

    /**
     * 给一个有颜色和透明度的颜色，需要返回一个有透明度的颜色.
     * @param color - the input color (RGB or ARGB)
     * @param withAlpha - alpha from 0-255 (0 means fully transparent,
     *                255 means fully opaque)
     * @return The modified color with the specified alpha (ARGB)
     */
    public static int withAlpha(int color, int withAlpha) {
        // The range is checked before shifting because a value of 256 or more would move into bits
        // the int does not have. 256 << 24 becomes 0.
        if (withAlpha < 0 || withAlpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // The mask drops any alpha already in color. Alpha 200 sets the top bit, so the int is
        // negative, which is still valid ARGB.
        return (color & 0x00FFFFFF) | (withAlpha << 24);
    }
}
