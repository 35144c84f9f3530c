/*
 * Position, rotation in degrees and scale of an entity. Position and rotation start at 0 and scale
 * at 1. The setters replace the vector instead of changing it, so a reference taken earlier keeps
 * the old values.
 */
package gameEngine.geometry;

import org.joml.Vector3f;

public class Transform {
    public Vector3f position = new Vector3f();
    public Vector3f rotation = new Vector3f();
    public Vector3f scale = new Vector3f(1, 1, 1);

    public Transform() {
    }

    // Copies the values into new vectors, so the copy shares nothing with the original.
    public Transform(Transform transform) {
        this.position = new Vector3f(transform.position);
        this.rotation = new Vector3f(transform.rotation);
        this.scale = new Vector3f(transform.scale);
    }

    public void setPosition(Vector3f position) {
        this.position = position;
    }

    public void setPosition(float x, float y, float z) {
        this.position = new Vector3f(x, y, z);
    }

    public void setRotation(Vector3f rotation) {
        this.rotation = rotation;
    }

    public void setRotation(float x, float y, float z) {
        this.rotation = new Vector3f(x, y, z);
    }

    public void setScale(Vector3f scale) {
        this.scale = scale;
    }
}
