/*
 * An entity that holds an ordered list of components, with at most one component of each exact
 * class. Adding a component marks it as a game-scene component when the window's current scene is
 * a GameScene. initComponents and updateComponents call each component in insertion order. In an
 * editor scene only Mesh components are updated and all others are skipped.
 */
package gameEngine.entites;

import gameEngine.entites.gameComponents.GameComponent;
import gameEngine.entites.gameComponents.Mesh;
import gameEngine.scenes.GameScene;
import gameEngine.views.Window;

import java.util.ArrayList;
import java.util.List;

public class GameObject extends Entity {
    Window window = Window.get();

    public final List<GameComponent> gameComponents = new ArrayList<>();

    public GameObject(String id) {
        super(id);
    }

    public void addComponent(GameComponent component) {
        for (GameComponent c : gameComponents) {
            // Duplicates are judged by exact runtime class, so an instance of a subclass of an
            // existing component's class is still accepted.
            if (c.getClass().equals(component.getClass())) {
                System.out.println("Component already exists: " + component.getClass().getSimpleName());
                return;
            }
        }
        gameComponents.add(component);
        // The flag reflects the scene active when the component is added, not any scene the object
        // is used in later.
        if (window.getScene() instanceof GameScene) component.setGameSceneComponent(true);
        System.out.println("Component added: " + component.getClass().getSimpleName());

    }

    public void removeComponent(GameComponent component) {
        // Removal matches with equals, which is identity unless the component class overrides it.
        boolean removed = gameComponents.remove(component);
        if (removed) {
            System.out.println("Component removed: " + component.getClass().getSimpleName());
        } else {
            System.out.println("Component not found: " + component.getClass().getSimpleName());
        }
    }

    public void initComponents() {
        for (GameComponent component : gameComponents) {
            component.init();
        }
    }

    public void updateComponents(boolean isEditorScene) {
        for (GameComponent component : gameComponents) {
            if (isEditorScene) {
                if (component instanceof Mesh) component.update();
            } else {
                component.update();
            }
        }
    }

}
