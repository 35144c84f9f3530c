/*
 * On the frame G is reported down, asks the window's current scene to instantiate the entity given
 * at construction and logs its name.
 */
package gameEngine.entites.gameComponents;

import gameEngine.entites.Entity;
import gameEngine.entites.GameObject;
import gameEngine.input.Input;
import gameEngine.views.Window;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_G;

public class CopyEntity extends GameComponent {
    Window window = Window.get();
    private Entity entity;

    public CopyEntity(Entity entity) {
        this.entity = entity;
    }

    @Override
    public GameComponent copy() {
        return this;
    }

    @Override
    public void update() {
        if (Input.GetKeyDown(GLFW_KEY_G)) {
            // The cast requires the stored entity to be a GameObject; any other Entity throws
            // ClassCastException here.
            window.getScene().Instantiate((GameObject) entity);
            System.out.println(entity.getName() + " copied.");
        }
    }
}
