import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;
import java.util.Scanner;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class update {

    public static String path = System.getProperty("user.home") + File.separator + "SmartEditor" + File.separator + "path.txt";

    public static void main(String[] args) throws IOException {

        Random rand = new Random();

        // create a new JFrame to show the progress dialog
        JFrame frame = new JFrame("SmartEditor Launcher");
        JProgressBar pg = new JProgressBar(0, 100);
        JLabel lab = new JLabel("Progress");
        JPanel pane = new JPanel();
        pane.add(lab);
        pane.add(pg);
        frame.add(pane);
        frame.setSize(220, 50);
        frame.setVisible(true);

        // the first line of the path file holds the location of the application jar
        Scanner appPath = new Scanner(new File(path));
        // An empty path file throws NoSuchElementException here, and a missing one throws before
        // the try, so neither case reaches the catch below.
        String pathToApp = appPath.nextLine();

        try {

            pg.setValue(rand.nextInt(20));

            // get a new remote jar file
            InputStream inputStream = new URL(
                    System.getProperty("update.url", "https://downloads.example/SmartEditor.jar")).openStream();
            // Progress values are random, not measured; the bar clamps negative results to 0.
            pg.setValue(rand.nextInt(80) - 20);
            // The whole download is held in memory, then replaces the file at pathToApp.
            Files.write(Paths.get(pathToApp), inputStream.readAllBytes());
            Thread.sleep(200);
            pg.setValue(rand.nextInt(90) - 5);

			// start the new jar
			ProcessBuilder pb = new ProcessBuilder("java", "-jar", pathToApp);
			pb.start();

			pg.setValue(100);
            Thread.sleep(200);

        } catch (IOException | InterruptedException ex) {

            // if failed, show the stack trace
            ex.printStackTrace();
        }
        // Needed to end the program because the visible frame keeps it running; the started jar
        // keeps running after this exit.
        System.exit(0);
    }

}
