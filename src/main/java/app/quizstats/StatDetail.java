/*
 * Carries one game's result row for the statistics list. StatsAdapter parses correct and wrong
 * back into integers to compute the percentage, and uses gameId as an index into its localized
 * game names.
 */
package app.quizstats;

/**
 * 
 * A wrapper class for statistics data, used for display purposes.
 *
 */
public class StatDetail {

	public String gameId;
	/**
	 * Kept as text rather than numbers; a value that does not parse as an integer makes the
	 * adapter show an empty percentage.
	 */
	public String correct;
	public String wrong;
	public String category;
	/**
	 * Not read by StatsAdapter and has no getter.
	 */
	public int total;
	
	public StatDetail(String gameId, String correct, String wrong, String category, int total) {
		this.gameId = gameId;
		this.correct = correct;
		this.wrong = wrong;
		this.category = category;
		this.total = total;
	}
	
	public String getCorrect() {
		return correct;
	}

	public String getGameId() {
		return gameId;
	}

	public String getWrong() {
		return wrong;
	}
	
	public void setCorrect(String correct) {
		this.correct = correct;
	}

	public void setWrong(String wrong) {
		this.wrong = wrong;
	}
}
