/*
 * Holds the data and flags of one quiz run as a single shared object that other code reads and
 * writes through its accessors. The one instance is created lazily by getInstance and returned on
 * every later call, so every caller sees the same lists and flags. The list fields stay null until
 * reset or a setter fills them, so reset is expected before any list is used. The getters hand out
 * the stored list objects themselves, so a change made through one caller's list is seen by every
 * other caller.
 */
package app.quizstats;

import java.util.ArrayList;

/**
 * 
 * A singleton class, sole reponsibility is to hold the state of the quiz (data).
 *
 */
public class QuizState {

	public boolean started = false;
	public boolean finished = false;
	public boolean shuffled = false;
	public boolean timed = false;
	public boolean muted = false;
	public boolean locked = false;
	public boolean showHints = false;
	public boolean answered = false;
	public String message;
	/**
	 * Set once by getInstance and never cleared by this class; the setters write through this
	 * field rather than through this.
	 */
	public static QuizState instance;

	public ArrayList<String> questions;
	public ArrayList<Boolean> flags;
	public ArrayList<Boolean> marks;
	public ArrayList<String> options;
	public ArrayList<String> hints;
	public ArrayList<String> choices;
	public ArrayList<String> labels;
	public ArrayList<String> history;

	/**
	 * The private constructor means getInstance is the only way to obtain an object, which is why
	 * the setters can write to instance instead of this.
	 */
	private QuizState(){}

	/**
	 * The null check and the assignment are not synchronized, so the object is created on the
	 * first call from whichever thread reaches it first.
	 */
	public static QuizState getInstance(){
		if(instance == null){
			instance = new QuizState();
		}
		return instance;
	}

	/**
	 * Replaces six of the lists with new empty ones; choices and labels are not touched and keep
	 * their previous objects, or stay null if never set.
	 */
	public void reset(){
		options = new ArrayList<String>();
		questions = new ArrayList<String>();
		hints = new ArrayList<String>();
		flags = new ArrayList<Boolean>();
		marks = new ArrayList<Boolean>();
		history = new ArrayList<String>();
		message = "";
		started = false;
		finished = false;
		timed = false;
		muted = false;
		answered = false;
		locked = false;
		showHints = false;
		// Unlike the other flags, which reset clears to false, shuffled is turned on.
		shuffled = true;
	}
	
	public ArrayList<String> getQuestions() {
		return questions;
	}

	public ArrayList<Boolean> getMarks() {
		return marks;
	}

	public ArrayList<Boolean> getFlags() {
		return flags;
	}

	public ArrayList<String> getChoices() {
		return choices;
	}

	public ArrayList<String> getHints() {
		return hints;
	}

	public ArrayList<String> getLabels() {
		return labels;
	}

	public ArrayList<String> getOptions() {
		return options;
	}

	public ArrayList<String> getHistory() {
		return history;
	}

	public boolean isShuffled() {
		return shuffled;
	}

	public boolean isStarted() {
		return started;
	}
	
	public boolean isTimed() {
		return timed;
	}

	public boolean isFinished() {
		return finished;
	}
	
	public boolean isMuted() {
		return muted;
	}

	public boolean isLocked() {
		return locked;
	}

	public String getMessage() {
		return message;
	}

	public boolean isShowHints() {
		return showHints;
	}

	public boolean isAnswered() {
		return answered;
	}
	
	public void setChoices(ArrayList<String> choices) {
		instance.choices = choices;
	}

	public void setMarks(ArrayList<Boolean> marks) {
		instance.marks = marks;
	}

	public void setQuestions(ArrayList<String> questions) {
		instance.questions = questions;
	}

	public void setFlags(ArrayList<Boolean> flags) {
		instance.flags = flags;
	}

	public void setHints(ArrayList<String> hints) {
		instance.hints = hints;
	}

	public void setOptions(ArrayList<String> options) {
		instance.options = options;
	}

	public void setLabels(ArrayList<String> labels) {
		instance.labels = labels;
	}

	public void setHistory(ArrayList<String> history) {
		instance.history = history;
	}

	public void setStarted(boolean started) {
		instance.started = started;
	}

	public void setShuffled(boolean shuffled) {
		instance.shuffled = shuffled;
	}
	
	public void setFinished(boolean finished) {
		instance.finished = finished;
	}
	
	public void setTimed(boolean timed) {
		instance.timed = timed;
	}

	public void setMessage(String message) {
		instance.message = message;
	}

	public void setMuted(boolean muted) {
		instance.muted = muted;
	}

	public void setLocked(boolean locked) {
		instance.locked = locked;
	}

	public void setShowHints(boolean showHints) {
		instance.showHints = showHints;
	}

	public void setAnswered(boolean answered) {
		instance.answered = answered;
	}
}
