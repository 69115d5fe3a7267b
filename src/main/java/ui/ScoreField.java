/*
 * Holds one cell of a scorecard as a button that previews and records a score when pressed.
 * ScoreCard feeds it values through update: non-negative numbers are offers, -2 asks for the
 * upper-section bonus line and -3 asks for the game total. Pressing an offered cell during the
 * current player's turn, with the dice stopped, records the value and advances the turn.
 */
package ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.border.MatteBorder;

import logic.Game;
import logic.Player;

/**
 * A field that can be clicked to enter the previously calculated
 * result into a scorecard. Located within a ScoreCard. 
 * 
 * @see ScoreCard
 * @see JButton
 */
@SuppressWarnings("serial")
public class ScoreField extends JButton implements MouseListener {

	private Player player;
	/**
	 * -1 means nothing has been offered yet; actionAllowed needs a value of at least zero.
	 */
	private int value = -1;
	private int game;
	private boolean used = false;
	private boolean upper;
	/**
	 * Shared by every field: any offer sets it and any pick clears it, so only one score can be
	 * entered per stopped roll.
	 */
	private static boolean clickable = false;
	
	
	public ScoreField(Player p, int game, boolean upper) {
		player = p;
		this.game = game;
		this.upper = upper;
		
		setBackground(Color.white);
		setBorder(new MatteBorder(0, 0, 1, 1, Color.gray));
		
		addMouseListener(this);
	}

	public int getValue() {
		
		if (used)
			return value;
		return 0;
	}

	public void update(int value) {
		
		if (value >= 0 && !used) {
			clickable = true;
			this.value = value;
		}
		
		// indicates total score
		if (value == -3) {
			used = true;
			setText("<html><b>" + player.getScore(game) + "</b></html>");
		}
		
		// indicates upper section score
		if (value == -2 && !used) {

			if (Game.ins().bonus63()) {
				int us = player.getUpperScore(game);
				if (us >= 63) {
					setForeground(Color.black);
					setText("35");
					// Marking the field used keeps later -2 updates from adding the 35 again.
					this.value = 35;
					player.addScore(35, game, true);
					used = true;
				} else {
					setForeground(Color.GRAY);
					setText(player.getUpperScore(game) + "/63");
				}
			} else {
				setText("--");
				used = true;
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {

		if (actionAllowed()) {
			setForeground(Color.black);
			used = true;
			
			clickable = false;
			player.addScore(value, game, upper);
			Game.ins().nextTurn();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {}

	@Override
	public void mouseEntered(MouseEvent e) {

		if (actionAllowed()) {
			setForeground(Color.black);
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			setText("" + value);
		}
	}

	/**
	 * Returns true if the user is allowed to interact with the scorecard
	 * @return a boolean
	 * @see MouseListener
	 */
	private boolean actionAllowed() {
		
		return (player.getPosition() == Game.ins().getTurn()
				&& !PlayBoard.isRolling() && clickable && !used && value >= 0);
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
		
		// Hides the preview of an unused offer; recorded values stay visible.
		if (!used && value >= 0)
			setText(null);
		setCursor(null);
	}
}
