/*
 * An entity that stores the projection type chosen at construction; it cannot be changed
 * afterwards.
 */
package gameEngine.entites;

public class Camera extends Entity {
    private final ProjectionType projection;

    public enum ProjectionType {
        PERSPECTIVE,
        ORTHOGRAPHIC
    }

    public Camera(String id, ProjectionType projection) {
        super(id);
        this.projection = projection;
    }

}
