/*
 * Editor-mode scene that clears to white and, on each update, lets Space start the timed fade that
 * switches to scene 1, optionally taking over an existing entity map.
 */
package gameEngine.scenes;

import gameEngine.entites.Entity;

import java.util.HashMap;

import org.lwjgl.opengl.GL11;

public class EditorScene extends Scene {

    public EditorScene() {
        System.out.println("Active Editor scene");
        GL11.glClearColor(1.0F, 1.0F, 1.0F, 0.0F);
    }

    public EditorScene(HashMap<String, Entity> entities) {
        this.entities = entities;
        System.out.println("Active Editor scene");
        GL11.glClearColor(1.0F, 1.0F, 1.0F, 0.0F);
    }

    @Override
    public void update(float dt) {
        changeScene(1, dt);
    }
}
