package logic;

/** 
 * A Player object manages a set of scores for his set of games of the current
 * {@link Game}.
 */
public class Player {

    /** Fields */
    
    private String name; // person's name
    private int[] upperscore; // organises all scores
    private int[] lowerscore; // for upper and lower box
    
    private int position; // position in score card, for determining its updating
                            // location
    

    /** Constructor */
    public Player(String name, int position) {
        this.name = name;
        this.position = position;
        // Each array holds one entry per game, sized once at construction, and index 0 is the
        // first game.
        upperscore = new int[Game.ins().getGames()];
        lowerscore = new int[Game.ins().getGames()];
    }

    /** Method to return name of player, used for score card */
    public String getName() {
        return name;
    }

    /**
     * Method to return position of player on score cards, used for updating the
     * right JLabels
     */
    public int getPosition() {
        return position;
    }
    
    /**
     * Method adds a score to the players upper- or lowerscore, depending upon
     * boolean upper.
    */
   public void addScore(int score, int game, boolean upper) {
       // The game index must be between 0 and games-1. Scores accumulate rather than replace.
       if (upper)
           upperscore[game] += score;
       else
           lowerscore[game] += score;
   }
   
   /** The method will return the score of a certain game. -1 as a game
    * argument to return the total score.*/
   public int getScore(int game) {
       // Any negative game, not just -1, returns the sum over all games of the upper and lower
       // scores.
       if (game < 0) {
           int res = 0;
           for (int i = 0; i < upperscore.length; i++) {
               res += upperscore[i] + lowerscore[i];
           }
           return res;
       } else {
           return upperscore[game] + lowerscore[game];
       }
   }

    /** Method to obtain the upper score of a specific game of a player,
     * used to check if score is above 63, for bonus. */
    public int getUpperScore(int game) {
        // This returns only the upper part for the given game, without the lower score.
        return upperscore[game];
    }
}
