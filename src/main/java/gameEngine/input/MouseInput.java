/*
 * Tracks mouse button state for buttons 0 to 7 in a lazily created singleton that the GLFW mouse
 * button callback fills in, with the same held, pressed and released flags as KeyInput: the
 * pressed and released flags are cleared when read.
 */
package gameEngine.input;

public class MouseInput {
    private static MouseInput instance;

    /**
     * Sized 8 for GLFW's buttons 0 to 7, and every method rejects buttons outside that range.
     */
    private boolean[] buttonPressed = new boolean[8];
    private boolean[] buttonDown = new boolean[8];
    private boolean[] buttonUp = new boolean[8];

    private MouseInput() {}

    public static MouseInput get(){
        if(MouseInput.instance == null){
            MouseInput.instance = new MouseInput();
        }
        return MouseInput.instance;
    }

    public static void mouseButtonCallback(long window, int button, int action, int mods) {
        // action = 0(release), 1(press)
        if(button > 7 || button < 0){
            return;
        }

        MouseInput mouseInput = MouseInput.get();

        if (action == 1){
            if(mouseInput.buttonPressed[button] == false){
                mouseInput.buttonDown[button] = true;
            }
            mouseInput.buttonPressed[button] = true;
        }
        else if(action == 0){
            mouseInput.buttonPressed[button] = false;
            mouseInput.buttonUp[button] = true;
        }
    }

    protected static boolean isMouseButtonDown(int button){
        if(button > 7 || button < 0){
            return false;
        }
        boolean result = MouseInput.get().buttonDown[button];
        MouseInput.get().buttonDown[button] = false;
        return result;
    }

    protected static boolean isMouseButtonPressed(int button){
        if(button > 7 || button < 0){
            return false;
        }
        return MouseInput.get().buttonPressed[button];
    }

    protected static boolean isMouseButtonUp(int button){
        if(button > 7 || button < 0){
            return false;
        }
        boolean result = MouseInput.get().buttonUp[button];
        MouseInput.get().buttonUp[button] = false;
        return result;
    }
}
