/*
 * Starts the game: gets the Window and runs it with its editor.
 */
import gameEngine.views.Window;

// Main Class (Entry point for the game)
public class Main {
    public static void main(String[] args) {
        Window window = Window.get();
        window.runWithEditor();
    }
}
