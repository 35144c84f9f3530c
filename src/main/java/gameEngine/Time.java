/*
 * Tracks elapsed game time in seconds and the gap between update calls.
 */
package gameEngine;

public class Time {
    public static long timeStarted = System.nanoTime();
    private static long lastFrameTime = System.nanoTime();
    public static float deltaTime = 0.0f;

    public static float getTime() {
        return (float) ((System.nanoTime() - timeStarted) * 1E-9);
    }

    public static void update() {
        long currentTime = System.nanoTime();
        // For example, 16,666,667 ns times 1E-9 gives about 0.0167 seconds.
        deltaTime = (float) ((currentTime - lastFrameTime) * 1E-9);
        lastFrameTime = currentTime;
    }

    public static void reset() {
        timeStarted = System.nanoTime();
        lastFrameTime = timeStarted;
        deltaTime = 0.0f;
    }
}
