package ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import logic.Abc;

/**
 * A JFrame that allows the user to start a new game.
 * The user can decide the amount of participating players 
 * and games, as well as enable or disable the 63-score bonus.
 * 
 * @see MenuScreen
 * @see JFrame
 */
@SuppressWarnings("serial")
public class MenuFrame extends JFrame {
	
	/**
	 * The program starts at the menu.
	 */
	public static void main(String[] args) {
		new MenuFrame();
	}

	public MenuFrame() {
		// Closing the menu ends the program, while closing the game window brings the menu back.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setTitle(Abc.winTitle());
		setLayout(new BorderLayout());
		setBackground(Color.black);
		
		// label for logo
		JLabel j = new JLabel();
		

		
		j.setPreferredSize(new Dimension(300, 300));
		j.setBackground(Color.white);
		j.setHorizontalAlignment(SwingConstants.CENTER);
		j.setVerticalAlignment(SwingConstants.CENTER);
		// Loaded from the classpath, so the image must be packaged under /images.
		URL file = getClass().getResource("/images/Javatzee.png");
    Image image = Toolkit.getDefaultToolkit().getImage(file);
    j.setIcon(new ImageIcon(image));

		add(j, BorderLayout.CENTER);
		
		

		// fewer / more players?
		add(new MenuScreen(this), BorderLayout.SOUTH);
		
		

		setResizable(false);
		pack();
		// Passing null centres the window on the screen.
		setLocationRelativeTo(null);
		setVisible(true);
	}
}
