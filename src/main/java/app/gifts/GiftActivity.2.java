package app.gifts;

import puzzle.res.R;
import app.game.DraggableImageView;
import app.game.AnswerDropLayout;
import app.game.DragController;
import util.BitmapHelper;

import app.ui.cards.CardAdapter;
import app.ui.cards.LevelScreen;
import app.ui.cards.GameEventListener;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.common.tools.AdManager;
import com.common.tools.TouchSoundPlayer;
import com.common.tools.ConfigManager;
import com.common.widget.MoreAppView;
import com.union.utils.AdPosType;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

public class GiftActivity extends Activity  implements GameEventListener , View.OnTouchListener,View.OnLongClickListener,View.OnClickListener,AdapterView.OnItemClickListener{
	public static int levelIndex;
	public static int defaultRows = 9;
	public static int boardSize = 9;
	public static String[] giftPrefixes = new String[]{"gift1_", "gift2_","gift3_","gift4_"};
	public static Integer[] gift1Ids;
	public LevelScreen config;
	public FrameLayout cardContainer;
	public AnswerDropLayout audioPlayer;
	public DragController dragController;
	public Date startTime;
	public Timer timer = new Timer();
	public int curRow;
	public int curColumn;
	public int matchedCount = 0;
	public Date lastMoveTime = null;
	public int lastRow = -1;
	public int lastCol = -1;
	public boolean inputEnabled = true;
	public int attemptCount = 0;
	public int hitCount = 0;
	public boolean dragEnabled;
	public boolean isBusy;
	public Boolean isTouching;
	public HashMap<Integer,Integer> imageToSoundMap; 
	public HashMap<Integer, Integer> cardIdByPosition;
	public Integer[][] answerSets;
	public Card[][] cardGrid;
	public Integer[][] cardValues;
	public Integer[][] cardExtras;
	public boolean hasLevel = false;

	@Override
	public void startLevel(int offset, int levelNumber) {
	  // offset and levelNumber are 1-based and wrap onto the configured rows. With 4 rows, offset
	  // 5 gives row 0. An offset below 1 gives a negative remainder in Java and so a negative
	  // index.
	  int levelIndex = (offset - 1) % cardExtras.length;
	  Integer[] soundByQuestion = cardExtras[levelIndex];
	  int questionIndex = (levelNumber - 1) % soundByQuestion.length;
	  hasLevel=true;
	  Integer soundResId = soundByQuestion[questionIndex];
	  // A null entry means this question has no sound.
	  if (soundResId != null) {
	    TouchSoundPlayer.play(soundResId);
	  }
	  startTime = new Date();
	  config.sessionNumber = offset;
	  config.levelOffset = levelNumber;
	  // isBusy and dragEnabled compare levelNumber mod 3 with hitCount and hitCount + 1, so at
	  // most one of them is true. With hitCount 0, level 3 sets isBusy and level 4 sets
	  // dragEnabled.
	  this.isBusy = levelNumber % 3 == hitCount;
	  this.dragEnabled = levelNumber % 3 == hitCount + 1;
	  this.isTouching = false;
	  RelativeLayout matchLayout = (RelativeLayout) findViewById(R.id.match_layout);
	  config.recycleView(matchLayout);
	  matchLayout.setBackgroundResource(R.drawable.playing_bg);
	  int screenWidth = config.screenInfo.getWidth();
	  int screenHeight = config.screenInfo.getHeight();
	  int boardPadding = getBoardPadding();
	  int cardSize = getTileCount();
	  int tileSize = computeCardSize(boardPadding + cardSize);
	  int availableHeight = screenHeight - boardPadding - cardSize;
	  // The slot row gets a fifth of the leftover height but never less than one tile. With 1000
	  // px left and 150 px tiles it gets 200.
	  int slotAreaHeight = Math.max(tileSize, availableHeight * 1 / 5);
	  int topMargin = config.screenInfo.getTopMargin();
	  RelativeLayout topSection = new RelativeLayout(this);
	  // Ids 31 to 33 anchor the BELOW rules that stack the sections; changing one means changing
	  // the rule that refers to it.
	  topSection.setId(31);
	  RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-1, boardPadding);
	  topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	  RelativeLayout slotSection = new RelativeLayout(this);
	  slotSection.setId(32);
	  RelativeLayout.LayoutParams slotParams = new RelativeLayout.LayoutParams(-1, slotAreaHeight);
	  slotParams.addRule(RelativeLayout.BELOW, topSection.getId());
	  RelativeLayout gridSection = new RelativeLayout(this);
	  gridSection.setId(33);
	  // The grid section takes whatever the slot row leaves, so the four section heights add up to
	  // screenHeight.
	  RelativeLayout.LayoutParams gridContainerParams = new RelativeLayout.LayoutParams(-1, availableHeight - slotAreaHeight);
	  gridContainerParams.addRule(RelativeLayout.BELOW, slotSection.getId());
	  RelativeLayout bottomSection = new RelativeLayout(this);
	  RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-1, cardSize);
	  bottomParams.addRule(RelativeLayout.BELOW, gridSection.getId());
	  matchLayout.addView(topSection, topParams);
	  matchLayout.addView(slotSection, slotParams);
	  matchLayout.addView(gridSection, gridContainerParams);
	  matchLayout.addView(bottomSection, bottomParams);
	  config.addCloseButton(matchLayout);
	  if (config.sectionData.hasTopBadge()) {
	    config.timerView = new ImageView(this);
	    // The badge height scales with screen width against a 768 base, so a 1536 px screen gives
	    // 160.
	    int badgeHeight = screenWidth * 80 / 768;
	    int badgeWidth = BitmapHelper.computeScaledWidth(this, R.drawable.tm_0, badgeHeight);
	    config.timerView.setBackgroundResource(R.drawable.tm_0);
	    RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(badgeWidth, badgeHeight);
	    // This left margin puts the badge's right edge topMargin away from the screen's right
	    // edge.
	    badgeParams.setMargins(screenWidth - (badgeWidth + topMargin), topMargin, 0, 0);
	    matchLayout.addView(config.timerView, badgeParams);
	  }
	  // The modulo wraps the indexes again, so a row shorter than the question index still yields
	  // a group.
	  Card group = cardGrid[levelIndex % cardGrid.length][questionIndex % cardGrid[levelIndex % cardGrid.length].length];
	  // The clone keeps the shuffle from reordering the images stored in the group.
	  Integer[] options = group.groupImages.clone();
	  config.randomizer.shuffle(options);
	  Integer[] selected = new Integer[boardSize];
	  // At most boardSize ids are copied. If the group has fewer options, the trailing slots of
	  // selected stay null and are still passed to mapCardId.
	  System.arraycopy(options, 0, selected, 0, boardSize > options.length ? options.length : boardSize);
	  Integer[] mapped = new Integer[boardSize];
	  for (int i = 0; i < boardSize; i++) {
	    mapped[i] = mapCardId(selected[i]);
	  }
		cardContainer = createCardRow(slotSection, selected, tileSize, tileSize);
		CardAdapter adapter = new CardAdapter(this, mapped, tileSize, tileSize);
		  int columns = 3;
		    int spacing = getGapSize() / 2;
		    GridView gridView = new GridView(this);
		    gridView.setNumColumns(columns);
		    gridView.setGravity(17);
		    gridView.setAdapter(adapter);
		    gridView.setHorizontalSpacing(spacing);
		    gridView.setVerticalSpacing(spacing);
		    RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(-2, -2);
		    gridParams.width = adapter.getWidth() * columns + spacing * 2;
		    // The height reuses the column count as the row count, so the grid is sized as 3 by 3,
		    // matching a boardSize of 9.
		    gridParams.height = adapter.getHeight() * columns + spacing * 2;
		    // Centres the grid horizontally; the margin goes negative if the grid is wider than
		    // the screen.
		    int horizontalMargin = (screenWidth - gridParams.width) / 2;
		    gridParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);		  
		    gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		    gridView.setId(34);
		    gridView.setOnItemClickListener(this);
		    gridView.setOnTouchListener(new View.OnTouchListener(){
	
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getActionMasked();
					if(action== MotionEvent.ACTION_DOWN ){
						//down时
						isTouching = true;
					}
					if(action== MotionEvent.ACTION_UP){
						isTouching = false;
					}
					// Returning false lets the grid still deliver item clicks; this listener only
					// records whether a finger is down.
					return false;
				}
		    });
		    audioPlayer.setDragLayout(cardContainer);
		    audioPlayer.setDropGridView(gridView);		    
		    audioPlayer.setQuestion(offset, levelNumber, 9);	  
		    gridSection.addView(gridView, gridParams);
		config.startCountdown();
		AdManager.getInstance().showAd(this, AdPosType.CENTER_BOTTOM);
	}

	@Override
	public void onQuestionFinished(int level, int question, int matchCount) {
		new StringBuilder().append("finish question #").append(question).append(" @ level #").append(level);
		this.config.recordAnswer(level, question, matchCount);
		this.config.stopTimer();
		checkLevelComplete();
	}

	@Override
	public void showQuestionResult(int level, boolean isCorrect) {
		hasLevel=false;
		this.config.showLevelPanel(
				(RelativeLayout) findViewById(R.id.match_layout),
				R.drawable.questions_bg, 2, 4, 3 , level, isCorrect, false);
	}

	public void checkLevelComplete() {
		if (isLevelSolved())
			setStage(config.sessionNumber);
		else {
			dismissAfterDelay();
		} 
	}
	public final void bindCard(int cardId, int soundResId, int drawableResId) {
	  mapCardPosition(cardId, soundResId);
	  dragController.putResultId(cardId, drawableResId);
	}
	public final void placeSingleCard(int position, int soundResId,int drawableResId,Integer cardId) {
		  // A cardId of 0 means no card and gives an empty array. cardId must not be null, because
		  // comparing it with 0 unboxes it.
		  placeCards(position, soundResId, drawableResId, (cardId == 0) ? new Integer[0] : new Integer[] { cardId });
		}
	public final void placeCards(int position, int soundResId, int drawableResId, Integer[] cardIds) {
	  mapCardTo(soundResId, position, drawableResId);
	  dragController.putAnswer(position, cardIds, 300L);
	}
	public final void placeCardSequence(int position, int soundResId, int cardId) {
		  placeFinalCards(position, soundResId, (cardId == 0) ? new Integer[0] : new Integer[] { cardId });
	}
	public final void placeAnswerCards(int soundResId, int position, int drawableResId, Integer[] cardIds) {
	  mapCardTo(soundResId, position, drawableResId);
	  dragController.putAnswer(position, cardIds, 300L);
	}

	// Builds the stack of draggable cards; only the topmost card is visible and draggable.
	public final FrameLayout createCardRow(RelativeLayout parent, Integer[] cardIds, int width, int height) {
		Integer[] shuffled = cardIds.clone();
		config.randomizer.shuffle(shuffled);
		FrameLayout container = new FrameLayout(this);
		BitmapHelper.setBackgroundImage(container, R.drawable.card_white_4);
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(width, height);
		int sideMargin = (config.screenInfo.getWidth() - width) / 2;
		containerParams.setMargins(sideMargin, 0, sideMargin, 0);
		// This is 5% on each side, so a 200 px card keeps a 180 px image area.
		int padding = width * 5 / 100;
		int index = 0;
		// Cards are added backwards with a rising child index, so shuffled[0] ends up as the last
		// child and is drawn on top of the FrameLayout.
		for (int i = shuffled.length - 1; i >= 0; i--, index++) {
			Integer cardId = shuffled[i];
			DraggableImageView cardView = new DraggableImageView(this);
			cardView.setPadding(padding, padding, padding, padding);
			cardView.setBackgroundResource(cardId);
			cardView.isDraggable = false;
			cardView.setId(cardId);
			cardView.setAlpha(0.0f);
			// Only the top card is opaque and draggable; every card below stays at alpha 0 and
			// cannot be dragged.
			if (index == shuffled.length - 1) {
				cardView.setAlpha(1.0f);
				cardView.isDraggable = true;
			}
			cardView.setDragController(dragController);
			cardView.setOnTouchListener(this);
			cardView.setOnClickListener(this);
			cardView.setOnLongClickListener(this);
			int innerPadding = padding * 2;
			float viewWidth = width - innerPadding;
			float viewHeight = height - innerPadding;
			Drawable drawable = getResources().getDrawable(cardId.intValue());
			// keep the image's aspect ratio inside the padded card
			if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
				// A 200 by 100 image in a 180 by 180 area becomes 180 by 90.
				viewHeight = viewHeight * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
			} else {
				viewWidth = viewWidth * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
			}
			FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams((int) viewWidth, (int) viewHeight);
			cardView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			cardParams.gravity = 17;
			container.addView(cardView, index, cardParams);
		}
		Animation shrink = AnimationUtils.loadAnimation(this, R.anim.shrink_horizontally_to_middle);
		Animation grow = AnimationUtils.loadAnimation(this, R.anim.grow_horizontally_from_middle);
		container.startAnimation(shrink);
		container.startAnimation(grow);
		parent.addView(container, containerParams);
		return container;
	}

	public final void mapCardTo(int soundResId, int position, int drawableResId) {
		  animateReveal(soundResId, position);
		  dragController.putResultId(position, drawableResId);
		}
	public final void placeAnswerCard(int soundResId, int position, int drawableResId, int cardId) {
		  placeAnswerCards(soundResId, position, drawableResId, (cardId == 0) ? new Integer[0] : new Integer[] { cardId });
	}
	public final void placeCardPair(int position, int questionIndex, Integer leftCard, Integer rightCard,
			Long delayMillis) {
			  placeCardsWithDelay(position, questionIndex, new Integer[] { leftCard, rightCard }, delayMillis);
		}
	public final void placeExtraCard(int position, int soundResId, int cardId) {
		  placeExtraCards(position, soundResId, (cardId == 0) ? new Integer[0] : new Integer[] { cardId });
	}
	public boolean isLevelSolved() {
	  // Every question of every level up to these bounds must be answered correctly; both loops
	  // are 1-based.
	  for (int level = 1; level <= config.startLevel; ++level) {
	    for (int question = 1; question <= config.timerSteps; ++question) {
	      if (!config.sectionData.isAnswerCorrect(getType(), level, question)) {
	        return false;
	      }
	    }
	  }
	  return true;
	}

	public final void placeCardsWithDelay(int soundResId, int position, Integer[] cardIds, Long delayMillis) {
	  animateReveal(soundResId, position);
	  dragController.putAnswer(position, cardIds, delayMillis);
	}
	/**
	 * The two maps are kept as inverses. A repeated soundResId replaces the earlier card in
	 * cardIdByPosition.
	 */
	public final void mapCardPosition(Integer cardId, Integer soundResId) {
	  imageToSoundMap.put(cardId, soundResId);
	  cardIdByPosition.put(soundResId, cardId);
	}
	public class Card {
		public Integer[] groupImages;
		public String groupName;

		public Card(String groupName) {
			this.groupImages=null;
			this.groupName=groupName;
		}

		public Card(Integer[] groupImages, String groupName) {
			this.groupImages=groupImages;
			this.groupName=groupName;
		}
	}
	// Picks one random image from each candidate set.
	public class RandomCardGroup extends Card {

		public RandomCardGroup(ArrayList<Integer[]> groupImages,String groupName) {
			super(groupName);
		    this.groupImages=new Integer[groupImages.size()];
			int i=0;
			for(Integer[] tempcardIds:groupImages){
				// The 1-based draw is shifted to a 0-based index into each candidate set.
				this.groupImages[i]=tempcardIds[config.randomizer.randomInRange(1, tempcardIds.length)-1];
				i++;
			}			
		}
	}

	public final void setCardFull(int level, int question, String groupName,
			  Integer[] options, Integer correctAnswer, Integer answer, Integer soundResourceId) {
			  setCardValues(level, question, groupName, options, correctAnswer, answer);
			  // level and question are 1-based; 0 would give index -1.
			  int row = level - 1;
			  int col = question - 1;
			  answerSets[row][col] = correctAnswer;
			  cardValues[row][col] = answer;
			  cardGrid[row][col] = new Card(options, groupName);
			  cardExtras[row][col] = soundResourceId;
	}
	public final void setCardValues(int level, int question, String groupName,
	   Integer[] options, Integer correctAnswer, Integer answer) {
	  int row = level - 1;
	  int col = question - 1;
	  answerSets[row][col] = correctAnswer;
	  cardValues[row][col] = answer;
	  
	  cardGrid[row][col] = new Card(options, groupName);
	  
	}
	public int computeCardSize(int reservedHeight) {
		int screenWidth = config.screenInfo.getWidth();
		int screenHeight = config.screenInfo.getHeight();
		int gap = getGapSize();
		int margins = getHalfScreenWidth() * 2;
		// The tile is the smaller of a third of the usable width and a quarter of the usable
		// height. With width 720, gap 20 and margins 40 this gives 220; with height 1280 and 200
		// reserved the height limit is 255, so 220 wins.
		return Math.min((screenWidth - gap - margins) / 3, (screenHeight - reservedHeight - gap - margins) / 4);
	}
	
	public final void setCardValues(int level, int question, String groupName,
			   ArrayList<Integer[]> options, int correctAnswer, int answer) {
			  int row = level - 1;
			  int col = question - 1;
			  answerSets[row][col] = correctAnswer;
			  cardValues[row][col] = answer;
			  
			  cardGrid[row][col] = new RandomCardGroup(options, groupName);
			  
	}
	
	@Override
	public void addMoreAppButton(RelativeLayout container) {
		if (!ConfigManager.hasMoreApps(this)) {
			return;
		}
		int tileSize = getBoardPadding();
		int margin = config.screenInfo.getTopMargin() * 7 / 10;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(	tileSize, tileSize);
		// Keeps the button square and right-aligned, inset by 70% of the top margin.
		layoutParams.setMargins(config.screenInfo.getWidth() - tileSize	- margin, margin, margin, 0);
		container.addView(new MoreAppView(this), layoutParams);
	}
}
