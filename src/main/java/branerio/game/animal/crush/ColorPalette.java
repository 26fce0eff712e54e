/*
 * Builds libGDX colors from hex strings and maps the indices 1 to 6 to the button palette or the
 * lighter palette.
 */
package branerio.game.animal.crush;

import com.badlogic.gdx.graphics.Color;

public class ColorPalette {
    /**
     * Shared by getBlockColor and getLightColor, so an index outside 1 to 6 returns whichever
     * color either method last produced, starting from blue.
     */
    private static Color currentColor = Color.BLUE;


    public static Color getDefaultColor() {
        // Eight digits without a prefix means black with alpha 0x99 = 153, and 153 / 255 gives
        // 0.6.
        return parseHexColor("00000099");
    }

    /**
     * Each call builds a new Color, so callers may tint it without affecting later calls.
     */
    public static Color getBlockColor(int index) {
        switch (index) {
            case 1:
                currentColor = parseHexColor("#25d302");
                break;
            case 2:
                currentColor = parseHexColor("#ff007e");
                break;
            case 3:
                currentColor = parseHexColor("#ffea00");
                break;
            case 4:
                currentColor = parseHexColor("#ffcc33");
                break;
            case 5:
                currentColor = parseHexColor("#33CCFF");
                break;
            case 6:
                currentColor = parseHexColor("#cc33ff");
                break;
        }
        return currentColor;
    }

    /**
     * Picks the layout by length: 7 or 9 skips the first character and reads RGB or RGBA, and 6 or
     * 8 reads from index 0. The prefix character is not checked. Any other length returns null,
     * and non-hex digits throw NumberFormatException. For example, "#25d302" gives r = 0x25 = 37,
     * which becomes 37 / 255 ≈ 0.145, with alpha 1.
     */
    public static Color parseHexColor(String colorString) {
        int r;
        int g;
        int b;
        int a;
        if (colorString.length() == 7) {
            r = Integer.parseInt(colorString.substring(1, 3), 16);
            g = Integer.parseInt(colorString.substring(3, 5), 16);
            b = Integer.parseInt(colorString.substring(5, 7), 16);
            a = 255;
        } else if (colorString.length() == 9) {
            r = Integer.parseInt(colorString.substring(1, 3), 16);
            g = Integer.parseInt(colorString.substring(3, 5), 16);
            b = Integer.parseInt(colorString.substring(5, 7), 16);
            a = Integer.parseInt(colorString.substring(7, 9), 16);
        } else if (colorString.length() == 6) {
            r = Integer.parseInt(colorString.substring(0, 2), 16);
            g = Integer.parseInt(colorString.substring(2, 4), 16);
            b = Integer.parseInt(colorString.substring(4, 6), 16);
            a = 255;
        } else if (colorString.length() == 8) {
            r = Integer.parseInt(colorString.substring(0, 2), 16);
            g = Integer.parseInt(colorString.substring(2, 4), 16);
            b = Integer.parseInt(colorString.substring(4, 6), 16);
            a = Integer.parseInt(colorString.substring(6, 8), 16);
        } else {
            return null;
        }
        return new Color(r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f);
    }

    /**
     * Uses the light palette, not the block palette, and drops alpha, returning only the three RGB
     * components.
     */
    public static float[] getRgb(int level) {
        Color color = getLightColor(level);
        return new float[]{color.r, color.g, color.b};
    }


    public static Color getLightColor(int index) {
        switch (index) {
            case 1:
                currentColor = parseHexColor("#e67979");
                break;
            case 2:
                currentColor = parseHexColor("#a1fdbb");
                break;
            case 3:
                currentColor = parseHexColor("#799af7");
                break;
            case 4:
                currentColor = parseHexColor("#fff86e");
                break;
            case 5:
                currentColor = parseHexColor("#ecb3ff");
                break;
            case 6:
                currentColor = parseHexColor("#b5f1f1");
                break;
        }
        return currentColor;
    }
}
