/*
 * Tracks keyboard state for key codes 0 to 348 in a lazily created singleton that the GLFW key
 * callback fills in. Each key has three flags: held, pressed and released. The callback sets the
 * pressed and released flags, and isKeyDown and isKeyUp clear them when read, so only the first
 * query after an event sees it.
 */
package gameEngine.input;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_LAST;
import static org.lwjgl.glfw.GLFW.GLFW_PRESS;
import static org.lwjgl.glfw.GLFW.GLFW_RELEASE;

public class KeyInput {
    private static  KeyInput instance;

    /**
     * Sized so that codes 0 to GLFW_KEY_LAST fit, and every method rejects codes outside that
     * range before indexing.
     */
    private boolean[] keyPressed = new boolean[GLFW_KEY_LAST + 1];
    private boolean[] keyDown = new boolean[GLFW_KEY_LAST + 1];
    private boolean[] keyUp = new boolean[GLFW_KEY_LAST + 1];

    private KeyInput() {}

    public static KeyInput get(){
        if(KeyInput.instance == null){
            KeyInput.instance = new KeyInput();
        }
        return KeyInput.instance;
    }

    public static void keyCallback(long window, int key, int scancode, int action, int mods) {
        //key = which key -> check macro that lwjgl provides; ex. GLFW_KEY_0 for 0 key
        // action = 0(release), 1(press), & 2(held down)

        if(key > GLFW_KEY_LAST || key < 0){
            return;
        }

        KeyInput keyInput = KeyInput.get();

        //key down and pressed
        if (action == GLFW_PRESS){
            // The down flag is set only if the key was not already held, so a second press event
            // without a release in between does not set it again.
            if(keyInput.keyPressed[key] == false){
                keyInput.keyDown[key] = true;
            }
            keyInput.keyPressed[key] = true;
        }
        //key release
        else if(action == GLFW_RELEASE){
            // A release clears the held flag and sets the up flag. Repeat events (action 2) match
            // neither branch and change nothing.
            keyInput.keyPressed[key] = false;
            keyInput.keyUp[key] = true;
        }
    }

    protected static boolean isKeyDown(int keyCode){
        if(keyCode > GLFW_KEY_LAST || keyCode < 0){
            return false;
        }
        // The flag is read and then cleared, so a second call for the same key before another
        // press returns false.
        boolean result = KeyInput.get().keyDown[keyCode];
        KeyInput.get().keyDown[keyCode] = false;
        return result;
    }

    protected static boolean isKeyPressed(int keyCode){
        if(keyCode > GLFW_KEY_LAST || keyCode < 0){
            return false;
        }
        return KeyInput.get().keyPressed[keyCode];
    }

    protected static boolean isKeyUp(int keyCode){
        if(keyCode > GLFW_KEY_LAST || keyCode < 0){
            return false;
        }
        boolean result = KeyInput.get().keyUp[keyCode];
        KeyInput.get().keyUp[keyCode] = false;
        return result;
    }
}
