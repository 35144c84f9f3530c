/*
 * Base of every scene object: a fixed id, a name that the editor shows and edits, and a transform
 * that can be replaced as a whole.
 */
package gameEngine.entites;

import gameEngine.geometry.Transform;

public class Entity {
    private final String id;
    public String name;
    public Transform transform = new Transform();

    public Entity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
