/*
 * The GLFW game window, a lazily created singleton. runWithEditor opens it beside the GameEditor
 * and runs the game loop on the current scene until the window is closed. changeScene swaps the
 * scene for a new one that takes over the same entities.
 */
package gameEngine.views;

import gameEngine.GameEditor;
import gameEngine.Time;
import gameEngine.entites.Entity;
import gameEngine.entites.GameObject;
import gameEngine.input.KeyInput;
import gameEngine.input.MouseInput;
import gameEngine.scenes.EditorScene;
import gameEngine.scenes.GameScene;
import gameEngine.scenes.Scene;

import javax.swing.SwingUtilities;

import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

import static org.lwjgl.glfw.Callbacks.glfwFreeCallbacks;
import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.system.MemoryUtil.NULL;

/**
 * Holds the one GLFW window handle, the current scene and the editor; changeScene and the loop in
 * runWithEditor both read and replace scene through the single instance.
 */
public class Window {
    private static Window instance;

    /**
     * Read only by glfwCreateWindow in runWithEditor, so changing them afterwards does not resize
     * the window.
     */
    public int width = 800, height = 600;
    private long glfwWindow;
    private Scene scene;
    private GameEditor editor;

    private Window() {}

    public static Window get() {
        if (Window.instance == null) {
            Window.instance = new Window();
        }
        return Window.instance;
    }

    public Scene getScene() {
        return scene;
    }

    // 0 is the editor scene and 1 the game scene; the new scene takes over the current entities.
    public static void changeScene(int scene) {
        Window window = Window.get();
        // Any value other than 0 gives a game scene. Both scenes get the same entities map object,
        // and window.scene must already be set.
        Scene newScene = scene == 0 ? new EditorScene(window.scene.entities) : new GameScene(window.scene.entities);
        window.scene = newScene;
        // Components are initialised only when entering a game scene; switching back to the editor
        // leaves them as they are.
        if (newScene instanceof GameScene) {
            for (Entity entity : newScene.entities.values()) {
                if (entity instanceof GameObject gameObject) gameObject.initComponents();
            }
        }
        // The editor list is refreshed later, on the Swing event thread, after the scene swap;
        // editor must already be set, as runWithEditor does.
        SwingUtilities.invokeLater(() -> window.editor.updateListByScene(newScene));
    }

    public void runWithEditor() {
        // Set before glfwInit so errors raised during start-up are printed too.
        GLFWErrorCallback.createPrint(System.err).set();
        if (!glfwInit()) {
            throw new IllegalStateException("Unable to initialize GLFW");
        }
        glfwWindow = glfwCreateWindow(width, height, "Game Engine", NULL, NULL);
        if (glfwWindow == NULL) {
            throw new IllegalStateException("Failed to create the GLFW window");
        }
        glfwSetKeyCallback(glfwWindow, KeyInput::keyCallback);
        glfwSetMouseButtonCallback(glfwWindow, MouseInput::mouseButtonCallback);
        // The context must be current before glfwSwapInterval and GL.createCapabilities, and the
        // GL calls in the loop run on this thread.
        glfwMakeContextCurrent(glfwWindow);
        glfwSwapInterval(1);
        glfwShowWindow(glfwWindow);
        GL.createCapabilities();

        editor = new GameEditor();
        scene = new EditorScene();
        editor.updateListByScene(scene);

        // Each frame, tasks queued in the previous frame are applied before components iterate
        // over the entities, components get true only in the editor scene, and scene.update runs
        // last, before the swap and the event poll.
        while (!glfwWindowShouldClose(glfwWindow)) {
            Time.update();
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
            scene.processTasks();
            for (Entity entity : scene.entities.values()) {
                if (entity instanceof GameObject gameObject) gameObject.updateComponents(scene instanceof EditorScene);
            }
            scene.update(Time.deltaTime);
            glfwSwapBuffers(glfwWindow);
            glfwPollEvents();
        }

        glfwFreeCallbacks(glfwWindow);
        glfwDestroyWindow(glfwWindow);
        glfwTerminate();
        // Ends the JVM, which also closes the Swing editor.
        System.exit(0);
    }
}
