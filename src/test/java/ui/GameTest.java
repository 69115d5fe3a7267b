/*
 * Drives the game's Swing windows from JUnit, then checks the scoring and ranking rules. The tests
 * cover starting the menu, naming players, rolling and holding dice, entering a score, the bonus,
 * the final ranking and export, closing back to the menu, and the German texts. Windows are found
 * by walking component trees (find) and polling all open windows (await). A click that opens a
 * dialog runs on a side thread so the test thread can fill the dialog. Rolls are random, so pick
 * and offers roll once and then force a fixed hand onto a score card.
 */
package ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import logic.Abc;
import logic.Dice;
import logic.Game;

/** Each job of the game through its windows, then the scoring and ranking rules. */
public class GameTest {

    /**
     * Gives each test a fresh directory for export files, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Main window of the current game, set by newGame or by a test; board, cards and roundLabel
     * read it.
     */
    private MainFrame frame;

    @After
    public void tearDown() {
        // Disposes every window, including menus and leftover dialogs, so that await in a later
        // test cannot return a stale one.
        for (Window w : Window.getWindows())
            w.dispose();
        // Game.ins() is shared by all tests, so its state is reset here as well.
        Game.ins().newGame();
    }

    @Test
    public void startOpensMenu() throws Exception {
        MenuFrame.main(new String[0]);
        MenuFrame menu = await(MenuFrame.class);
        assertEquals(Abc.winTitle(), menu.getTitle());
        List<JComboBox> boxes = find(menu, JComboBox.class);
        // Seven player counts from 2 to 8, and six game counts from 1 to 6; the first and last
        // game entries pass a different flag to Abc.games.
        assertEquals(7, boxes.get(0).getItemCount());
        assertEquals("2 " + Abc.players(), boxes.get(0).getItemAt(0));
        assertEquals("8 " + Abc.players(), boxes.get(0).getItemAt(6));
        assertEquals(6, boxes.get(1).getItemCount());
        assertEquals("1 " + Abc.games(false), boxes.get(1).getItemAt(0));
        assertEquals("6 " + Abc.games(true), boxes.get(1).getItemAt(5));
        assertTrue(find(menu, JCheckBox.class).get(0).isSelected());
    }

    @Test
    public void newGameAsksNamesAndOpensGameWindow() throws Exception {
        MenuFrame menu = new MenuFrame();
        find(menu, JComboBox.class).get(0).setSelectedIndex(1);
        find(menu, JComboBox.class).get(1).setSelectedIndex(1);
        // The click runs on its own thread so the test thread stays free to find and fill the name
        // picker it opens; join then waits up to five seconds.
        Thread t = new Thread(button(menu, Abc.newGame())::doClick);
        t.start();
        NamePicker picker = await(NamePicker.class);
        List<JTextField> fields = find(picker, JTextField.class);
        // Expected names: angle brackets are dropped ("<b>Ann</b>" becomes "bAnn/b"), the empty
        // second field falls back to the default player name, and the third is cut to 16 letters.
        fields.get(0).setText("<b>Ann</b>");
        fields.get(2).setText("<<<<abcdefghijklmnopqrstuvwxyz");
        button(picker, "START").doClick();
        t.join(5000);

        frame = await(MainFrame.class);
        JTabbedPane tabs = find(frame, JTabbedPane.class).get(0);
        // Index 1 of the first box means three players, so there are three tabs.
        assertEquals(3, tabs.getTabCount());
        assertEquals("bAnn/b", Game.ins().getPlayer(0).getName());
        assertEquals(Abc.player() + " 2", Game.ins().getPlayer(1).getName());
        assertEquals("abcdefghijklmnop", Game.ins().getPlayer(2).getName());
        // Index 1 of the second box means two games; 13 scoring rows times 2 games gives 26
        // rounds.
        assertTrue(roundLabel().contains("1/26"));
        assertFalse(menu.isDisplayable());
    }

    @Test
    public void rollStartsAndStopsUpToThreeTimes() {
        newGame(true);
        // Each roll takes two clicks: the first starts the dice and relabels the button, the
        // second stops them. The counter and the sum label then show the state after that roll.
        for (int n = 1; n <= 3; n++) {
            roll().doClick();
            assertEquals(Abc.stop(), roll().getText());
            roll().doClick();
            assertEquals(n + "/3", label(2).getText());
            int sum = 0;
            for (Dice d : find(board(), Dice.class))
                sum += d.getValue();
            assertEquals("" + sum, label(1).getText());
        }
        // After the third roll the button is disabled and shows the no-rolls text.
        assertFalse(roll().isEnabled());
        assertEquals(Abc.noRolls(), roll().getText());
    }

    @Test
    public void heldDieKeepsItsValue() {
        newGame(true);
        rollAndStop();
        List<Dice> dice = find(board(), Dice.class);
        int value = dice.get(0).getValue();
        // Die 0 is held between rolls, which the MatteBorder marks. Die 1 is clicked while the
        // dice are rolling, and the test expects that click to leave it unheld.
        dice.get(0).doClick();
        roll().doClick();
        dice.get(1).doClick();
        roll().doClick();
        assertEquals(value, dice.get(0).getValue());
        assertTrue(dice.get(0).getBorder() instanceof MatteBorder);
        assertFalse(dice.get(1).getBorder() instanceof MatteBorder);
    }

    @Test
    public void scoringPassesTheTurn() {
        newGame(true);
        rollAndStop();
        // Row 14 offers the plain sum of the dice, so hovering shows the same number as the sum
        // label.
        ScoreField chance = cards().get(0).fields[0][14];
        mouse(chance, MouseEvent.MOUSE_ENTERED);
        assertEquals(label(1).getText(), chance.getText());
        // Pressing enters the score and hands the turn to B. B's tab is selected, the status label
        // bolds B, and the table ranks A first.
        mouse(chance, MouseEvent.MOUSE_PRESSED);
        int score = Integer.parseInt(chance.getText());
        assertEquals(score, Game.ins().getPlayer(0).getScore(-1));
        assertEquals(1, Game.ins().getTurn());
        assertEquals(1, find(frame, JTabbedPane.class).get(0).getSelectedIndex());
        assertTrue(label(0).getText().contains("<b>B</b>"));
        JTable table = find(frame, JTable.class).get(0);
        assertEquals("A", table.getValueAt(0, 1));
        assertEquals(score, table.getValueAt(0, 2));

        rollAndStop();
        // A press on A's card during B's turn must leave the turn unchanged.
        mouse(cards().get(0).fields[0][0], MouseEvent.MOUSE_PRESSED);
        assertEquals(1, Game.ins().getTurn());
        pick(1, 14, 1, 1, 1, 1, 1);
        rollAndStop();
        // Row 14 of A's card is already filled, so pressing it again keeps both the turn and the
        // score.
        mouse(chance, MouseEvent.MOUSE_PRESSED);
        assertEquals(0, Game.ins().getTurn());
        assertEquals(score, Game.ins().getPlayer(0).getScore(-1));
    }

    @Test
    public void bonusOver63() {
        newGame(true);
        // Sixes give 30 and fives 25, so the upper sum reads 55/63. Fours 4,4,4,4,1 add 16, making
        // 71, and the bonus field then shows 35. That gives 30 + 25 + 16 + 35 = 106.
        pick(0, 5, 6, 6, 6, 6, 6);
        pick(1, 14, 1, 1, 1, 1, 1);
        pick(0, 4, 5, 5, 5, 5, 5);
        pick(1, 13, 1, 1, 1, 1, 1);
        assertEquals("55/63", cards().get(0).fields[0][6].getText());
        pick(0, 3, 4, 4, 4, 4, 1);
        assertEquals("35", cards().get(0).fields[0][6].getText());
        assertEquals(35, cards().get(0).fields[0][6].getValue());
        assertEquals(30 + 25 + 16 + 35, Game.ins().getPlayer(0).getScore(-1));

        // Starts over within the test, this time with the bonus switched off, so the bonus field
        // shows "--".
        tearDown();
        newGame(false);
        pick(0, 5, 6, 6, 6, 6, 6);
        assertEquals("--", cards().get(0).fields[0][6].getText());
        assertEquals(30, Game.ins().getPlayer(0).getScore(-1));
    }

    @Test
    public void gameOverShowsWinnersAndExports() throws Exception {
        newGame(true);
        // All 13 scoring rows; rows 6 and 7 are skipped because no hand ever gets an offer there.
        // With 1,2,3,4,5 each player scores 15 in rows 0 to 5, 30 and 40 in rows 11 and 12, and 15
        // in chance, which makes 100.
        int[] rows = { 0, 1, 2, 3, 4, 5, 8, 9, 10, 11, 12, 13, 14 };
        for (int row : rows) {
            pick(0, row, 1, 2, 3, 4, 5);
            pick(1, row, 1, 2, 3, 4, 5);
        }
        PlayBoard over = board();
        // Both players tie at 100, and B is named first.
        assertTrue(find(over, JLabel.class).get(0).getText().contains(Abc.grats() + ", B & A!"));

        File out = tmp.newFile("result.txt");
        assertEquals(Abc.export(), save(over, out).getMessage());
        List<String> lines = Files.readAllLines(out.toPath());
        assertEquals(Abc.date() + ":", lines.get(0));
        assertEquals("1. B -- 100 " + Abc.points(), lines.get(1));
        assertEquals("2. A -- 100 " + Abc.points(), lines.get(2));
        // The missing directory is never created, so writing fails and the message must be an
        // error.
        File unwritable = new File(tmp.getRoot(), "missing/result.txt");
        assertEquals(JOptionPane.ERROR_MESSAGE, save(over, unwritable).getMessageType());
    }

    @Test
    public void closingGameWindowReturnsToMenu() throws Exception {
        newGame(true);
        Game old = Game.ins();
        // Closing replaces the shared Game and brings the menu back.
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        assertNotSame(old, Game.ins());
        await(MenuFrame.class);
    }

    @Test
    public void germanTexts() throws Exception {
        // The default locale is saved and restored in finally so later tests see it unchanged.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMAN);
        try {
            MenuFrame.main(new String[0]);
            assertEquals("Javatzee! von Alex Beispiel", await(MenuFrame.class).getTitle());
            newGame(true);
            assertEquals("WÜRFELN", roll().getText());
            // (?s) lets the rest of the result text span newlines after the date line.
            assertTrue(Game.ins().resultText().matches(
                    "Javatzee!-Spiel vom \\d\\d\\.\\d\\d\\.\\d{4}:\n(?s).*"));
            // Abc uses the locale in effect at the time of each call, so switching back yields the
            // English text at once.
            Locale.setDefault(Locale.ENGLISH);
            assertEquals("STOP", Abc.stop());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /* ------------------------------ rules ------------------------------ */

    @Test
    public void offersForAHand() {
        newGame(true);
        rollAndStop();
        // Row r below 6 offers (r+1) times the count of that face: here three 3s give 9 in row 2.
        // Rows 6 and 7 offer nothing (-1). Row 8 gives the sum 15 for three alike, and row 14
        // always gives the sum.
        assertArrayEquals(new int[] { 1, 0, 9, 0, 5, 0, -1, -1, 15, 0, 0, 0, 0, 0, 15 },
                offers(3, 3, 5, 3, 1));
        assertArrayEquals(new int[] { 0, 4, 9, 0, 0, 0, -1, -1, 13, 0, 25, 0, 0, 0, 13 },
                offers(2, 3, 2, 3, 3));
        assertArrayEquals(new int[] { 0, 0, 0, 20, 0, 0, -1, -1, 20, 20, 0, 0, 0, 50, 20 },
                offers(4, 4, 4, 4, 4));
        assertArrayEquals(new int[] { 1, 4, 3, 4, 0, 0, -1, -1, 0, 0, 0, 30, 0, 0, 12 },
                offers(1, 2, 2, 3, 4));
        assertArrayEquals(new int[] { 0, 2, 3, 4, 5, 6, -1, -1, 0, 0, 0, 30, 40, 0, 20 },
                offers(6, 2, 5, 3, 4));
    }

    @Test
    public void leaderboardOrderAndWinners() {
        // A and B each enter 10 for twos. C enters five 2s in row 10, which offers 0 for five
        // alike. The tie then puts B ahead of A.
        Game.ins().start(new String[] { "A", "B", "C" }, 1, true);
        frame = new MainFrame(null);
        pick(0, 1, 2, 2, 2, 2, 2);
        pick(1, 1, 2, 2, 2, 2, 2);
        pick(2, 10, 2, 2, 2, 2, 2);
        JTable table = find(frame, JTable.class).get(0);
        assertEquals("B", table.getValueAt(0, 1));
        assertEquals("A", table.getValueAt(1, 1));
        assertEquals("C", table.getValueAt(2, 1));
        assertArrayEquals(new String[] { "B", "A" }, Game.ins().getWinners());
    }

    /* ----------------------------- helpers ----------------------------- */

    private void newGame(boolean bonus63) {
        Game.ins().start(new String[] { "A", "B" }, 1, bonus63);
        frame = new MainFrame(null);
    }

    /** Rolls and stops once, then offers the given hand to the player's card and enters row. */
    private void pick(int player, int row, int... hand) {
        rollAndStop();
        // A real roll comes first so the turn has one, then update replaces the hand the card
        // offers.
        cards().get(player).update(hand);
        ScoreField field = cards().get(player).fields[0][row];
        mouse(field, MouseEvent.MOUSE_ENTERED);
        mouse(field, MouseEvent.MOUSE_PRESSED);
    }

    /** The offers of rows 0 to 14 that hovering shows for the hand, -1 where none. */
    private int[] offers(int... hand) {
        ScoreCard card = cards().get(0);
        card.update(hand);
        int[] res = new int[15];
        for (int row = 0; row < 15; row++) {
            ScoreField field = card.fields[0][row];
            // Cleared so that a row whose hover sets no text stays null and maps to -1.
            field.setText(null);
            mouse(field, MouseEvent.MOUSE_ENTERED);
            res[row] = (field.getText() == null) ? -1 : Integer.parseInt(field.getText());
        }
        return res;
    }

    /** Saves the result through the file chooser and returns the message that follows. */
    private static JOptionPane save(PlayBoard over, File file) throws Exception {
        // The save click opens a file chooser and then a message, so it runs on a side thread; the
        // chooser is driven on the event thread.
        Thread t = new Thread(button(over, Abc.save())::doClick);
        t.start();
        JFileChooser chooser = await(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        JOptionPane message = await(JOptionPane.class);
        // Disposing the message's dialog lets the clicking thread finish before join.
        SwingUtilities.getWindowAncestor(message).dispose();
        t.join(5000);
        return message;
    }

    private void rollAndStop() {
        // The button toggles between start and stop, so two clicks make one roll.
        roll().doClick();
        roll().doClick();
    }

    private PlayBoard board() {
        return find(frame, PlayBoard.class).get(0);
    }

    private List<ScoreCard> cards() {
        return find(frame, ScoreCard.class);
    }

    private JButton roll() {
        // The roll button is taken to be the first JButton on the board that is not a die.
        for (JButton b : find(board(), JButton.class))
            if (!(b instanceof Dice))
                return b;
        return null;
    }

    private static JButton button(Component c, String text) {
        for (JButton b : find(c, JButton.class))
            if (text.equals(b.getText()))
                return b;
        return null;
    }

    /** The board's labels: 0 status, 1 sum, 2 counter. */
    private JLabel label(int i) {
        // Index i relies on the order of the labels in the board's tree.
        return find(board(), JLabel.class).get(i);
    }

    private String roundLabel() {
        for (JLabel l : find(frame, JLabel.class))
            if (l.getText() != null && l.getText().contains(Abc.round()))
                return l.getText();
        return null;
    }

    private static void mouse(Component c, int id) {
        // Dispatched straight to the component at (1,1) with one click and no modifiers, so its
        // listeners run on the calling thread.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 1, 1, 1, false));
    }

    /**
     * Depth-first with parents before children in container order, including c itself; callers use
     * get(0) for the first match.
     */
    private static <T> List<T> find(Component c, Class<T> type) {
        List<T> res = new ArrayList<T>();
        if (type.isInstance(c))
            res.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                res.addAll(find(child, type));
        return res;
    }

    private static <T> T await(Class<T> type) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, and accepts only a window that is
        // showing.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                List<T> found = find(w, type);
                if (w.isShowing() && !found.isEmpty())
                    return found.get(0);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window with " + type.getSimpleName());
    }
}
