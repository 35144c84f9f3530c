/*
 * Jobs 2 to 6 through the editor's own widgets, the editor scene's task queue and Window's scene
 * switch, with the GL context of a hidden window.
 */
package gameEngine;

import gameEngine.entites.GameObject;
import gameEngine.entites.gameComponents.GameComponent;
import gameEngine.entites.gameComponents.Mesh;
import gameEngine.entites.gameComponents.Physics;
import gameEngine.input.KeyInput;
import gameEngine.scenes.EditorScene;
import gameEngine.scenes.GameScene;
import gameEngine.scenes.Scene;
import gameEngine.views.Window;

import java.awt.Component;
import java.nio.ByteBuffer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import static gameEngine.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_SPACE;

/**
 * The tests share the static editor and scene and run in order 2 to 6, each building on what the
 * one before left, such as entity "0" named Hero with a Physics component.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GameEditorTest {
    static GameEditor editor;
    static Scene scene;

    @BeforeAll
    static void openEditor() throws Exception {
        glContext();
        // The editor is built and first filled on the Swing event thread, waiting for each step.
        SwingUtilities.invokeAndWait(() -> editor = new GameEditor());
        scene = new EditorScene();
        // Set by reflection so changeScene finds this editor and this scene, as runWithEditor
        // would have set them.
        setField(Window.get(), "editor", editor);
        setField(Window.get(), "scene", scene);
        SwingUtilities.invokeAndWait(() -> editor.updateListByScene(scene));
    }

    /**
     * Only direct children of the content pane are searched; an unknown text fails with that text.
     */
    static JButton button(String text) {
        for (Component component : editor.getContentPane().getComponents())
            if (component instanceof JButton button && button.getText().equals(text)) return button;
        throw new AssertionError(text);
    }

    // Clicks a button as a user does, which also takes the focus from the text fields.
    static void click(String text) {
        // Posted without waiting, so the test thread can go on to dialogMessage while a dialog
        // opened by the click shows.
        SwingUtilities.invokeLater(() -> {
            button(text).requestFocusInWindow();
            button(text).doClick();
        });
    }

    static GameObject entity() {
        return (GameObject) scene.getEntity("0");
    }

    @Test
    @Order(2)
    void addEntityDrawsTheSprite() throws Exception {
        click("Add Entity");
        // Waits until the posted click has run, then applies the queued add on the test thread,
        // which holds the GL context.
        SwingUtilities.invokeAndWait(() -> {});
        scene.processTasks();
        assertEquals("NewEntity0", entity().getName());
        assertInstanceOf(Mesh.class, entity().gameComponents.get(0));

        assertArrayEquals(new int[] {70, 130, 180}, spriteCentre());
        // At depth 400 the quad must stay inside the ±1000 clip volume.
        entity().transform.setPosition(0, 0, 400);
        assertArrayEquals(new int[] {70, 130, 180}, spriteCentre());
        entity().transform.setPosition(0, 0, 0);

        JList<String> objectList = field(editor, "objectList");
        // Polls for up to 40 × 50 ms = 2 seconds, since the list is filled later on the event
        // thread.
        for (int i = 0; i < 40 && objectList.getModel().getSize() == 0; i++) Thread.sleep(50);
        assertEquals("0", objectList.getModel().getElementAt(0));
    }

    // Draws the entity on a cleared window and reads the pixel at the middle of its quad.
    static int[] spriteCentre() {
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        entity().updateComponents(true);
        ByteBuffer pixel = BufferUtils.createByteBuffer(3);
        // GL counts rows from the bottom, so y = 600 - 32 is 32 rows below the top of the 600-high
        // window.
        GL11.glReadPixels(32, 600 - 32, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, pixel);
        // & 255 turns the signed bytes into values from 0 to 255.
        return new int[] {pixel.get(0) & 255, pixel.get(1) & 255, pixel.get(2) & 255};
    }

    // Sets a field's text and presses Enter in it, in one step on the event thread.
    static void enter(String fieldName, String text) throws Exception {
        JTextField field = field(editor, fieldName);
        SwingUtilities.invokeLater(() -> {
            field.setText(text);
            // postActionEvent fires the field's action listeners as pressing Enter does.
            field.postActionEvent();
        });
    }

    @Test
    @Order(3)
    void editingFieldsChangesTheEntity() throws Exception {
        JList<String> objectList = field(editor, "objectList");
        // Waited for, so the fields edit entity "0" before any text is entered.
        SwingUtilities.invokeAndWait(() -> objectList.setSelectedValue("0", false));
        enter("nameField", "Hero");
        enter("posXField", "100");
        enter("scaleYField", "2");
        // The three edits were posted in order; this empty task returns only after all have run.
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals("Hero", entity().getName());
        assertEquals(100, entity().transform.position.x);
        assertEquals(2, entity().transform.scale.y);

        // Non-numeric text is expected to open this message dialog.
        enter("rotZField", "abc");
        assertEquals("Invalid input. Please enter valid numbers.", dialogMessage());
    }

    @Test
    @Order(4)
    void addComponentRefusesASecondOfTheSameClass() throws Exception {
        JComboBox<String> dropdown = field(editor, "componentDropdown");
        SwingUtilities.invokeAndWait(() -> dropdown.setSelectedItem("Physics"));
        // Both clicks show the same added message, yet only one Physics is expected to stay beside
        // the Mesh.
        for (int i = 0; i < 2; i++) {
            click("＋ Component");
            assertEquals("Component Added to Hero", dialogMessage());
            scene.processTasks();
        }
        assertEquals(2, entity().gameComponents.size());
        assertInstanceOf(Physics.class, entity().gameComponents.get(1));
    }

    @Test
    @Order(5)
    void removeComponentTakesTheSelectedOne() throws Exception {
        JList<GameComponent> componentList = field(editor, "componentList");
        // Index 1 is the Physics left by the test before.
        GameComponent physics = entity().gameComponents.get(1);
        // Selecting and clicking in one event-thread task makes the click see the selection; not
        // waited for, because the dialog then shows.
        SwingUtilities.invokeLater(() -> {
            componentList.setSelectedValue(physics, false);
            button("－ Component").doClick();
        });
        assertEquals("Component Removed from Hero", dialogMessage());
        scene.processTasks();
        assertFalse(entity().gameComponents.contains(physics));
    }

    // Presses Space and runs frames until the window has switched scenes.
    static Scene switchScene() throws Exception {
        Scene before = Window.get().getScene();
        KeyInput.keyCallback(0, GLFW_KEY_SPACE, 0, 1, 0);
        KeyInput.keyCallback(0, GLFW_KEY_SPACE, 0, 0, 0);
        // Runs up to 30 updates of the old scene, 0.1 seconds each, until Window reports another
        // scene.
        for (int frame = 0; frame < 30 && Window.get().getScene() == before; frame++) before.update(0.1f);
        Scene after = Window.get().getScene();
        // Both scenes must share one entities map.
        assertSame(before.entities, after.entities);
        // Waits for the list refresh posted by changeScene, after which the editor's gameScene
        // field holds the new scene.
        SwingUtilities.invokeAndWait(() -> {});
        assertSame(after, field(editor, "gameScene"));
        return after;
    }

    @Test
    @Order(6)
    void spaceSwitchesToTheGameSceneAndBack() throws Exception {
        assertInstanceOf(GameScene.class, switchScene());
        // A second Space returns to an editor scene.
        assertInstanceOf(EditorScene.class, switchScene());
    }
}
