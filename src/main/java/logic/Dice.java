package logic;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import ui.PlayBoard;

/**
 * A Dice is a button that is showing a six-sided die. Clicking it marks it in
 * red.
 */
public class Dice extends JButton implements ActionListener {

    /* Variables */

    private int value; // value shown on the die

    /**
     * A held die keeps its value and icon through update() until it is clicked again.
     */
    private boolean held = false; // boolean if dice is held from re-rolling

    /**
     * Index 0 is the image shown while rolling, and indices 1–6 are the faces, so a value can be
     * used directly as an index.
     */
    private ImageIcon[] pip; // array of pips

    private Border highlight = new MatteBorder(0, 0, 4, 0, Color.red); // visual
                                                                         // response
                                                                         // to
                                                                         // user
                                                                         // action

    private Border normal = new EmptyBorder(0, 0, 4, 0); // ... and the return
                                                           // to default visual
                                                           // layout.


    /** Constructor of the dice. */
    public Dice() {
        pip = new ImageIcon[7];
        for (int i = 0; i < 7; i++) {
            URL file = this.getClass().getResource(
                    "/images/pip" + i + ".gif");
            Image img = Toolkit.getDefaultToolkit().getImage(file);
            pip[i] = new ImageIcon(img);
        }
        setBorder(normal);
        setBackground(Color.green);
        setFocusable(false);
        setFocusPainted(false);
        setContentAreaFilled(false);
        setIcon(pip[1]);
        this.addActionListener(this);
        // The die stays unclickable until the first update() outside rolling enables it.
        this.setEnabled(false);

    }

    /** Click reponse is to hold or release dice. */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Clicks are ignored while the rolling image is shown.
        if (this.getIcon() != pip[0]) {
            held = !held;
            if (held) {
                setBorder(highlight);
            } else {
                setBorder(normal);
            }
        }
    }


    /** Method getValue() returns the rolled value. */
    public int getValue() {
        return value;
    }

    /** Method update() re-generates dice value and image if it is not held. */
    public void update() {
        // While rolling, only unheld dice show the rolling image. Otherwise unheld dice get a new
        // value.
        if (PlayBoard.isRolling()) {
            setEnabled(false);
            if (!held) {
                this.setIcon(pip[0]);
            }
        } else {
            setEnabled(true);
            if (!held) {
                Random rnd = new Random();
                // This yields 1 to 6 inclusive, matching pip indices 1–6.
                value = 1 + rnd.nextInt(6);
                this.setIcon(pip[value]);
            }
        }

    }

}
