package veldetec.guess.word.icon.mania.logo.quiz;

/**
 * A pack of hints offered in the hints store: its label, its price text and how many hints it
 * adds.
 */
public class InAppProduct {

	private String title;
	private String cost;
	private int hints;

	public InAppProduct(String title, String cost, int hints) {
		this.title = title;
		this.cost = cost;
		this.hints = hints;
	}

	public String getTitle() {
		return title;
	}

	public String getCost() {
		return cost;
	}

	public int getHints() {
		return hints;
	}
}
