/*
 * Base for components: subclasses must supply copy, may override the empty init and update hooks,
 * and carry a game-scene flag.
 */
package gameEngine.entites.gameComponents;

public abstract class GameComponent {
    protected boolean isGameSceneComponent;

    public abstract GameComponent copy();

    public boolean isGameSceneComponent() {
        return isGameSceneComponent;
    }

    public void setGameSceneComponent(boolean gameSceneComponent) {
        isGameSceneComponent = gameSceneComponent;
    }

    public void init() {
    }

    public void update() {
    }


}
