/*
 * Shared layout and font sizes that the screens read while building their widgets. The fields are
 * not final, so a change affects only screens built after it.
 */
package branerio.game.animal.crush;

public class Dimens {
    public static float bottomMargin = 80f;
    public static float titleFontSize = 40;
    public static float unitSize = 1;
    public static float buttonHeight = 60;
    public static float tableRowHeight = 60;
    public static float padding = 30;
    public static float lineWidth = 1;
    public static float dimAmount = 0.3f;
    public static float pixmapWidth = 5;
    public static float labelTextSize = 20f;
    public static float smallPadding = 15;
    public static float borderWidth = 2;
}
