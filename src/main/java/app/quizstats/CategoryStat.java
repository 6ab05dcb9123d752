package app.quizstats;

/**
 * 
 * A wrapper class for statistics data, used for display purposes.
 *
 */
public class CategoryStat {
	
	/**
	 * The index is held as a string. It serves as the map key for the game rows and is parsed as
	 * an index into categoryNames.
	 */
	public String categoryIndex;
	public int total;
	public int percentage;
	
	public CategoryStat(String categoryIndex, int total, int percentage) {
		this.categoryIndex = categoryIndex;
		this.total = total;
		this.percentage = percentage;
	}

	public String getCategoryIndex() {
		return categoryIndex;
	}

	public int getPercentage() {
		return percentage;
	}

	public int getTotal() {
		return total;
	}
}
