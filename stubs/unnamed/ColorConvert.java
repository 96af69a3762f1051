/*
 * Stand-in for the colour utility that turns CIE XYZ (D65, Y from 0 to 100) into an opaque sRGB
 * colour, clamping each channel.
 */
package unnamed;

public final class ColorConvert {
    private static final float[][] XYZ_TO_LINEAR_RGB = {
        {3.2413775f, -1.5376652f, -0.49885367f},
        {-0.96914525f, 1.8758853f, 0.041565856f},
        {0.055620937f, -0.20395525f, 1.0571799f}};

    public static int argbFromXyz(float x, float y, float z) {
        int argb = 0xff000000;
        for (int i = 0; i < 3; i++) {
            float[] row = XYZ_TO_LINEAR_RGB[i];
            double linear = (row[0] * x + row[1] * y + row[2] * z) / 100.0;
            double c = linear <= 0.0031308 ? linear * 12.92 : 1.055 * Math.pow(linear, 1 / 2.4) - 0.055;
            argb |= (int) Math.round(Math.max(0, Math.min(1, c)) * 255) << (16 - 8 * i);
        }
        return argb;
    }
}
