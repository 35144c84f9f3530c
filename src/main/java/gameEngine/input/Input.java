/*
 * Static front end for input queries that forwards each call to KeyInput or MouseInput. GetKeyDown
 * and GetKeyUp report a press or release once, because KeyInput clears that flag when it is read,
 * while GetKey reports whether the key is still held.
 */
package gameEngine.input;

public class Input {
    public static boolean GetKeyDown(int keyCode){
        return KeyInput.isKeyDown(keyCode);
    }
    public static boolean GetKey(int keyCode){
        return KeyInput.isKeyPressed(keyCode);
    }
    public static boolean GetKeyUp(int keyCode){
        return KeyInput.isKeyUp(keyCode);
    }
    public static boolean GetMouseButtonDown(int mouseButton){
        return MouseInput.isMouseButtonDown(mouseButton);
    }
    public static boolean GetMouseButton(int mouseButton){
        return MouseInput.isMouseButtonPressed(mouseButton);
    }
    public static boolean GetMouseButtonUp(int mouseButton){
        return MouseInput.isMouseButtonUp(mouseButton);
    }
}
