/*
 * Tracks mouse button state for buttons 0 to 7 in a lazily created singleton that the GLFW mouse
 * button callback fills in, with the same held, pressed and released flags as KeyInput: the
 * pressed and released flags are cleared when read.
 */
package gameEngine.input;

import static org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_LAST;
import static org.lwjgl.glfw.GLFW.GLFW_PRESS;
import static org.lwjgl.glfw.GLFW.GLFW_RELEASE;

public class MouseInput {
    private static MouseInput instance;

    /**
     * Sized for GLFW's buttons 0 to GLFW_MOUSE_BUTTON_LAST, and every method rejects buttons
     * outside that range.
     */
    private boolean[] buttonPressed = new boolean[GLFW_MOUSE_BUTTON_LAST + 1];
    private boolean[] buttonDown = new boolean[GLFW_MOUSE_BUTTON_LAST + 1];
    private boolean[] buttonUp = new boolean[GLFW_MOUSE_BUTTON_LAST + 1];

    private MouseInput() {}

    public static MouseInput get(){
        if(MouseInput.instance == null){
            MouseInput.instance = new MouseInput();
        }
        return MouseInput.instance;
    }

    public static void mouseButtonCallback(long window, int button, int action, int mods) {
        // action = 0(release), 1(press)
        if(button > GLFW_MOUSE_BUTTON_LAST || button < 0){
            return;
        }

        MouseInput mouseInput = MouseInput.get();

        if (action == GLFW_PRESS){
            if(mouseInput.buttonPressed[button] == false){
                mouseInput.buttonDown[button] = true;
            }
            mouseInput.buttonPressed[button] = true;
        }
        else if(action == GLFW_RELEASE){
            mouseInput.buttonPressed[button] = false;
            mouseInput.buttonUp[button] = true;
        }
    }

    protected static boolean isMouseButtonDown(int button){
        if(button > GLFW_MOUSE_BUTTON_LAST || button < 0){
            return false;
        }
        boolean result = MouseInput.get().buttonDown[button];
        MouseInput.get().buttonDown[button] = false;
        return result;
    }

    protected static boolean isMouseButtonPressed(int button){
        if(button > GLFW_MOUSE_BUTTON_LAST || button < 0){
            return false;
        }
        return MouseInput.get().buttonPressed[button];
    }

    protected static boolean isMouseButtonUp(int button){
        if(button > GLFW_MOUSE_BUTTON_LAST || button < 0){
            return false;
        }
        boolean result = MouseInput.get().buttonUp[button];
        MouseInput.get().buttonUp[button] = false;
        return result;
    }
}
