/*
 * Game-mode scene that takes over the entity map it is given, clears to white, and on each update
 * lets Space fade back to scene 0.
 */
package gameEngine.scenes;

import gameEngine.entites.Entity;

import java.util.HashMap;

import org.lwjgl.opengl.GL11;

public class GameScene extends Scene {

    public GameScene(HashMap<String, Entity> entities) {
        this.entities = entities;
        System.out.println("Active Game scene");
        GL11.glClearColor(1.0F, 1.0F, 1.0F, 0.0F);
    }

    @Override
    public void update(float dt) {
        changeScene(0, dt);
    }
}
