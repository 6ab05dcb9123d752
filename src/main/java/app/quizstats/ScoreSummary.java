package app.quizstats;

/**
 * 
 * A wrapper class for aggregated data.
 *
 */
public class ScoreSummary {
	
	public boolean passed;
	public int correct;
	public int total;
	public int wrong;
	
	/**
	 * Values are stored as given; nothing here checks that correct plus wrong equals total, or
	 * works out passed.
	 */
	public ScoreSummary(boolean passed, int correct, int total, int wrong) {
		this.passed = passed;
		this.correct = correct;
		this.total = total;
		this.wrong = wrong;
	}

	public int getTotal() {
		return total;
	}

	public int getCorrect() {
		return correct;
	}

	public int getWrong() {
		return wrong;
	}

	public boolean isPassed() {
		return passed;
	}
}
