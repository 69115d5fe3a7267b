package ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;

import logic.Abc;
import logic.Game;

/**
 * A JFrame comprising all the game elements, including PlayBoard,
 * ScoreCards & Leaderboard as well as a round counter. 
 * MainFrame is the main frame for the game.
 * 
 * @see MenuFrame
 * @see JFrame
 *
 */
@SuppressWarnings("serial")
public class MainFrame extends JFrame implements WindowListener {

	// general UI elements
	private PlayBoard pb;
	private ScoreCard[] cards;
	private JTable leaderboard;
	private JLabel progress;

	/**
	 * Builds the game window from state already held by Game.ins(), so Game.ins().start must have
	 * run first. np only sets where the window appears.
	 */
	public MainFrame(NamePicker np) {
		
		setTitle("Javatzee!");
		setLayout(new BorderLayout());
		setResizable(false);
		
		
		// first part of frame, containing tabbed Scorecards
		JTabbedPane tabs = new JTabbedPane();
		// One card per player, in player order, so cards[i] and tab i both belong to getPlayer(i).
		// PlayBoard picks a card by the current turn index.
		cards = new ScoreCard[Game.ins().size()];
		for (int i = 0; i < Game.ins().size(); i++) {
			cards[i] = new ScoreCard(Game.ins().getPlayer(i));
			tabs.addTab(Game.ins().getPlayer(i).getName(), cards[i]);
		}
		Game.ins().setTabs(tabs);
		Game.ins().setCards(cards);
		Game.ins().setFrame(this);
		add(tabs, BorderLayout.CENTER);
		
		// second part of frame, containing the PlayBoard
		pb = new PlayBoard(cards);
		add(pb, BorderLayout.SOUTH);
		
		// third part of frame
		JPanel side = new JPanel(new BorderLayout(30, 30));
		
		// The game object is passed as the table model, so the leaderboard rows come straight from
		// Game.ins().
		leaderboard = new JTable(Game.ins());
		leaderboard.setRowHeight(40);
		leaderboard.setBackground(null);
		leaderboard.setShowVerticalLines(false);
		leaderboard.setShowHorizontalLines(true);
		JPanel flow = new JPanel(new FlowLayout(FlowLayout.CENTER, 30, 0));
		flow.add(leaderboard);
		
		side.add(flow, BorderLayout.CENTER);
		
		// Thirteen rounds per game, e.g. 3 games show "1/39" at the start.
		progress = new JLabel("<html>" + Abc.round() + ":" +
				"<h3>1/" + Game.ins().getGames()*13 + "</h3></html>", SwingConstants.CENTER);
		side.add(progress, BorderLayout.SOUTH);
		
		JLabel lb = new JLabel("<html>" +
				"<h2>" + Abc.leaderboard() + "</h2></html>", SwingConstants.CENTER);
		side.add(lb, BorderLayout.NORTH);
		
		side.setBorder(new MatteBorder(0, 1, 0, 0, Color.black));

		
		add(side, BorderLayout.EAST);

		
		// pack everything, make the Frame pretty
		pack();
		setLocationRelativeTo(np);
		
		// return to the menu when the window is closed
		addWindowListener(this);
		
		setVisible(true);
	}
	
	/**
	 * Swaps the bottom panel: a fresh PlayBoard for the next turn while alive, otherwise the
	 * end-of-game board with the winners and the save button.
	 */
	public void updatePlayBoard(boolean alive) {
		remove(pb);
		pb = alive ? new PlayBoard(cards) : new PlayBoard();
		add(pb, BorderLayout.SOUTH);
	}
	
	/**
	 * Updates the Leaderboard
	 */
	public void updateLeaderboard() {
		leaderboard.repaint();
		// Shows the next round, counting from 1. Once getRound() reaches games*13 the text stays
		// as it is, so 2 games stop at "26/26".
		if (Game.ins().getRound() < Game.ins().getGames()*13) {
			progress.setText("<html>" + Abc.round() + ":" +
					"<h3>" + (Game.ins().getRound()+1) + "/" + Game.ins().getGames()*13 + "</h3></html>");
		}
	}

	@Override
	public void windowOpened(WindowEvent e) {}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing resets the game and reopens the menu instead of exiting.
		Game.ins().newGame();
		new MenuFrame();
	}

	@Override
	public void windowClosed(WindowEvent e) {}

	@Override
	public void windowIconified(WindowEvent e) {}

	@Override
	public void windowDeiconified(WindowEvent e) {}

	@Override
	public void windowActivated(WindowEvent e) {}

	@Override
	public void windowDeactivated(WindowEvent e) {}
}
