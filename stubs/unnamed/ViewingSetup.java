/*
 * Stand-in for the viewing conditions of ColorAppearance's CAM16 colour model. DEFAULT is worked
 * out by CAM16's formulas for a D65 white, the adapting luminance of a mid-grey (L* 50) at 200
 * lux, an L* 50 background and an average surround.
 */
package unnamed;

public final class ViewingSetup {
    public static final ViewingSetup DEFAULT = new ViewingSetup(
            new float[] {95.047f, 100.0f, 108.883f}, (float) (200.0 / Math.PI * yFromLstar(50) / 100.0), 50.0f, 2.0f);

    public final float[] channelGains = new float[3];
    public final float luminanceAdaptation;
    public final float colorfulnessScale;
    public final float backgroundRatio;
    public final float achromaticFactor;
    public final float chromaFactor;
    public final float inductionFactor;
    public final float surfaceExponent;
    public final float lightnessExponent;
    public final float whiteResponse;

    public ViewingSetup(float[] white, float adaptingLuminance, float backgroundLstar, float surround) {
        float[][] m = ColorMath.xyzToCone;
        float f = 0.8f + surround / 10.0f;
        surfaceExponent = f >= 0.9f ? 0.59f + 0.1f * (f - 0.9f) * 10.0f : 0.525f + 0.065f * (f - 0.8f) * 10.0f;
        inductionFactor = f;
        // Unlike the library, which can force this to 1 for a discounted illuminant, it is always
        // computed here.
        float d = Math.max(0.0f, Math.min(1.0f,
                f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f))));
        double k = 1.0 / (5.0 * adaptingLuminance + 1.0);
        double k4 = k * k * k * k;
        luminanceAdaptation = (float) (k4 * adaptingLuminance + 0.1 * (1.0 - k4) * (1.0 - k4) * Math.cbrt(5.0 * adaptingLuminance));
        colorfulnessScale = (float) Math.pow(luminanceAdaptation, 0.25);
        // The library first raises backgroundLstar to at least 0.1; here an L* of 0 makes this
        // ratio 0 and achromaticFactor infinite.
        backgroundRatio = (float) (yFromLstar(backgroundLstar) / white[1]);
        lightnessExponent = (float) (1.48 + Math.sqrt(backgroundRatio));
        achromaticFactor = (float) (0.725 / Math.pow(backgroundRatio, 0.2));
        chromaFactor = achromaticFactor;
        float[] response = new float[3];
        for (int i = 0; i < 3; i++) {
            float cone = m[i][0] * white[0] + m[i][1] * white[1] + m[i][2] * white[2];
            channelGains[i] = d * (100.0f / cone) + 1.0f - d;
            double p = Math.pow(luminanceAdaptation * channelGains[i] * cone / 100.0, 0.42);
            response[i] = (float) (400.0 * p / (p + 27.13));
        }
        whiteResponse = (2.0f * response[0] + response[1] + 0.05f * response[2]) * achromaticFactor;
    }

    /** Relative luminance (0-100) of a CIE L* value. */
    static double yFromLstar(double lstar) {
        double fy = (lstar + 16.0) / 116.0;
        return (fy > 6.0 / 29.0 ? fy * fy * fy : (fy - 16.0 / 116.0) * 3.0 * 36.0 / 841.0) * 100.0;
    }
}
