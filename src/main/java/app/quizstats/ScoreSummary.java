package app.quizstats;
/**
 * 
 * A wrapper class for aggregated data.
 *
 */
public class ScoreSummary {
	
	public boolean found;
	public int index;
	public int correct;
	public int wrong;
	
	/**
	 * Values are stored as given: whether a matching record was found, its index in the record
	 * list, and its correct and wrong counts.
	 */
	public ScoreSummary(boolean found, int index, int correct, int wrong) {
		this.found = found;
		this.index = index;
		this.correct = correct;
		this.wrong = wrong;
	}
	public int getIndex() {
		return index;
	}
	public int getCorrect() {
		return correct;
	}
	public int getWrong() {
		return wrong;
	}
	public boolean isFound() {
		return found;
	}
}
