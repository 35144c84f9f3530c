/*
 * Each frame, picks a colour from keyboard and mouse input and sets it as OpenGL's clear colour.
 * The checks run in a fixed order, so when several fire in one frame the last match wins. The
 * chosen colour persists across frames until another input replaces it.
 */
package gameEngine.entites.gameComponents;

import gameEngine.input.Input;
import gameEngine.views.Color;

import org.lwjgl.opengl.GL11;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_B;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_G;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_R;
import static org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_1;
import static org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_2;
import static org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_3;

public class ColorController extends GameComponent {
    private Color color = new Color(0, 0, 0);

    @Override
    public GameComponent copy() {
        return this;
    }

    @Override
    public void init() {
        // Replaces the field's initial value, so a component that is updated without init starts
        // from the constructed colour instead.
        color = Color.BLACK;
    }

    @Override
    public void update() {

        if (Input.GetKey(GLFW_KEY_R)) {
            color = Color.RED;
            System.out.println("R");
        }
        if (Input.GetKeyUp(GLFW_KEY_G)) {
            color = Color.GREEN;
            System.out.println("G");
        }
        if (Input.GetKeyDown(GLFW_KEY_B)) {
            color = Color.BLUE;
            System.out.println("B");
        }
        if (Input.GetMouseButton(GLFW_MOUSE_BUTTON_1)) {
            color = Color.CYAN;
            System.out.println("CYAN");
        }
        if (Input.GetMouseButtonUp(GLFW_MOUSE_BUTTON_2)) {
            color = Color.YELLOW;
            System.out.println("YELLOW");
        }
        // Checked last, so holding R while pressing mouse button 3 in the same frame ends on
        // MAGENTA.
        if (Input.GetMouseButtonDown(GLFW_MOUSE_BUTTON_3)) {
            color = Color.MAGENTA;
            System.out.println("MAGENTA");
        }
        // Alpha is passed as 0, and the colour only takes effect when the buffer is next cleared
        // with glClear.
        GL11.glClearColor(color.r, color.g, color.b, 0f);
    }
}
