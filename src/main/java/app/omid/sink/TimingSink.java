package app.omid.sink;

import app.task2.BaseTask;

import org.json.JSONObject;

/** Keeps the last view state published, so an unchanged one isn't sent again. */
public class TimingSink implements BaseTask.JsonStore {
    private JSONObject json;

    @Override
    public void saveJson(JSONObject json) {
        this.json = json;
    }

    @Override
    public JSONObject getJson() {
        return json;
    }
}
