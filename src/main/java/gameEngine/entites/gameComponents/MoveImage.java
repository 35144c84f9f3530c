/*
 * Each frame, moves and rotates the given entity by fixed steps while keys are held, and writes
 * the new values through the transform's setters. Each step is one unit or one degree per frame
 * and is not scaled by frame time, so the speed follows the frame rate. Each check re-reads the
 * transform, so opposite keys held together cancel out, while keys on different axes combine in
 * one frame.
 */
package gameEngine.entites.gameComponents;

import gameEngine.entites.Entity;
import gameEngine.input.Input;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_A;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_C;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_D;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_DOWN;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_E;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_Q;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_RIGHT;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_S;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_UP;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_W;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_Z;

public class MoveImage extends GameComponent {
    private Entity entity;

    public MoveImage(Entity entity) {
        this.entity = entity;
    }

    @Override
    public GameComponent copy() {
        return this;
    }

    @Override
    public void update() {
        if (Input.GetKey(GLFW_KEY_W)) {
            // In Mesh's top-left projection, decreasing y moves the sprite up the screen, and S
            // moves it down.
            float y = entity.transform.position.y;
            entity.transform.setPosition(entity.transform.position.x, y - 1f, entity.transform.position.z);
        }
        // A and D move along x by one pixel per frame when drawn through Mesh.
        if (Input.GetKey(GLFW_KEY_A)) {
            float x = entity.transform.position.x;
            entity.transform.setPosition(x - 1f, entity.transform.position.y, entity.transform.position.z);
        }
        if (Input.GetKey(GLFW_KEY_S)) {
            float y = entity.transform.position.y;
            entity.transform.setPosition(entity.transform.position.x, y + 1f, entity.transform.position.z);
        }
        if (Input.GetKey(GLFW_KEY_D)) {
            float x = entity.transform.position.x;
            entity.transform.setPosition(x + 1f, entity.transform.position.y, entity.transform.position.z);
        }

        // Move the entity along the Z-axis
        if (Input.GetKey(GLFW_KEY_Q)) {
            // Through Mesh's zScale, lowering z shrinks the drawn sprite and raising it enlarges
            // the sprite.
            float z = entity.transform.position.z;
            entity.transform.setPosition(entity.transform.position.x, entity.transform.position.y, z - 1f);
        }
        if (Input.GetKey(GLFW_KEY_E)) {
            float z = entity.transform.position.z;
            entity.transform.setPosition(entity.transform.position.x, entity.transform.position.y, z + 1f);
        }

        // Rotate the entity around the X-axis
        if (Input.GetKey(GLFW_KEY_Z)) {
            float rotationX = entity.transform.rotation.x;
            rotationX -= 1f;
            // For example, a rotation of 0 becomes -1 and wraps to 359. A single add only keeps
            // the angle in [0, 360) if it started in that range.
            if (rotationX < 0) rotationX += 360f; // Wrap around to 360
            // The other two angles are read back unchanged, so only the x rotation changes.
            entity.transform.setRotation(rotationX, entity.transform.rotation.y, entity.transform.rotation.z);
        }
        if (Input.GetKey(GLFW_KEY_C)) {
            float rotationX = entity.transform.rotation.x;
            rotationX += 1f;
            // For example, 359 + 1 = 360, which wraps to 0.
            if (rotationX >= 360) rotationX -= 360f; // Wrap around to 0
            entity.transform.setRotation(rotationX, entity.transform.rotation.y, entity.transform.rotation.z);
        }

        // Rotate the entity around the Y-axis
        if (Input.GetKey(GLFW_KEY_UP)) {
            // Up decreases the y rotation and Down increases it, using the same wrapping rule as
            // the x-axis keys.
            float rotationY = entity.transform.rotation.y;
            rotationY -= 1f;
            if (rotationY < 0) rotationY += 360f; // Wrap around to 360
            entity.transform.setRotation(entity.transform.rotation.x, rotationY, entity.transform.rotation.z);
        }
        if (Input.GetKey(GLFW_KEY_DOWN)) {
            float rotationY = entity.transform.rotation.y;
            rotationY += 1f;
            if (rotationY >= 360) rotationY -= 360f; // Wrap around to 0
            entity.transform.setRotation(entity.transform.rotation.x, rotationY, entity.transform.rotation.z);
        }

        // Rotate the entity around the Z-axis
        if (Input.GetKey(GLFW_KEY_LEFT)) {
            float rotationZ = entity.transform.rotation.z;
            rotationZ -= 1f;

            // Left decreases the z rotation and Right increases it; each wraps within one turn.
            if (rotationZ < 0) rotationZ += 360f; // Wrap around to 360
            entity.transform.setRotation(entity.transform.rotation.x, entity.transform.rotation.y, rotationZ);
        }
        if (Input.GetKey(GLFW_KEY_RIGHT)) {
            float rotationZ = entity.transform.rotation.z;
            rotationZ += 1f;
            if (rotationZ >= 360) rotationZ -= 360f; // Wrap around to 0
            entity.transform.setRotation(entity.transform.rotation.x, entity.transform.rotation.y, rotationZ);
        }
    }
}
