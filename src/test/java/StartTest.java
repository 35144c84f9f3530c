/*
 * Job 1: Main opens the GL window and the editor on the editor scene, and the loop keeps running.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class StartTest {
    @Test
    void mainStartsInTheEditorScene() throws Exception {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        // Runs Main in a separate JVM with the test's own classpath, merging stderr into stdout so
        // one reader sees all output.
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "Main")
                .redirectErrorStream(true).start();
        try {
            BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // If the output ends before the line appears, line is null and assertEquals fails; a
            // hang is cut off after 60 seconds.
            assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
                String line;
                while ((line = output.readLine()) != null && !line.equals("Active Editor scene")) {
                }
                assertEquals("Active Editor scene", line);
            });
            // A second later the process must still be alive, showing the loop did not exit.
            Thread.sleep(1000);
            assertTrue(process.isAlive());
        } finally {
            process.destroy();
        }
    }
}
