/*
 * Stand-in for the colour utilities that ColorAppearance (a CAM16 colour model) reads: sRGB
 * linearization on a 0-100 scale, the sRGB-to-XYZ (D65) matrix, and the CAM16 cone matrix with its
 * inverse.
 */
package unnamed;

public final class ColorMath {
    public static final float[][] linearRgbToXyz = {
        {0.41233895f, 0.35762064f, 0.18051042f},
        {0.2126f, 0.7152f, 0.0722f},
        {0.01932141f, 0.11916382f, 0.95034478f}};
    public static final float[][] xyzToCone = {
        {0.401288f, 0.650173f, -0.051461f},
        {-0.250268f, 1.204414f, 0.045854f},
        {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] coneToXyz = {
        {1.8620678f, -1.0112547f, 0.14918678f},
        {0.38752654f, 0.62144744f, -0.00897398f},
        {-0.0158415f, -0.03412294f, 1.0499644f}};

    /** An sRGB channel (0-255) as linear light from 0 to 100. */
    public static float linearized(int channel) {
        float c = channel / 255.0f;
        return (c <= 0.04045f ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4f)) * 100.0f;
    }
}
