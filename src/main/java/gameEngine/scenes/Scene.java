/*
 * Base class that holds a scene's entities keyed by id, its camera and a queue of pending edits.
 * Adding, copying and component changes are queued as tasks and take effect only when processTasks
 * runs, so the entity map changes at a single point. Subclasses call changeScene from update to
 * run a background fade before Window switches scenes.
 */
package gameEngine.scenes;

import gameEngine.entites.Camera;
import gameEngine.entites.Entity;
import gameEngine.entites.GameObject;
import gameEngine.entites.gameComponents.ColorController;
import gameEngine.entites.gameComponents.CopyEntity;
import gameEngine.entites.gameComponents.GameComponent;
import gameEngine.entites.gameComponents.Mesh;
import gameEngine.entites.gameComponents.MoveImage;
import gameEngine.entites.gameComponents.Physics;
import gameEngine.geometry.Transform;
import gameEngine.input.Input;
import gameEngine.views.Color;
import gameEngine.views.Window;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import org.lwjgl.opengl.GL11;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_SPACE;

/*
 * What is a Scene?
 * A Scene is where all the game related stuff takes place
 * A Scene holds all the entities & game components (like transform info, etc.)
 * */

public abstract class Scene {

    public HashMap<String, Entity> entities = new HashMap<>();
    /**
     * Only the synchronized enqueueTask and processTasks touch the queue, and tasks run in the
     * order they were added.
     */
    private final Queue<Runnable> taskQueue = new LinkedList<>();
    private boolean changingScene = false;
    /**
     * Fade budget that drops by 1.5 per second of dt, so the fade lasts about 2 / 1.5 ≈ 1.33 s.
     */
    private float timeToChangeScene = 2.0f;
    /**
     * Starts white, and each channel drops by 5 per second during the fade, so 1 reaches 0 after
     * 0.2 s.
     */
    private final Color editorBackColor = new Color(1, 1,1,  0);
    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    private Camera camera;

    public Entity getEntity(String eid) {
        return this.entities.get(eid);
    }

    public void addEntity(String eid, Entity e) {
        this.entities.put(eid, e);
    }
    public void removeEntity(String eid){
        this.entities.remove(eid);
    }

    public void addNewObject() {
        enqueueTask(() -> {
            // The id is the entity count when the task runs, so with three entities the object
            // gets id "3" and the name NewEntity3; an id still in use after a removal is skipped.
            int entitiesLength = this.entities.size();
            while (this.entities.containsKey(Integer.toString(entitiesLength))) entitiesLength++;
            String newId = Integer.toString(entitiesLength);
            GameObject newGameObject = new GameObject(newId);
            addEntity(newId, newGameObject);

            newGameObject.addComponent(
                    new Mesh(newGameObject, Mesh.MeshType.SPRITE,
                            "GameEngine/resources/test.png"));

            newGameObject.setName("NewEntity" + newId);
        });
    }

    public void addComponentToGameObject(GameObject gameObject, GameComponent gameComponent){
        enqueueTask(() -> {
            gameObject.addComponent(gameComponent);
        });
    }

    public void removeComponentFromGameObject(GameObject gameObject, GameComponent gameComponent){
        enqueueTask(() -> {
            gameObject.removeComponent(gameComponent);
        });
    }

    // Method to add tasks to the queue
    private synchronized void enqueueTask(Runnable task) {
        this.taskQueue.add(task);
    }

    // Process tasks in the queue
    public synchronized void processTasks() {
        // The queue is checked again on each pass, so a task that enqueues another task has it run
        // in the same call.
        while (!this.taskQueue.isEmpty()) {
            Runnable task = this.taskQueue.poll();
            task.run();
        }
    }

    public void Instantiate(GameObject original) {
        enqueueTask(() -> {
            int entitiesLength = this.entities.size();
            while (this.entities.containsKey(Integer.toString(entitiesLength))) entitiesLength++;
            String newId = Integer.toString(entitiesLength);
            GameObject newGameObject = new GameObject(newId);
            newGameObject.setName(original.getName() + "_copy");

            // The copy gets its own Transform built from the original's, not a shared reference.
            newGameObject.transform = new Transform(original.transform);

            // Recreate each known component type on the copy
            for(GameComponent gameComponent : original.gameComponents){

                // Each component is rebuilt and bound to the new object, and only Mesh takes data
                // from the original through copy().
                if(gameComponent instanceof Mesh) newGameObject.addComponent(new Mesh((Mesh) gameComponent.copy(), newGameObject));
                if(gameComponent instanceof ColorController) newGameObject.addComponent(new ColorController());
                if(gameComponent instanceof CopyEntity) newGameObject.addComponent(new CopyEntity(newGameObject));
                if(gameComponent instanceof MoveImage) newGameObject.addComponent(new MoveImage(newGameObject));
                if(gameComponent instanceof Physics) newGameObject.addComponent(new Physics(newGameObject));
            }

            this.addEntity(newId, newGameObject);
        });
    }

    // Space starts a fade of the background; once it runs out the scene is switched
    void changeScene(int scene, float dt) {
        // The !changingScene test comes first, so Space is read only before a fade starts.
        if (!changingScene && Input.GetKeyDown(GLFW_KEY_SPACE)) {
            changingScene = true;
        }
        if (changingScene && timeToChangeScene > 0) {
            timeToChangeScene -= dt * 1.5f;
            editorBackColor.r -= dt * 5;
            editorBackColor.g -= dt * 5;
            editorBackColor.b -= dt * 5;
            GL11.glClearColor(editorBackColor.r, editorBackColor.g, editorBackColor.b, editorBackColor.a);
        } else if (changingScene) {
            Window.changeScene(scene);
        }
    }


    public abstract void update(float dt);
}
