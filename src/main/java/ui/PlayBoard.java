/*
 * Shows the dice area below the scorecards in one of two modes. During play it holds five dice, a
 * roll/stop button, the sum of the last stopped hand and a roll counter. After the game it shows
 * the winners and a button that exports the results. Each roll takes two presses of the same
 * button, one to start and one to stop, and only the stop press copies die values into the hand
 * and sends them to the scorecard of the player whose turn it is. Score fields read the static
 * rolling flag so that no score can be entered while the dice spin.
 */
package ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import logic.Abc;
import logic.Dice;
import logic.Game;

/**
 * The game's playboard, comprising 5 {@code Dice} objects, two
 * JButtons ("roll" and "save result") and a few information labels.
 * Gets refreshed via MainFrame.
 * 
 * @see MainFrame
 * 
 */
@SuppressWarnings("serial")
public class PlayBoard extends JPanel implements ActionListener {

	
	private Dice[] dice;
	private ScoreCard[] cards;
	private JButton roll;
	private JButton save;
	
	private JLabel status;
	private JLabel counter;
	private JLabel sum;
	
	/**
	 * Static, so it is shared by every board instance and can be read through isRolling without a
	 * reference to the current board.
	 */
	private static boolean rolling = false;
	/**
	 * Rolls started on this board, shown as count/3.
	 */
	private int count = 0;
	/**
	 * Holds the last stopped values; while the dice spin it still has the previous stop, so the
	 * sum label shows that older total.
	 */
	private int[] hand = new int[5];
	
	
	// general game layout
	public PlayBoard(ScoreCard[] cards) {
		
		this.cards = cards;
		
		setBorder(new LineBorder(Color.black, 1));
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 5;
		gbc.fill = GridBagConstraints.BOTH;
		
		status = new JLabel("<html><b>" + Game.ins().getCurrentName() +
				"</b>, " + Abc.yourTurn() + "</html>", SwingConstants.CENTER);
		status.setBorder(new EmptyBorder(2, 0, 4, 0));
		add(status, gbc);
		
		gbc.gridy++;
		gbc.gridwidth = 1;
		dice = new Dice[5];
		
		for (int i = 0; i < 5; i++) {
			gbc.gridx = i;
			dice[i] = new Dice();
			add(dice[i], gbc);
		}
		
		gbc.gridx = 0;
		gbc.gridy++;
		
		sum = new JLabel("" + 0, SwingConstants.CENTER);
		add(sum, gbc);
		
		gbc.gridx++;
		gbc.gridwidth = 3;
		
		roll = new JButton(Abc.roll());
		roll.addActionListener(this);
		add(roll, gbc);
		
		gbc.gridx = 4;
		gbc.gridwidth = 1;
		
		counter = new JLabel(count + "/3", SwingConstants.CENTER);
		add(counter, gbc);
	}
	
	// objective achieved
	public PlayBoard() {
		
		setBorder(new LineBorder(Color.black, 1));
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		
		JLabel wl = new JLabel(winMsg(), SwingConstants.CENTER);
		add(wl, gbc);
		
		gbc.gridy++;
		save = new JButton(Abc.save());
		save.setFocusable(false);
		save.addActionListener(this);
		
		add(save, gbc);
	}

	private String winMsg() {
		
		String str = "<html><h4>" + Abc.gameOver() + "</h4><h2>" + Abc.grats() + ", ";
		
		for(String name : Game.ins().getWinners()) {
			str += name + " & ";
		}
		// Drops the trailing " & " left by the loop, so winners A and B give "A & B".
		str = str.substring(0, str.length()-3);
		str += "!</h2><h4>" + Abc.youWon() + "</h4></html>";
		
		return str;
	}
	
	public static boolean isRolling() {return rolling;}
	

	@Override
	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource() == roll) {
			
			// pressing roll button
			if (rolling) {
				roll.setText(Abc.roll());
				rolling = false;
				
				// The third roll has just stopped, so no further roll is offered.
				if (count == 3) {
					roll.setEnabled(false);
					roll.setText(Abc.noRolls());
				}
			} else {
				roll.setText(Abc.stop());
				count++;
				counter.setText(count + "/3");
				rolling = true;
			}
			
			// update dice 
			for (int i = 0; i < dice.length; i++) {
				dice[i].update();
				if (!rolling) {
					hand[i] = dice[i].getValue();
				}
			}
			sum.setText("" + handSum());
			
			// updating scorecard
			if (!rolling) {
				// Only a stopped hand goes to a scorecard, and the card is chosen by the current
				// turn index.
				cards[Game.ins().getTurn()].update(hand);
			}
		}
		
		// game's over, saving results
		if (e.getSource() == save) {
			JFileChooser dia = new JFileChooser();
			dia.setFileFilter(new FileNameExtensionFilter("TEXT FILES", "txt", "text"));
			if (dia.showSaveDialog(this) ==  JFileChooser.APPROVE_OPTION) {
				File file = dia.getSelectedFile();
				try {
					FileOutputStream fos = new FileOutputStream(file);
					// Uses the platform default charset for the exported text.
					byte[] b = Game.ins().resultText().getBytes();
					fos.write(b);
					fos.close();
					JOptionPane.showMessageDialog(this, Abc.export());
				} catch (IOException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(this, e1.getMessage(), Abc.save(), JOptionPane.ERROR_MESSAGE);
				}
				
				// Ends handling once the dialog was confirmed; a cancelled dialog falls through
				// with nothing written.
				return;
			}
			
		}
		
	}
	

	private int handSum() {
		int res = 0;
		for (int i : hand) {
			res += i;
		}
		return res;
	}
}
