package ui;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import logic.Abc;

/**
 * A JPanel that gives the user the opportunity to chose the amount of
 * participating players and the amount of games to be played, as well
 * as enable/disable the 63-score bonus.
 * If confirmed, it will prompt a NamePicker frame where the user can
 * enter the names of the players.
 * This Panel appears after firing up the game and can be re-reached
 * after ending/aborting a game.
 * It is displayed at the bottom of the MenuFrame.
 * 
 * @see NamePicker
 * @see MenuFrame
 * @see JPanel
 */
@SuppressWarnings("serial")
public class MenuScreen extends JPanel implements ActionListener {
	
	private MenuFrame f;
	private JComboBox<String> playerselect;
	private JComboBox<String> gameselect;
	private JCheckBox bonus63;
	private JButton b;

	public MenuScreen(MenuFrame m) {
		f = m;
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		
		setBackground(Color.white);
		
		gbc.gridwidth = 2;
		JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, 3, 3));
		// Entry 0 means two players because actionPerformed adds 2 to the index, so the list must
		// stay in order from 2 to 8. Eight players match the eight card colours in ScoreCard.
		String[] playerOptions = {"2 " + Abc.players(), "3 " + Abc.players(), "4 " + Abc.players(),
				"5 " + Abc.players(), "6 " + Abc.players(), "7 " + Abc.players(), "8 " + Abc.players()};
		playerselect = new JComboBox<String>(playerOptions);
		p.add(playerselect);
		
		// Entry 0 means one game because actionPerformed adds 1 to the index. Only this first
		// entry passes false to Abc.games.
		String[] gameOptions = {"1 " + Abc.games(false), "2 " + Abc.games(true),
				"3 " + Abc.games(true), "4 " + Abc.games(true),
				"5 " + Abc.games(true), "6 " + Abc.games(true)}; 
		gameselect = new JComboBox<String>(gameOptions);
		p.add(gameselect);
		p.setBackground(null);
		add(p, gbc);
		
		gbc.gridy++;
		gbc.gridwidth = 2;
		p = new JPanel(new FlowLayout(FlowLayout.CENTER, 3, 3));
		// The bonus starts out enabled.
		bonus63 = new JCheckBox(Abc.enable63(), true);
		bonus63.setToolTipText(Abc.enable63TT());
		bonus63.setBackground(null);
		p.add(bonus63);
		
		p.setBackground(null);
		add(p, gbc);
		
		gbc.gridy++;
		
		b = new JButton(Abc.newGame());
		b.setFocusable(false);
		b.addActionListener(this);
		
    URL file = getClass().getResource("/images/play.png");
    Image image = Toolkit.getDefaultToolkit().getImage(file);
    b.setIcon(new ImageIcon(image));
		b.setIconTextGap(5);
		p = new JPanel(new FlowLayout(FlowLayout.CENTER, 3, 5));
		p.setBackground(null);
		p.add(b);
		
		add(p, gbc);		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Turns the indices back into counts, e.g. player index 3 gives 5 players and game index 3
		// gives 4 games. NamePicker is modal, so this call returns only after its dialog closes.
		if (e.getSource() == b) {	
			new NamePicker(playerselect.getSelectedIndex()+2,
					gameselect.getSelectedIndex()+1,
					bonus63.isSelected(), f);
		}
	}
}
