package ui;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import logic.Abc;
import logic.Game;
import logic.Player;

/**
 * The game's scorecard: one scorecard per participating player
 * will be created during a game. Comprising a column of ScoreFields per game,
 * the card scales dynamically with an increasing amount of specified games.
 * ScoreCard's are refreshed through the PlayBoard. 
 * 
 * @see ScoreField
 * @see MainFrame
 * @see PlayBoard
 * 
 */
@SuppressWarnings("serial")
public class ScoreCard extends JPanel {
	
	//
	// FIELDS
	//
	
	private Player player;
	/**
	 * Indexed as fields[game][row]. Rows follow the order of Abc.labels().
	 */
	ScoreField[][] fields;
	
	/**
	 * One colour per player position, covering positions 0 to 7.
	 */
	private static final Color[] colors = {
		new Color(247, 215, 148),
		new Color(243, 166, 131),
		new Color(187, 236, 236),
		new Color(200, 214, 229),
		new Color(255, 187, 243),
		new Color(255, 234, 167),
		new Color(150, 242, 190),
		new Color(187, 255, 126)
	};

	//
	// CONSTRUCTOR
	//

	
	public ScoreCard(Player player) {
		this.player = player;
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
	
		// background color of scorecard == player color
		Color color = colors[player.getPosition()];
		setBackground(color);
		
		// game IDs
		gbc.gridx = 0;
		// Column 0 holds the name header and columns 1 to games hold the game headers, so the loop
		// runs games+1 times.
		for (int i = 0; i <= Game.ins().getGames(); i++) {
			gbc.gridx = i;
			JPanel p = new JPanel();
			p.setBackground(null);
			p.setBorder(new LineBorder(Color.black));
			
			JLabel l = (i != 0)? new JLabel(Abc.game() + " #" + i, SwingConstants.CENTER)
					: new JLabel("<html><h1>" + player.getName() + "</h1></html>");
					
			l.setBorder(new EmptyBorder(2, 4, 2, 4));
			p.add(l);
			add(p, gbc);
		}
		
		// left bar with field labels; the number fields
		// additionally get a picture of the corresponding pips
		gbc.gridx = 0;
		for (int i = 0; i < Abc.labels().length; i++) {
			gbc.gridy = i+1;
			JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
			p.setBackground(null);
			p.setBorder(new LineBorder(Color.black));
			
			JLabel l = new JLabel(Abc.labels()[i], SwingConstants.LEFT);
			// The first six rows are the number rows, each shown with its pip image pip1 to pip6.
			if (i < 6) {
				ImageIcon ii = new ImageIcon(Toolkit.getDefaultToolkit()
						.getImage(getClass().getResource
								("/images/small/pip" + (i+1) + ".gif")));
				l.setIcon(ii);
			}
			
			l.setToolTipText(Abc.tooltips()[i]);// important tooltips
			l.setBorder(new EmptyBorder(2, 4, 2, 4));
			p.add(l);
			add(p, gbc);
		}
		
		// filling the rest of the table with ScoreFields
		fields = new ScoreField[Game.ins().getGames()][Abc.labels().length];
		for (int i = 0; i < Game.ins().getGames(); i++) {
			gbc.gridx = i+1;
			for (int j = 0; j < Abc.labels().length; j++) {
				gbc.gridy = j+1;
				ScoreField x = new ScoreField(player, i, (j < 6));
				fields[i][j] = x;
				x.setFocusable(false);
				add(x, gbc);
			}
		}
		
	}
	
	/**
	 * Updates the ScoreFields of all games with the
	 * possible scores of the given hand.
	 * 
	 * @param hand the {@code Dice}' hand, the hand with 5 dices
	 */
	public void update(int[] hand) {
		
		// retrieving possible points for current hand
		int[] possibleScores = analysePossibleScores(hand);
		
		// Every game column gets the same 17 offers, so Abc.labels() needs at least 17 entries.
		// Fields already used ignore the offer.
		for (int i = 0; i < Game.ins().getGames(); i++) {
			for (int j = 0; j < possibleScores.length; j++) {
				fields[i][j].update(possibleScores[j]);
			}
		}
		
	}
	
	/**
	 * Updates the upper and lower grandscore fields
	 */
	public void refreshScores() {
		
		for (int i = 0; i < Game.ins().getGames(); i++) {
			// The codes -2 and -3 ask rows 6 and 16 to recompute the bonus and the total.
			fields[i][6].update(-2);
			fields[i][16].update(-3);
		}
	}
	
	/**
	 * Applies Yahtzee game rules to a given hand and 
	 * retrieves all possible scores on a scorecard.
	 * 
	 * @return an appropriate {@code int[]} map 
	 */
	private int[] analysePossibleScores(int[] v) {
		
		// One entry per row: 0 to 5 numbers, 6 bonus, 7 and 15 blank, 8 and 9 three and four of a
		// kind, 10 full house, 11 and 12 straights, 13 five alike, 14 chance, 16 total.
		int[] res = new int[17];
		
		int sum = 0;
		for (int x : v)
			sum += x;
		
		// numbers 1 to 6
		for (int i = 0; i < 6; i++) {
			
			int x = 0;
			for (int j : v) {
				// e.g. the hand 3,3,5,3,1 scores 9 in row 2.
				x += (j == i+1)? i+1 : 0;
			}
			res[i] = x;
		}

		// 3- & 4 of a kind
			boolean three = false, four = false, five = false;
			for (int i = 1; i <= 6; i++) {
				
				int cnt = 0;
				for (int j : v) {
					if (j == i)
						cnt++;
				}
				
				if (cnt >= 3)
					three = true;
				if (cnt >= 4)
					four = true;
				if (cnt == 5)
					five = true;
			}
			// Both rows score the sum of all dice. Five equal dice also count as three and four of
			// a kind.
			res[8] = (three)? sum : 0;
			res[9] = (four)? sum : 0;
			res[13] = (five)? 50 : 0;
			
		// full house
		boolean isFH = false;
		outerloop:
		for (int i = 1; i <= 6; i++) {
			
			int cnt = 0;
			for (int j2 : v) {
				if (j2 == i)
					cnt++;
			}
			
			// Needs exactly three of one value and two of another. Five equal dice give a count of
			// 5, so they never make a full house.
			if (cnt == 3) {
				for (int j = 1; j <= 6; j++) {
					
					cnt = 0;
					for (int x : v) {
						if (x == j && x != i) {
							cnt++;
						}
					}
					if (cnt == 2) {
						isFH = true;
						break outerloop;
					}
				}
			}
		}
		
		res[10] = (isFH)? 25 : 0;
		
		// straights: longest run of consecutive values, duplicates don't break a run
		int[] vclone = v.clone();
		Arrays.sort(vclone);
		int consec = 1;
		int run = 1;
		
		// Duplicates keep a run going, e.g. 1,2,2,3,4 gives a run of 4 and scores 30. A run of 5
		// needs five distinct consecutive values.
		for (int i = 1; i < vclone.length; i++) {
			if (vclone[i] == vclone[i-1] + 1)
				run++;
			else if (vclone[i] != vclone[i-1])
				run = 1;
			consec = Math.max(consec, run);
		}
		
		res[11] = (consec >= 4)? 30 : 0;
		res[12] = (consec == 5)? 40 : 0;
		
		// chance
		res[14] = sum;
		
		// empty 
		res[7] = -1;
		res[15] = -1;
		
		// upper & grand
		res[6] = -2;
		res[16] = -3;
		
		return res;
	}
}
