/*
 * Models how a color appears. fromColor runs an RGB int through linearization, an RGB-to-XYZ
 * matrix, a cone-response matrix, per-channel gains and a compressive response, giving hue in
 * degrees, chroma and lightness plus the derived coordinates jstar, astar and bstar. fromJch
 * builds the same object directly from given values, and toArgb runs the steps backwards to an
 * ARGB int. Both factories use ViewingSetup.DEFAULT, so toArgb undoes them when passed that same
 * setup.
 */
package unnamed;

import android.graphics.Color;

public final class ColorAppearance {

    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * jstar, astar and bstar are derived from lightness, chroma and hue by the same formulas in
     * both factories.
     */
    public final float jstar;

    public final float astar;
    public final float bstar;

    public ColorAppearance(float hue, float chroma, float lightness, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jstar = jstar;

        this.astar = astar;
        this.bstar = bstar;
    }

    public static ColorAppearance fromColor(int color) {
        ViewingSetup conditions = ViewingSetup.DEFAULT;
        float red = ColorMath.linearized(Color.red(color));
        float green = ColorMath.linearized(Color.green(color));
        float blue = ColorMath.linearized(Color.blue(color));
        float[][] toXyz = ColorMath.linearRgbToXyz;
        float[][] toCone = ColorMath.xyzToCone;

        // linear RGB -> XYZ
        float x = toXyz[0][0] * red + toXyz[0][1] * green + toXyz[0][2] * blue;
        float y = toXyz[1][0] * red + toXyz[1][1] * green + toXyz[1][2] * blue;
        float z = toXyz[2][0] * red + toXyz[2][1] * green + toXyz[2][2] * blue;

        // XYZ -> cone responses
        float coneR = toCone[0][0] * x + toCone[0][1] * y + toCone[0][2] * z;
        float coneG = toCone[1][0] * x + toCone[1][1] * y + toCone[1][2] * z;
        float coneB = toCone[2][0] * x + toCone[2][1] * y + toCone[2][2] * z;

        float[] gains = conditions.channelGains;
        float adaptedR = gains[0] * coneR;
        float adaptedG = gains[1] * coneG;
        float adaptedB = gains[2] * coneB;

        float adaptation = conditions.luminanceAdaptation;

        // Taking abs before pow keeps the fractional power defined for negative values; signum
        // puts the sign back on the next lines.
        float powR = (float) Math.pow(Math.abs(adaptedR) * adaptation / 100.0, 0.42);
        float powG = (float) Math.pow(Math.abs(adaptedG) * adaptation / 100.0, 0.42);
        float powB = (float) Math.pow(Math.abs(adaptedB) * adaptation / 100.0, 0.42);

        float responseR = Math.signum(adaptedR) * 400.0F * powR / (powR + 27.13F);
        float responseG = Math.signum(adaptedG) * 400.0F * powG / (powG + 27.13F);
        float responseB = Math.signum(adaptedB) * 400.0F * powB / (powB + 27.13F);
        double responseBDouble = responseB;

        // opponent color components
        float redGreen = (float) (responseG * -12.0 + responseR * 11.0 + responseBDouble) / 11.0F;
        float yellowBlue = (float) (responseR + responseG - responseBDouble * 2.0) / 9.0F;
        float greenTimes20 = responseG * 20.0F;
        float denominator = (21.0F * responseB + (responseR * 20.0F + greenTimes20)) / 20.0F;
        float achromatic = (responseR * 40.0F + greenTimes20 + responseB) / 20.0F;

        // atan2 gives -180..180 degrees. A negative angle gets 360 added, e.g. -30 becomes 330, so
        // the stored hue lies in [0, 360).
        float hueDegrees = (float) Math.atan2(yellowBlue, redGreen) * 180.0F / 3.1415927F;
        if (hueDegrees < 0.0F) {
            hueDegrees += 360.0F;
        } else if (hueDegrees >= 360.0F) {
            hueDegrees -= 360.0F;
        }
        float hueRadians = 3.1415927F * hueDegrees / 180.0F;

        // Lightness is the achromatic response relative to whiteResponse, raised to the product of
        // the two exponents and scaled by 100. An achromatic value equal to whiteResponse /
        // achromaticFactor therefore gives exactly 100.
        float lightness = (float) Math.pow(achromatic * conditions.achromaticFactor / conditions.whiteResponse,
                conditions.surfaceExponent * conditions.lightnessExponent) * 100.0F;
        float t = (float) (Math.cos((hueDegrees < 20.14 ? 360.0F + hueDegrees : hueDegrees) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.inductionFactor * conditions.chromaFactor
                * (float) Math.sqrt(yellowBlue * yellowBlue + redGreen * redGreen) / (denominator + 0.305F);
        float chromaValue = (float) Math.pow(1.64 - Math.pow(0.29, conditions.backgroundRatio), 0.73) * (float) Math.pow(t, 0.9)
                * (float) Math.sqrt(lightness / 100.0);
        // Chroma is compressed logarithmically. The result becomes the radius that the hue angle
        // splits into astar (cosine) and bstar (sine).
        float scaledColorfulness = (float) Math.log(conditions.colorfulnessScale * chromaValue * 0.0228F + 1.0F) * 43.85965F;
        double hueRadiansDouble = hueRadians;
        float aStar = scaledColorfulness * (float) Math.cos(hueRadiansDouble);
        float bStar = scaledColorfulness * (float) Math.sin(hueRadiansDouble);
        // jstar = 1.7 J / (0.007 J + 1); for lightness 50 this is 85 / 1.35, about 62.96.
        return new ColorAppearance(hueDegrees, chromaValue, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), aStar, bStar);
    }

    /**
     * Takes lightness, chroma and hue in degrees as given, with no range checks, and only computes
     * the derived coordinates.
     */
    public static ColorAppearance fromJch(float lightness, float chroma, float hue) {
        ViewingSetup conditions = ViewingSetup.DEFAULT;
        float scaledColorfulness = (float) Math.log(conditions.colorfulnessScale * chroma * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float aStar = scaledColorfulness * (float) Math.cos(hueRadians);
        float bStar = scaledColorfulness * (float) Math.sin(hueRadians);
        return new ColorAppearance(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), aStar, bStar);
    }

    /**
     * Undoes fromColor in reverse order, using this setup's gains, adaptation and exponents
     * wherever the forward path used them.
     */
    public final int toArgb(ViewingSetup conditions) {
        float chromaValue = this.chroma;
        float lightness = this.lightness;
        float alpha;
        // When chroma or lightness is zero, the division by sqrt(lightness / 100) is skipped. With
        // alpha 0, t and gamma become 0, both opponent parts vanish, and the three compressed
        // responses come out equal.
        if (chromaValue != 0.0 && lightness != 0.0) {
            alpha = chromaValue / (float) Math.sqrt(lightness / 100.0);
        } else {
            alpha = 0.0F;
        }
        float adaptation = conditions.luminanceAdaptation;
        // The exponent 1/0.9 undoes the 0.9 power applied to t in fromColor.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, conditions.backgroundRatio), 0.73), 1.1111111111111112);

        double hueRadians = this.hue * 3.1415927F / 180.0F;
        float eccentricity = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        float achromatic = conditions.whiteResponse
                * (float) Math.pow(lightness / 100.0, 1.0 / conditions.surfaceExponent / conditions.lightnessExponent);
        float p1 = eccentricity * 3846.1538F * conditions.inductionFactor * conditions.chromaFactor;
        float p2 = achromatic / conditions.achromaticFactor;
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);

        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hueSin + (11.0F * t * hueCos + p1 * 23.0F));
        float redGreen = hueCos * gamma;
        float yellowBlue = gamma * hueSin;
        float p2Scaled = p2 * 460.0F;

        // opponent components -> compressed cone responses
        float responseR = (288.0F * yellowBlue + (451.0F * redGreen + p2Scaled)) / 1403.0F;
        float responseG = (p2Scaled - 891.0F * redGreen - 261.0F * yellowBlue) / 1403.0F;
        float responseB = (p2Scaled - redGreen * 220.0F - yellowBlue * 6300.0F) / 1403.0F;

        // Solving r = 400 p / (p + 27.13) for p gives p = 27.13 |r| / (400 - |r|). max(0, …)
        // clamps p to zero when |r| exceeds 400 and the denominator turns negative.
        float baseR = (float) Math.max(0.0, Math.abs(responseR) * 27.13 / (400.0 - Math.abs(responseR)));
        float signum = Math.signum(responseR);
        float scale = 100.0F / adaptation;
        // The power 1/0.42 undoes the 0.42 power, 100 / adaptation undoes the adaptation / 100
        // factor, and signum restores the sign that abs removed.
        float adaptedR = signum * scale * (float) Math.pow(baseR, 2.380952380952381);
        float baseG = (float) Math.max(0.0, Math.abs(responseG) * 27.13 / (400.0 - Math.abs(responseG)));
        float adaptedG = Math.signum(responseG) * scale * (float) Math.pow(baseG, 2.380952380952381);
        float baseB = (float) Math.max(0.0, Math.abs(responseB) * 27.13 / (400.0 - Math.abs(responseB)));
        float adaptedB = Math.signum(responseB) * scale * (float) Math.pow(baseB, 2.380952380952381);

        float[] gains = conditions.channelGains;
        // Dividing by the gains undoes the per-channel multiplication of the forward path.
        float coneR = adaptedR / gains[0];
        float coneG = adaptedG / gains[1];
        float coneB = adaptedB / gains[2];

        // cone responses -> XYZ
        float[][] toXyz = ColorMath.coneToXyz;
        float x = toXyz[0][0] * coneR + toXyz[0][1] * coneG + toXyz[0][2] * coneB;
        float y = toXyz[1][0] * coneR + toXyz[1][1] * coneG + toXyz[1][2] * coneB;
        float z = coneR * toXyz[2][0] + coneG * toXyz[2][1] + coneB * toXyz[2][2];
        return ColorConvert.argbFromXyz(x, y, z);
    }
}
