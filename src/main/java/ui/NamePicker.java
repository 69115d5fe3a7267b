package ui;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import logic.Abc;
import logic.Game;

/**
 * A JDialog that prompts the user for player names, depending on
 * how many players the user has decided for a game (via MenuScreen).
 * After pressing okay, this frame will fire up a Game object in the 
 * background and create a MainFrame.
 * 
 * @see MenuFrame
 * @see Game
 * @see JDialog
 */
@SuppressWarnings("serial")
public class NamePicker extends JDialog implements ActionListener {
	
	private int players;
	private int games;
	private boolean bonus63;
	private MenuFrame f;
	private JTextField[] names;
	private JButton ok;

	/**
	 * Asks for one name per player. mf is the menu frame, which is disposed once the game starts.
	 */
	public NamePicker(int players, int games, boolean bonus63, MenuFrame mf) {
		f = mf;
		this.players = players;
		this.games = games;
		this.bonus63 = bonus63;

		// Modal, so the menu is blocked and the constructor waits at setVisible until the dialog
		// closes.
		setModal(true);
		names = new JTextField[this.players]; // has a length of amount of selected players
		
		// 
		// building frame
		//
		
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		
		for (int i = 0; i < this.players; i++) {
			gbc.gridx = 0;
			gbc.gridy = i;
			panel.add(new JLabel(Abc.player() + " " + (i+1) + ":   "), gbc);
				
			gbc.gridx++;
			names[i] = new JTextField(10);
			panel.add(names[i], gbc);
		}
		
		gbc.gridx = 0;
		// gridy still points at the last player's row, so the button goes one row below it.
		gbc.gridy++;
		gbc.gridwidth = 2;
		JPanel p = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		ok = new JButton("START");
		ok.addActionListener(this);
		p.add(ok);
		panel.add(p, gbc);
		
		panel.setBorder(new EmptyBorder(5, 10, 0, 10));
		
		
		add(panel);
		pack();
		setTitle(Abc.enterNames());
		setResizable(false);
		setLocationRelativeTo(f);
		setVisible(true);
	}

	//
	// Button Listener
	//
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource() == ok) {
			
			String[] str = new String[names.length];
			for (int i = 0; i < str.length; i++) {
				String name = null;
				
				// An empty field gets Abc.player() plus the 1-based number. Longer names are cut
				// to 20 characters before '<' and '>' are removed, so the result can be shorter
				// than 20. Whitespace-only names are kept as typed.
				if (names[i].getText().length() == 0)
					name = Abc.player() + " " + (i+1);
				else if (names[i].getText().length() > 20)
					name = names[i].getText().substring(0, 20);
				else
					name = names[i].getText();
				
				// filter names for HTML code, otherwise scorecard will be impacted!
				name = name.replaceAll("[<>]", "");
				str[i] = name;
			}
			// The game must be started before MainFrame is built, because MainFrame reads the
			// players and games from Game.ins(). The menu is disposed only after the new frame
			// exists.
			Game.ins().start(str, games, bonus63);
			new MainFrame(this);
			f.dispose();
			dispose();
		}
	}
}
