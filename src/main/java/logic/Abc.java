/*
 * Supplies the game's user-interface texts in German or English, one static accessor per text.
 * Each accessor calls german() on every call and nothing is cached, so a change of the default
 * locale shows up the next time a text is requested. Whenever german() is false, the English
 * variant is returned. labels() and tooltips() return parallel 17-entry arrays for the score-card
 * rows, and date() stamps a result headline with the current local date.
 */
package logic;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Abc is a separate class for reasons of convenience. All user interface
 * texts are provided here in the language of the current locale.
 */
public class Abc {

    /**
     * Method private boolean german() checks if language setting of the
     * current locale is German.
     */
    private static boolean german() {
        if (Locale.getDefault().getLanguage() == "de")
            return true;
        else
            return false;
    }

    /** Title for the window */
    public static String winTitle() {
        if (german()) {
            return "Javatzee! von Alex Beispiel";
        } else {
            return "Javatzee! by Alex Beispiel";
        }
    }

    /** "players" */
    public static String players() {
        if (german())
            return "Personen";
        else
            return "players";
    }

    /** "Player" */
    public static String player() {
        if (german())
            return "Spieler";
        else
            return "Player";
    }

    /** "games" in plural or singular form */
    public static String games(boolean plural) {
        // The plural flag is checked before the language, so each of the four combinations maps to
        // exactly one word.
        if (plural) {
            if (german())
                return "Spiele";
            else
                return "games";
        } else {
            if (german())
                return "Spiel";
            else
                return "game";
        }
    }
    
    /** "Activate more than 63 on upperscore gives 35 pt. bonus" */
    public static String enable63() {
        // The German variant uses typographic quotation marks where the English one uses plain
        // apostrophes, so the two strings differ in more than language.
        if (german())
            return "„Bonus über 63“ aktivieren";
        else
            return "enable 'bonus for score over 63'";
    }

    /** Tooltip for said checkbox */
    public static String enable63TT() {
        // This text is also placed at index 6 of both tooltips() arrays, so the checkbox and the
        // bonus row of the score card show the same explanation.
        if (german())
            return "Wenn aktiviert, gibt es 35 Bonuspunkte, wenn die obere Hälfte der Karte (Einsen bis Sechsen)"
                    + " 63 Punkte oder mehr erreicht.";
        else
            return "When activated, adds 35 bonus points if upper fields (Aces to"
                    + " Sixes) sum up to 63 or more.";
    }
    
    /** "New Game" */
    public static String newGame() {
        if (german())
            return "Neues Spiel";
        else
            return "New game";
    }
    
    /** "Enter your names!" */
    public static String enterNames() {
        if (german())
            return "Namen eingeben!";
        else 
            return "Enter your names!";
    }
    
    /** "Points" */
    public static String points() {
        if (german())
            return "Punkte";
        else
            return "points";
    }
    
    /** Result headline with the current date */
    public static String date() {
        if (german()) {
            // The German headline puts the day first with dots and a four-digit year, while the
            // English branch puts the year first with slashes.
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd.MM.yyyy");
            // LocalDateTime.now() reads the system clock in the default time zone, so the stamp
            // reflects the moment of the call and not the start of the game.
            LocalDateTime now = LocalDateTime.now();
            return "Javatzee!-Spiel vom " + dtf.format(now);
        } else {
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy/MM/dd");
            LocalDateTime now = LocalDateTime.now();
            return "Javatzee! game played on " + dtf.format(now);
        }
    }
    
    /** "Round" */
    public static String round() {
        if (german())
            return "Runde";
        else
            return "Round";
    }

    /** "Leaderboard" */
    public static String leaderboard() {
        if (german())
            return "Rangliste";
        else
            return "Leaderboard";
    }

    /** "it's your turn!" */
    public static String yourTurn() {
        if (german())
            return "du bist dran!";
        else
            return "it's your turn!";
    }

    /** "Roll" word on button */
    public static String roll() {
        if (german())
            return "WÜRFELN";
        else
            return "ROLL";
    }

    /** "Save results as file"  */
    public static String save() {
        if (german())
            return "Ergebnis speichern";
        else
            return "Save results as file";
    }
    
    /** "Congratulations" */
    public static String grats() {
        if (german())
            return "Glückwunsch";
        else
            return "Congratulations";
    }
    
    /** "Game Over" */
    public static String gameOver() {
        if (german())
            return "SPIEL BEENDET";
        else
            return "GAME OVER";
    }
    
    /** "You have won the game!" */
    public static String youWon() {
        if (german())
            return "So sehen Sieger aus!";
        else
            return "You have won the game!";
    }
    
    /** "no more dice" note */
    public static String noRolls() {
        if (german())
            return "Das war's!";
        else
            return "That's it!";
    }
    
    /** "Successfully exported" */
    public static String export() {
        if (german())
            return "Erfolgreich exportiert!";
        else
            return "Exported successfully!";
    }
    
    /** Strings for the left side labels of the scorecards */
    public static String[] labels() {
        if (german()) {
            // The 17 entries are in score-card row order: six upper fields (index 0 to 5), the
            // bonus row at 6, an empty row at 7, seven lower fields (8 to 14), an empty row at 15
            // and the total at 16. The array is built anew on each call.
            String[] res = { "Einser", "Zweier", "Dreier", "Vierer", "Fünfer", "Sechser",
                    "Bonus über 63", "", "Dreierpasch", "Viererpasch", "Full House", "Kleine Straße",
                    "Große Straße", "Kniffel", "Chance", "", "GESAMT" };
            return res;
        } else {
            // The English array must keep the same length and order as the German one, since
            // callers index both by the same row number.
            String[] res = { "Aces", "Twos", "Threes", "Fours", "Fives", "Sixes", "Bonus over 63",
                    "", "3 of a kind", "4 of a kind", "Full House", "Sm. Straight",
                    "Lg. Straight", "Yahtzee", "Chance", "", "TOTAL" };
            return res;
        }
    }
    
    /** Strings for the tooltips of the scorecards, null where no tooltip */
    public static String[] tooltips() {
        if (german()) {
            // Each tooltip matches the label at the same index, for example index 10 (Full House)
            // with the plus-25 text. Rows 7 and 15, which have empty labels, and row 16 (total)
            // hold null, meaning no tooltip. Row 6 reuses enable63TT().
            String[] res = { "Alle Einser zählen", "Alle Zweier zählen", "Alle Dreier zählen",
                    "Alle Vierer zählen", "Alle Fünfer zählen", "Alle Sechser zählen",
                    enable63TT(), null, "Alle Augen zählen", "Alle Augen zählen",
                    "Plus 25 bei drei gleichen Würfeln und einem Paar",
                    "Plus 30 bei Viererfolge aufsteigender Augenzahlen",
                    "Plus 40 bei Fünferfolge aufsteigender Augenzahlen",
                    "Plus 50 bei allen Augen gleich", "Alle Augen zählen", null, null };
            return res;
        } else {
            // The English array holds null at the same indices, 7, 15 and 16, as the German one,
            // so the two stay aligned with labels().
            String[] res = { "All Aces count", "All Twos count", "All Threes count",
                    "All Fours count", "All Fives count", "All Sixes count", enable63TT(), null,
                    "All dice count", "All dice count", "Plus 25 if 3 of a kind and a pair",
                    "Plus 30 if sequence of 4 dice with ascending values",
                    "Plus 40 if sequence of 5 dice with ascending values",
                    "Plus 50 if 5 of a kind", "All dice count", null, null };
            return res;
        }
    }
    
    /** "Stop" button label */
    public static String stop() {
        if (german())
            return "STOPP";
        else
            return "STOP";
    }

    /** "Game" */
    public static String game() {
        if (german())
            return "Spiel";
        else 
            return "Game";
    }

}
