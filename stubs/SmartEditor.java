// Stand-in for the SmartEditor application: it only opens a window titled SmartEditor.
import javax.swing.JFrame;

public class SmartEditor {

    public static void main(String[] args) {
        JFrame frame = new JFrame("SmartEditor");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(300, 200);
        frame.setVisible(true);
    }

}
