/*
 * Runs a class named update in a separate JVM, with a temporary home whose SmartEditor/path.txt
 * names a jar holding "old" and a local HTTP server serving "new", then checks what the jar holds:
 * "new" after a full 200 response, "old" after a 404 or a response cut off midway.
 */
import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class UpdateTest {

    @Test
    public void replacesTheJar() throws Exception {
        assertEquals("new", run(200, false));
    }

    @Test
    public void keepsTheOldJarWhenTheDownloadFails() throws Exception {
        assertEquals("old", run(404, false));
        assertEquals("old", run(200, true));
    }

    // runs the launcher against a server answering status, dropping midway if drop; returns what the jar holds
    private String run(int status, boolean drop) throws Exception {
        Path home = Files.createTempDirectory("home");
        Path jar = home.resolve("app.jar");
        Files.writeString(jar, "old");
        Files.writeString(Files.createDirectory(home.resolve("SmartEditor")).resolve("path.txt"), jar.toString());
        // Port 0 lets the system pick a free port, which is read back when building the update.url
        // property.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 selects chunked encoding, so stopping the server mid-stream leaves the
            // body unterminated.
            exchange.sendResponseHeaders(status, drop ? 0 : 3);
            exchange.getResponseBody().write("new".getBytes());
            if (drop) server.stop(0); else exchange.close();
        });
        server.start();
        try {
            Process launcher = new ProcessBuilder("java",
                    "-Duser.home=" + home, "-Dupdate.url=http://127.0.0.1:" + server.getAddress().getPort() + "/SmartEditor.jar",
                    "-cp", "target/classes", "update").inheritIO().start();
            // The launcher must exit with 0 even when the download fails.
            assertEquals(0, launcher.waitFor());
        } finally {
            server.stop(0);
        }
        return Files.readString(jar);
    }

}
