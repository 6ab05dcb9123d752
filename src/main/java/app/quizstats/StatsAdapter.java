/*
 * Feeds an expandable list where each group row is a category summary and each child row is one
 * game's result within that category. Groups come from the CategoryStat list in order, and a
 * group's children are the StatDetail list stored in the map under that group's category index
 * string. Row labels are looked up by parsing stored index strings into positions in two localized
 * string arrays, loaded once in the constructor. The constructor also fixes the font and the
 * screen height used to size group rows.
 */
package app.quizstats;

import app.quiz.R;

import app.result.LanguageSettingActivity;

import settings.GameSettings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * A List Adapter class to show user statistics.
 *
 */
public class StatsAdapter extends BaseExpandableListAdapter {

	public ArrayList<CategoryStat> groups;
	/**
	 * Must hold a list for every categoryIndex in groups; getChild and getChildrenCount fail with
	 * a NullPointerException for a key with no entry.
	 */
	public HashMap<String, ArrayList<StatDetail>> gamesByCategory;
	public String[] categoryNames;
	public String[] gameNames;
	public Context context;
	public Typeface typeface;
	/**
	 * Height of the display in pixels, read once in the constructor and used to size every group
	 * row.
	 */
	public int screenHeight;

	public StatsAdapter(Context context, ArrayList<CategoryStat> groups,
			HashMap<String, ArrayList<StatDetail>> map) {
		this.groups = groups;
		this.gamesByCategory = map;
		this.context = context;
		typeface = Typeface.createFromAsset(context.getAssets(), LanguageSettingActivity.fontPath);
		loadLocalizedNames();
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
    }

	/**
	 * Reads the saved language code, defaulting to "en" when none is stored, and loads two string
	 * arrays whose resource names are the code itself and the code prefixed with "game_", e.g.
	 * "en" and "game_en".
	 */
	public final void loadLocalizedNames(){
		SharedPreferences settings = context.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
		String lang = settings.getString("Language", "");

		if(lang.equals("")) lang = "en";

		String langt = "game_" + lang;

		//set the games and categories handles
		int qnn = context.getResources().getIdentifier(lang,"array",  context.getPackageName());
		gameNames = context.getResources().getStringArray( qnn );

		qnn = context.getResources().getIdentifier(langt,"array",  context.getPackageName());
		categoryNames = context.getResources().getStringArray( qnn );
	}
	
	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		StatDetail detail = (StatDetail) getChild(groupPosition, childPosition);
        // A recycled row is reused as is; only a missing one is inflated, and every field is set
        // below either way.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_user_stats_details, null);
        }
   
        TextView gameIdView = (TextView) convertView.findViewById(R.id.game_id);
        TextView correctView = (TextView) convertView.findViewById(R.id.correct);
        TextView wrongView = (TextView) convertView.findViewById(R.id.wrong);
        TextView percentageView = (TextView) convertView.findViewById(R.id.percentage);
        
        gameIdView.setTypeface(typeface);
        correctView.setTypeface(typeface);
        wrongView.setTypeface(typeface);
        percentageView.setTypeface(typeface);
        
        // Colours are set on both branches because a recycled row may still carry the colour from
        // the other mode.
        if(GameSettings.nightMode){
        	gameIdView.setTextColor(context.getResources().getColor(R.color.grey));
        	correctView.setTextColor(context.getResources().getColor(R.color.grey));
        	wrongView.setTextColor(context.getResources().getColor(R.color.grey));
        	percentageView.setTextColor(context.getResources().getColor(R.color.grey));
        }else{
        	gameIdView.setTextColor(context.getResources().getColor(R.color.black));
        	correctView.setTextColor(context.getResources().getColor(R.color.black));
        	wrongView.setTextColor(context.getResources().getColor(R.color.black));
        	percentageView.setTextColor(context.getResources().getColor(R.color.black));
        }
        
        // The game id string is used as an array index; an id beyond the array's bounds leaves the
        // name blank.
        try{
        	gameIdView.setText(gameNames[ Integer.parseInt( detail.getGameId()) ]);
        }catch(ArrayIndexOutOfBoundsException e){
        	gameIdView.setText("");
        }

        correctView.setText(detail.getCorrect());
        wrongView.setText(detail.getWrong());
        
        try{
        	int correct = Integer.parseInt(detail.getCorrect());
        	int wrong = Integer.parseInt(detail.getWrong());
        	// Float division before truncation: 2 correct and 1 wrong give 0.666, which becomes
        	// 66%. With 0 and 0 the division yields NaN, and casting NaN to int gives 0, so the
        	// row shows 0%.
        	float percentage = (float)correct/(float)(correct + wrong);
        	
        	int value = (int) (percentage * 100.0f);
        	
        	percentageView.setText(value + "%");
        }catch(NumberFormatException e){
        	percentageView.setText("");
        }
        return convertView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		CategoryStat master = (CategoryStat) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_user_stats_title, null);
        }
   
        TextView nameView = (TextView)convertView.findViewById(R.id.name);
        TextView totalView = (TextView)convertView.findViewById(R.id.total);
        TextView percentageView = (TextView)convertView.findViewById(R.id.percentage);
        
        nameView.setTypeface(typeface);
        totalView.setTypeface(typeface);
        percentageView.setTypeface(typeface);
        // Unlike child rows, this lookup has no guard, so the category index string must parse and
        // fall within categoryNames.
        nameView.setText(categoryNames[Integer.parseInt( master.getCategoryIndex())]);
        totalView.setText(String.valueOf(master.getTotal()));
        percentageView.setText(master.getPercentage() + "%");
        // Each group row gets a twelfth of the screen height, e.g. 160 pixels on a 1920-pixel-tall
        // display, with the remainder of the division dropped.
        convertView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, screenHeight / 12));
        return convertView;
	}
	
	// Implementing methods from super class...
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Reaches the child through the group's category index string as the map key, then by
		// position in that key's list.
		return gamesByCategory.get(groups.get(groupPosition).getCategoryIndex()).get(childPosition);
	}

	/**
	 * Ids are positions, which is consistent with hasStableIds returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return gamesByCategory.get(groups.get(groupPosition).getCategoryIndex()).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return false;
	}

}
