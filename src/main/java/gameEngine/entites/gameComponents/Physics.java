/*
 * Applies gravity each frame with semi-implicit Euler integration. Velocity first grows by gravity
 * times frame time, and position then moves by the updated velocity times frame time. Positive y
 * moves downward in Mesh's projection.
 */
package gameEngine.entites.gameComponents;

import gameEngine.Time;
import gameEngine.entites.Entity;

public class Physics extends GameComponent {
    private Entity entity;
    public boolean useGravity = true;
    private float gravity = 9.8f;
    private float velocityY = 0;

    public Physics(Entity entity) {
        this.entity = entity;
    }

    @Override
    public GameComponent copy() {
        return this;
    }

    @Override
    public void update() {
        if (useGravity) {
            float deltaTime = Time.deltaTime;
            // For example, with deltaTime 0.016 the velocity rises by 0.1568 each frame. It keeps
            // growing without limit until reset is called.
            velocityY += gravity * deltaTime;
            float y = entity.transform.position.y;
            entity.transform.setPosition(entity.transform.position.x, y + (velocityY * deltaTime), entity.transform.position.z);
        }
    }

    public void reset() {
        // Only the velocity is cleared; the entity's position stays where it is.
        velocityY = 0;
    }

}
