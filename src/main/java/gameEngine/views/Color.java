/*
 * An RGBA colour with channels from 0 to 1 that can be changed in place, and a few named colours.
 */
package gameEngine.views;

public class Color {
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color RED = new Color(1, 0, 0);
    public static final Color GREEN = new Color(0, 1, 0);
    public static final Color BLUE = new Color(0, 0, 1);
    public static final Color CYAN = new Color(0, 1, 1);
    public static final Color YELLOW = new Color(1, 1, 0);
    public static final Color MAGENTA = new Color(1, 0, 1);

    public float r, g, b, a;

    public Color(float r, float g, float b) {
        this(r, g, b, 1);
    }

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
