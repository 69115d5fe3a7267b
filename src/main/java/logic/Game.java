package logic;

import java.util.ArrayList;

import javax.swing.JTabbedPane;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import ui.MainFrame;
import ui.ScoreCard;

/**
 * Game class follows the singleton pattern. It is the container for the players
 * of the current game and keeps track of the leaderboard.
 */
public class Game implements TableModel {

    /** Fields */

    // This class is a singleton
    private static Game instance = null;

    // This class is a container for the players
    private Player[] players;

    // and for the leaderboard
    private ArrayList<Player> leaderboard;

    // Current round and whos turn
    private int round = 0;
    /**
     * The turn index selects the player, the tab and the score card alike, so all three arrays
     * must share one order.
     */
    private int turn = 0;

    // Number of games
    private int games;

    // Tabs and score cards, switched and refreshed after each turn
    private JTabbedPane tabs;
    private ScoreCard[] cards;

    // Pointer to frame for leaderboard updating
    private MainFrame frame;

    // Boolean for status of option
    private boolean bonus63;

    /** General Constructor */
    private Game() {
    }

    /** Static method to request instance (as per singleton pattern) */
    public static Game ins() {
        if (instance == null)
            instance = new Game();
        return instance;
    }

    /** Method to discard the current game data and set up a new one */
    public void newGame() {
        // Only the static instance is replaced. Callers that kept the old reference still see the
        // old data.
        instance = new Game();
    }

    /** Method returns number of players */
    public int size() {
        // This throws NullPointerException before start() has run.
        return players.length;
    }

    /** Method to get an player from a certain position */
    public Player getPlayer(int x) {
        return players[x];
    }

    /** Method to get turn */
    public int getTurn() {
        return turn;
    }

    /**
     * Method to fill the container with players (players and leaderboard
     * alike), also passes param for ending game and option choice.
     */
    public void start(String[] names, int games, boolean bonus63) {

        // Games must be set before the Player objects are built, because each Player sizes its
        // score arrays from getGames().
        this.games = games;
        this.bonus63 = bonus63;

        players = new Player[names.length];
        leaderboard = new ArrayList<Player>();
        for (int i = 0; i < players.length; i++) {
            players[i] = new Player(names[i], i);
            leaderboard.add(players[i]);
        }
    }
    
    /** Method returns the name of currently performing player */
    public String getCurrentName() {
        return players[turn].getName();
    }

    /** Method to pass the tabs object pointer */
    public void setTabs(JTabbedPane tabs) {
        this.tabs = tabs;
    }

    /** Method to pass the scorecard pointer array */
    public void setCards( ScoreCard[] cards) {
        this.cards = cards; 
    }

    /** Method to returns the games from which to end the session */
    public int getGames() {
        return games;
    }

    /** Method to return the current round counter */
    public int getRound() {
        return round;
    }

    /**
     * After the round, several in-game updates are being made and the turns/
     * rounds indicators are switched, together with the active tab. If the
     * round was the last one, ending of game is requested.
     */
    public void nextTurn() {
        // Scores are refreshed before ranking so the leaderboard reflects this turn.
        cards[turn].refreshScores();

        leaderboard = new ArrayList<Player>();
        for (int i = 0; i < size(); i++) {
            // A player is inserted after all strictly higher scores already placed, which keeps
            // the list descending. With equal scores, a later player goes ahead of earlier ones.
            leaderboard.add(rank(players[i].getScore(-1)), players[i]);
        }
        turn++;
        // Round counts completed passes through all players.
        if (turn >= this.size()) {
            turn = 0;
            round++;
        }
        frame.updateLeaderboard();
        tabs.setSelectedIndex(turn);
        // Play continues while rounds remain, with 13 rounds per game. For example, 2 games end
        // once round reaches 26.
        frame.updatePlayBoard(round < (getGames() * 13));
    }

    /** Method to pass the frame pointer */
    public void setFrame(MainFrame mainFrame) {
        frame = mainFrame;
    }

    /** Method to return option status */
    public boolean bonus63() {
        return bonus63;
    }
 
    /**
     * Method returns an array with players that have an equal (winning) score.
     */
    public String[] getWinners() {
        // This relies on the leaderboard being in descending order and throws if it is empty.
        int winningScore = (leaderboard.get(0)).getScore(-1);
        int winners = 0;
        for (int i = 0; i < leaderboard.size(); i++) {
            if (leaderboard.get(i).getScore(-1) == winningScore) {
                winners++;
            }
        }
        String[] res = new String[winners];
        // The tied players are the first entries because of the descending order.
        for (int i = 0; i < winners; i++) {
            res[i] = leaderboard.get(i).getName();
        }
        return res;
    }

/* ----------------------------- Table Model ------------------------------ */

    /**
     * Method is needed for model to manage a JTable that shows a leaderboard.
     */
    @Override
    public int getRowCount() {
        return size();
    }
    
    /**
     * Method is needed for model to manage a JTable that shows a leaderboard.
     */
    @Override
    public int getColumnCount() {
        return 3;
    }

    /**
     * Method is needed for model to manage a JTable that shows a leaderboard.
     */
    @Override
    public String getColumnName(int columnIndex) {
        if (columnIndex == 0) 
            return "#";
        if (columnIndex == 1) 
            return "Player";
        else 
            return "Score";
    }

    /**
     * Method is needed for model to manage a JTable that shows a leaderboard.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Rank and name columns are strings, and the score column is an integer.
        return (columnIndex < 2) ? String.class : Integer.class;
    }

    /**
     * Method is needed for model to manage a JTable that shows a leaderboard.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Method is needed for model to manage a JTable that shows a leaderboard.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0){ 
            // The rank shown is the 1-based row, for example row 0 shows "1.".
            return (rowIndex + 1) + ".";
        }
        else if (columnIndex == 1) {
            return leaderboard.get(rowIndex).getName();
        } else {
            return leaderboard.get(rowIndex).getScore(-1);
        }
    }

    /** Returns the leaderboard position for the given score. */
    private int rank(int score) {
        int rank = 0;
        for (int i = 0; i < leaderboard.size(); i++) {
            if (score < leaderboard.get(i).getScore(-1)) {
                rank++;
            }
        }
        return rank;
    }

    /**
     * Method is needed for model to manage a JTable that shows a leaderboard.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        return;
    }

    /**
     * Method is needed for model to manage a JTable that shows a leaderboard.
     */
    @Override
    public void addTableModelListener(TableModelListener l) {
        // Listeners are not stored, so this model never fires change events.
        return;
    }

    /**
     * Method is needed for model to manage a JTable that shows a leaderboard.
     */
    @Override
    public void removeTableModelListener(TableModelListener l) {
        return;

    }

    /** Method that returns the result text if user requests its export */
    public String resultText() {
        // Lines follow the current leaderboard order, with a date headline first.
        String res = Abc.date() + ":\n";
        for (int i = 0; i < leaderboard.size(); i++) {
            res += (i + 1) + ". " + leaderboard.get(i).getName() + " -- "
                    + leaderboard.get(i).getScore(-1) + " " + Abc.points()
                    + "\n";
        }
        return res;
    }
}
