/*
 * Jobs 7 to 10: the game components run as the game scene runs them, with keys and mouse buttons
 * fed through the GLFW callbacks.
 */
package gameEngine;

import gameEngine.entites.GameObject;
import gameEngine.entites.gameComponents.ColorController;
import gameEngine.entites.gameComponents.CopyEntity;
import gameEngine.entites.gameComponents.MoveImage;
import gameEngine.entites.gameComponents.Physics;
import gameEngine.input.Input;
import gameEngine.input.KeyInput;
import gameEngine.input.MouseInput;
import gameEngine.scenes.GameScene;
import gameEngine.scenes.Scene;
import gameEngine.views.Window;

import java.nio.FloatBuffer;
import java.util.HashMap;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import static gameEngine.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

class ComponentsTest {
    Scene scene;
    GameObject hero = new GameObject("0");

    @BeforeEach
    void startGameScene() throws Exception {
        // glContext opens its hidden window only once, so later tests reuse the same context.
        glContext();
        scene = new GameScene(new HashMap<>());
        // Set by reflection so Window.get().getScene() returns this game scene.
        setField(Window.get(), "scene", scene);
        scene.addEntity("0", hero);
        hero.setName("Hero");
    }

    static void key(int key, int action) {
        // Action 1 is a press and 0 a release, as in GLFW_PRESS and GLFW_RELEASE.
        KeyInput.keyCallback(0, key, 0, action, 0);
    }

    static float[] clearColor() {
        FloatBuffer color = BufferUtils.createFloatBuffer(4);
        GL11.glGetFloatv(GL11.GL_COLOR_CLEAR_VALUE, color);
        return new float[] {color.get(0), color.get(1), color.get(2)};
    }

    @Test
    void colorControllerFollowsKeysAndMouseButtons() {
        hero.addComponent(new ColorController());
        hero.initComponents();
        // G is pressed and released before the update and the test still expects green, so the
        // press is kept until it is read.
        key(GLFW_KEY_G, 1);
        key(GLFW_KEY_G, 0);
        hero.updateComponents(false);
        assertArrayEquals(new float[] {0, 1, 0}, clearColor());
        // R is still held during this update.
        key(GLFW_KEY_R, 1);
        hero.updateComponents(false);
        assertArrayEquals(new float[] {1, 0, 0}, clearColor());
        key(GLFW_KEY_R, 0);

        MouseInput.mouseButtonCallback(0, GLFW_MOUSE_BUTTON_1, 1, 0);
        hero.updateComponents(false);
        assertArrayEquals(new float[] {0, 1, 1}, clearColor());
        // Releasing button 1 leaves the clear colour cyan.
        MouseInput.mouseButtonCallback(0, GLFW_MOUSE_BUTTON_1, 0, 0);
        hero.updateComponents(false);
        assertArrayEquals(new float[] {0, 1, 1}, clearColor());
    }

    @Test
    void inputReportsDownAndUpOnceAndIgnoresCodesOutOfRange() {
        // As in MouseInput, down and up each read true once because reading clears them, while
        // GetMouseButton follows the held state.
        MouseInput.mouseButtonCallback(0, GLFW_MOUSE_BUTTON_3, 1, 0);
        assertTrue(Input.GetMouseButtonDown(GLFW_MOUSE_BUTTON_3));
        assertFalse(Input.GetMouseButtonDown(GLFW_MOUSE_BUTTON_3));
        assertTrue(Input.GetMouseButton(GLFW_MOUSE_BUTTON_3));
        MouseInput.mouseButtonCallback(0, GLFW_MOUSE_BUTTON_3, 0, 0);
        assertTrue(Input.GetMouseButtonUp(GLFW_MOUSE_BUTTON_3));
        assertFalse(Input.GetMouseButtonUp(GLFW_MOUSE_BUTTON_3));
        assertFalse(Input.GetMouseButton(GLFW_MOUSE_BUTTON_3));

        // Button 8 is past GLFW_MOUSE_BUTTON_LAST, so the callback ignores it; 8, -1 and
        // GLFW_KEY_LAST + 1 all read as false.
        MouseInput.mouseButtonCallback(0, 8, 1, 0);
        assertFalse(Input.GetMouseButton(8));
        assertFalse(Input.GetMouseButton(-1));
        assertFalse(Input.GetKey(GLFW_KEY_LAST + 1));
    }

    @Test
    void moveImageMovesAndWrapsRotation() {
        hero.addComponent(new MoveImage(hero));
        key(GLFW_KEY_D, 1);
        key(GLFW_KEY_W, 1);
        key(GLFW_KEY_Q, 1);
        key(GLFW_KEY_Z, 1);
        // All four keys are held through one update; the expected rotation x of 359 is one step
        // below 0 kept in the 0 to 359 range.
        hero.updateComponents(false);
        key(GLFW_KEY_D, 0);
        key(GLFW_KEY_W, 0);
        key(GLFW_KEY_Q, 0);
        key(GLFW_KEY_Z, 0);
        assertEquals(new Vector3f(1, -1, -1), hero.transform.position);
        assertEquals(359, hero.transform.rotation.x);

        // After C the expected rotation x goes from 359 back to 0.
        key(GLFW_KEY_C, 1);
        hero.updateComponents(false);
        key(GLFW_KEY_C, 0);
        assertEquals(0, hero.transform.rotation.x);
    }

    @Test
    void physicsFalls() {
        hero.addComponent(new Physics(hero));
        // deltaTime is a static field, so this value stays set for later tests.
        Time.deltaTime = 0.5f;
        hero.updateComponents(false);
        assertEquals(2.45f, hero.transform.position.y, 1e-5);
        hero.updateComponents(false);
        // The second update adds 4.9, twice the first 2.45, so the fall speeds up; y grows as the
        // object falls.
        assertEquals(7.35f, hero.transform.position.y, 1e-5);
    }

    @Test
    void copyEntityCopiesWithItsOwnTransform() {
        hero.addComponent(new CopyEntity(hero));
        hero.addComponent(new Physics(hero));
        // Set before the copy so the checks below compare a non-default position.
        hero.transform.setPosition(5, 6, 7);
        key(GLFW_KEY_G, 1);
        key(GLFW_KEY_G, 0);
        hero.updateComponents(false);
        // The copy appears only after processTasks, so G only queues it.
        scene.processTasks();

        // The copy is expected under id "1", with a separate position vector of equal value and
        // its own Physics instance.
        GameObject copy = (GameObject) scene.getEntity("1");
        assertEquals("Hero_copy", copy.getName());
        assertEquals(hero.transform.position, copy.transform.position);
        assertNotSame(hero.transform.position, copy.transform.position);
        assertEquals(2, copy.gameComponents.size());
        assertInstanceOf(CopyEntity.class, copy.gameComponents.get(0));
        assertNotSame(hero.gameComponents.get(1), copy.gameComponents.get(1));

        // With "1" removed the count 2 is a live id, so neither a copy nor a new object may take it.
        scene.addEntity("2", new GameObject("2"));
        scene.removeEntity("1");
        key(GLFW_KEY_G, 1);
        key(GLFW_KEY_G, 0);
        hero.updateComponents(false);
        scene.addNewObject();
        scene.processTasks();
        // Entities "0" and "2" plus the copy and the new object make 4; reusing "2" for either
        // would leave 3.
        assertEquals(4, scene.entities.size());
    }
}
