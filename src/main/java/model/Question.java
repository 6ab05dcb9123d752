package model;

/**
 * One question of an answer-board game: the expression shown to the player and its answer.
 */
public class Question {
    private final String text;
    private final int answer;

    public Question(String text, int answer) {
        this.text = text;
        this.answer = answer;
    }

    public String getText() {
        return text;
    }

    public int getAnswer() {
        return answer;
    }
}
