/*
 * Test helpers: a hidden GLFW window whose GL context the scenes and components draw into, access
 * to private fields, and reading the message of the editor's dialog.
 */
package gameEngine;

import java.lang.reflect.Field;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.lwjgl.opengl.GL;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.system.MemoryUtil.NULL;

public class TestSupport {
    private static boolean glReady;

    public static void glContext() {
        if (glReady) return;
        if (!glfwInit()) throw new IllegalStateException("GLFW did not start; run under xvfb-run");
        glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
        long window = glfwCreateWindow(800, 600, "test", NULL, NULL);
        glfwMakeContextCurrent(window);
        GL.createCapabilities();
        glReady = true;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    public static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    // Waits for the editor's message dialog, closes it and returns its text.
    public static String dialogMessage() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof JDialog dialog && dialog.isShowing()) {
                    String message = (String) ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
                    SwingUtilities.invokeAndWait(dialog::dispose);
                    return message;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No dialog was shown");
    }
}
